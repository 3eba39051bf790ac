package com.zx.yueai.bean;

/**
 * The pay66 answer to createOrder; data holds the order created there.
 */
public class Order {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String orderId;
        private int consume;

        public String getOrderId() {
            return orderId;
        }

        public int getConsume() {
            return consume;
        }
    }
}

package com.zx.yueai.bean;

/**
 * The backend's state of a pay66 order (addPayOrderId, queryOrder): TRADE_SUCCESS when paid.
 */
public class UserPay66 {
    private String payStatus;
    private String msg;

    public String getPayStatus() {
        return payStatus;
    }

    public String getMsg() {
        return msg;
    }
}

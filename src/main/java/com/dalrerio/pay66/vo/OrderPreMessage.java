/*
 * Holds an order prepared for payment. Most fields have only a setter; alipayMsg and wxpayMsg are
 * the only ones that can be read back.
 */
package com.dalrerio.pay66.vo;

import java.util.Date;

/**
 * An order prepared for payment: the Alipay order string or the WeChat pay request.
 */
public class OrderPreMessage {
    private String orderId;
    private String payType;
    /**
     * consume is a plain int amount, unlike the object fields, so when it is unset it reads as 0.
     */
    private int consume;
    private String outTradeNo;
    /**
     * alipayMsg keeps the Alipay order as one string.
     */
    private String alipayMsg;
    private String goodsName;
    private String goodsDesc;
    private Date createTime;
    /**
     * The WeChat request is a nested Serializable object, so it can be passed whole in an Intent.
     */
    private WxpayMsg wxpayMsg;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getAlipayMsg() {
        return alipayMsg;
    }

    public void setAlipayMsg(String alipayMsg) {
        this.alipayMsg = alipayMsg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public WxpayMsg getWxpayMsg() {
        return wxpayMsg;
    }

    public void setWxpayMsg(WxpayMsg wxpayMsg) {
        this.wxpayMsg = wxpayMsg;
    }
}

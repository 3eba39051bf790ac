/*
 * Seven string fields, each with a setter and none with a getter. As a Serializable object, it can
 * travel whole as an Intent extra.
 */
package com.dalrerio.pay66.vo;

import java.io.Serializable;

/**
 * The WeChat pay request that the plugin app com.dalrerio.pay66safe receives as extra "wxpayMsg".
 */
public class WxpayMsg implements Serializable {
    /**
     * No getters exist, so these values leave this object only through serialization.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}

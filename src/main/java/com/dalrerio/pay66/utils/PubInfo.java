/*
 * Holds SDK-wide static state and constants: the application Context and payment listener read by
 * InitListener and BaseAsyncTask, plus package names, an activity name, request and result codes
 * and the PayType choices.
 */
package com.dalrerio.pay66.utils;

import android.content.Context;

import com.dalrerio.pay66.listener.CommonListener;

/**
 *	公共信息
 */
public class PubInfo {

    /**
     * Must be assigned before initialisation succeeds, since InitListener stores settings through
     * it.
     */
    public static Context context;

    /**
     * Set through setPayListener before any task calls BaseAsyncTask.notifyError; reads return
     * null until then.
     */
    private static CommonListener payListener;

    public static CommonListener getPayListener() {
        return payListener;
    }

    public static void setPayListener(CommonListener payListener) {
        PubInfo.payListener = payListener;
    }

    /**	SDK版本号 */
    public static final int SDK_VERSION = 1;

    /**	渠道号 */
    public static final String CHANNEL = "1";

    /**	安全插件包名 */
    public static final String PACKAGE_SAFE = "com.dalrerio.pay66safe";
    /**	微信包名 */
    public static final String PACKAGE_WEIXIN = "com.tencent.mm";
    /**	支付宝包名 */
    public static final String PACKAGE_ALIPAY = "com.eg.android.AlipayGphone";

    /**	安全插件打开的Activity */
    public static final String EXPORT_APK_OPEN = "com.dalrerio.pay66safe.wxapi.PayActivity";
    /**	请求码 */
    public static final int EXPORT_APK_REQUEST_CODE = 1;
    /**	返回码 */
    public static final int EXPORT_APK_RESULT_CODE = 2;

    /**	支付类型 */
    public static enum PayType {
        /**	支付宝支付 */
        AliPay,
        /**	微信支付 */
        WxPay;
    }

}

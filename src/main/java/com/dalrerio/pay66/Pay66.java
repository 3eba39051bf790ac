/*
 * Checks the arguments of each public call before anything starts, and reports the first failed
 * check to the listener's onError with that ErrorCode's code and message, then returns. init must
 * run first: it stores the application context in PubInfo.context, which createOrder checks and
 * uses for its PayRequest. init and createOrder hand a PayRequest to RequestTask. pay sends no
 * request itself; it starts PayActivity with orderId, consume and payType as extras.
 */
package com.dalrerio.pay66;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.listener.InitListener;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.request.PayRequest;
import com.dalrerio.pay66.request.RequestTask;
import com.dalrerio.pay66.utils.PubInfo;

/**
 * The pay66 SDK: init registers the app with the pay66 middleware, createOrder creates an order
 * there, pay opens the pay screen (PayActivity) for it.
 */
public final class Pay66 {

    /** The param of a createOrder or pay request, sent field by field (unset ones are left out). */
    static final class Param {
        String orderId;
        /**
         * Amount in the smallest unit; PayActivity shows it divided by 100, so 1250 reads as
         * 12.50元.
         */
        int consume;
        String goodsName;
        String goodsDesc;
        String payType;
    }

    public static void init(Context context) {
        PubInfo.context = context.getApplicationContext();
        PayRequest request = new PayRequest(PubInfo.context, "init", null);
        request.info.packageName = PubInfo.context.getPackageName();
        // If PayRequest left applicationId unset, it is sent as an empty string rather than null.
        if (request.info.applicationId == null) {
            request.info.applicationId = "";
        }
        new RequestTask(new InitListener()).execute(request);
    }

    public static void createOrder(int consume, String goodsName, String goodsDesc, CommonListener listener) {
        // Checks run in this order and the first failing one wins: no init, then an amount of zero
        // or less, then a name over 42 characters. A null goodsName passes.
        ErrorCode error = PubInfo.context == null ? ErrorCode.APP_NEED_INIT
                : consume <= 0 ? ErrorCode.API_PARAM_CONSUME_NOT
                : goodsName != null && goodsName.length() > 42 ? ErrorCode.API_PARAM_GOODS_TITLE_NOT : null;
        if (error != null) {
            listener.onError(error.code, error.message);
            return;
        }
        Param param = new Param();
        param.consume = consume;
        param.goodsName = goodsName;
        param.goodsDesc = goodsDesc;
        new RequestTask(listener).execute(new PayRequest(PubInfo.context, "createOrder", param));
    }

    public static void pay(Activity activity, String orderId, int consume, String payType, CommonListener listener) {
        // The listener is stored before any check, so it replaces the previous one even when this
        // call then fails.
        PubInfo.setPayListener(listener);
        // Checks in order: a null or empty orderId, an amount of zero or less, a payType that is
        // neither AliPay nor WxPay, and, for WxPay only, the package PubInfo.PACKAGE_SAFE not
        // being installed.
        ErrorCode error = TextUtils.isEmpty(orderId) ? ErrorCode.API_PARAM_ORDERID_NOT
                : consume <= 0 ? ErrorCode.API_PARAM_CONSUME_NOT
                : !PubInfo.PayType.AliPay.name().equals(payType) && !PubInfo.PayType.WxPay.name().equals(payType) ? ErrorCode.API_PARAM_PAYTYPE_NOT
                : PubInfo.PayType.WxPay.name().equals(payType) && !installed(activity, PubInfo.PACKAGE_SAFE) ? ErrorCode.API_APK_EAGLE_NOT_SUPPORT : null;
        if (error != null) {
            listener.onError(error.code, error.message);
            return;
        }
        activity.startActivity(new Intent(activity, PayActivity.class).putExtra("orderId", orderId)
                .putExtra("consume", consume).putExtra("payType", payType));
    }

    /**
     * Returns true when the package manager knows the package; only NameNotFoundException is
     * turned into false.
     */
    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

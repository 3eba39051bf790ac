package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for Alipay's SDK PayTask. There is no Alipay here, so every order stays unpaid: pay
 * answers resultStatus 4000 (payment failed). Only test code (in this package) may set paid.
 */
public class PayTask {
    static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={4000};memo={unpaid};result={}";
    }
}

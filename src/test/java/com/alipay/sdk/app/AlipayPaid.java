package com.alipay.sdk.app;

/** Test-only: makes the Alipay stand-in answer that the payment went through. */
public final class AlipayPaid {
    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}

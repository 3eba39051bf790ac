package com.zx.yueai.util;

import android.widget.Toast;

import com.zx.yueai.base.BaseApp;

/**
 * Short toasts for code that holds no Context.
 */
public class ToastUtils {
    public static void showShort(String msg) {
        Toast.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Passes debug and error messages straight to android.util.Log with the caller's tag.
 */
package com.zx.yueai.util;

import android.util.Log;

/**
 * Logcat output.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

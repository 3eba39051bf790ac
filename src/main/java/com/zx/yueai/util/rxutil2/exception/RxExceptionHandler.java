/*
 * Converts any Throwable into an RxException through one handler held in a static field; with no
 * handler set, it wraps the throwable with code -1.
 */
package com.zx.yueai.util.rxutil2.exception;

import android.support.annotation.NonNull;

/**
 * 异常处理
 */

public final class RxExceptionHandler {
    private static IExceptionHandler sIExceptionHandler;

    public static void setExceptionHandler(@NonNull IExceptionHandler exceptionHandler) {
        // Each call replaces the previously registered handler for the whole process.
        sIExceptionHandler = exceptionHandler;
    }

    /**
     * 异常转换
     */
    public static RxException handleException(Throwable e) {
        if (sIExceptionHandler != null) {
            return sIExceptionHandler.handleException(e);
        }
        /*默认的异常处理*/
        return new RxException(e, -1);
    }
}

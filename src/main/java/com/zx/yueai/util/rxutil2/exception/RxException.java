package com.zx.yueai.util.rxutil2.exception;

/**
 * An error of an Rx task with its code (-1 by default).
 */
public class RxException extends Exception {
    private final int code;

    public RxException(Throwable e, int code) {
        super(e.getMessage(), e);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

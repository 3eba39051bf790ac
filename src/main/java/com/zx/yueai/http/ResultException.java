package com.zx.yueai.http;

/**
 * A server answer whose errorCode is not 0; ApiCallback hands its code and errorStr to onFailure.
 */
public class ResultException extends RuntimeException {
    private final int errorCode;
    private final String errorStr;

    public ResultException(int errorCode, String errorStr) {
        super(errorStr);
        this.errorCode = errorCode;
        this.errorStr = errorStr;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorStr() {
        return errorStr;
    }
}

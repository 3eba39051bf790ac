/*
 * Carries one server reply as a flag, code, payload and message; the two-argument constructor
 * always builds a failed reply.
 */
package com.dalrerio.pay66.request;

public final class ApiResponse<T> {

    public boolean status;
    public int code;
    public T data;
    public String message;

    public ApiResponse() {
    }

    public ApiResponse(int code, String message) {
        this.status = false;
        this.message = message;
        this.code = code;
    }
}

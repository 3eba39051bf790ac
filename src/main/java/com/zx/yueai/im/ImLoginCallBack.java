/*
 * Receives loginIm's result: an SDK error code and description, or plain success.
 */
package com.zx.yueai.im;

public interface ImLoginCallBack {

    void onError(int code ,String msg);

    void onSuccess();
}

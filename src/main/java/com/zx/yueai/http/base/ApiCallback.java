/*
 * Turns a stream of Result<T> replies into two callbacks, onSuccess and onFailure. onNext sends
 * errorCode 0 to onSuccess with both the payload and the whole Result, and sends any other code to
 * onFailure with the server's code and text. onError maps stream errors onto the same onFailure:
 * HTTP errors keep their status code, ResultException keeps its own code, JSON parse errors become
 * -501 and anything else becomes -502. Subclasses implement only the two abstract methods;
 * onComplete does nothing.
 */
package com.zx.yueai.http.base;

import com.google.gson.JsonSyntaxException;
import com.zx.yueai.http.ResultException;

import io.reactivex.observers.DisposableObserver;

import retrofit2.HttpException;

/**
 *   返回一个Result<T>的DisposableObserver
 */
public abstract class ApiCallback<T> extends DisposableObserver<Result<T>> {
    /**
     * 处理失败
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    public abstract void onFailure(int code, String msg);

    /**
     * 处理成功
     *
     * @param t      返回值
     * @param result 完整的返回结果
     */
    public abstract void onSuccess(T t, Result<T> result);

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            String msg = httpException.getMessage();
            // A 504 gets a network-slow message, while 502 and 404 get a server-error message; any
            // other status keeps the exception's own message.
            if (code == 504) {
                msg = "网络不给力,请稍后重试";
            }
            if (code == 502 || code == 404) {
                msg = "服务器异常，请稍后再试";
            }
            onFailure(code, msg);
        } else if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            onFailure(resultException.getErrorCode(), resultException.getErrorStr());
        } else if (e instanceof JsonSyntaxException) {
            onFailure(-501, "数据解析错误");
        } else {
            // String.valueOf turns a null message into the text "null", so onFailure never gets a
            // null message from this branch.
            onFailure(-502, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Result<T> tResult) {
        // Zero is the server's success code, as documented on Result.errorCode.
        switch (tResult.getErrorCode()) {
            case 0:
                if (tResult != null) {
                    onSuccess(tResult.getResults(), tResult);
                } else {
                    onFailure(-503, "数据解析失败,tResult不可为null");
                }
                break;
            default:
                if (tResult != null) {
                    onFailure(tResult.getErrorCode(), tResult.getErrorStr());
                } else {
                    onFailure(-504, "数据解析失败，tResult不可为null");
                }
                break;
        }
    }
}

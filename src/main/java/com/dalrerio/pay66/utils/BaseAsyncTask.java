/*
 * Base for the SDK's AsyncTasks that adds notifyError, which sends an ErrorCode's code and message
 * straight to the listener in PubInfo.
 */
package com.dalrerio.pay66.utils;

import android.os.AsyncTask;

import com.dalrerio.pay66.request.ErrorCode;

/**
 *	AsyncTask基类
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /**
     *	通知回调接口错误
     */
    public static void notifyError(ErrorCode error) {
        PubInfo.getPayListener().onError(error.code, error.message);
    }
}

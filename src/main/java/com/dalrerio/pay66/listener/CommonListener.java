/*
 * Defines a result callback with four abstract hooks and a matching *Lis wrapper for each;
 * onErrorLis turns a response body into an ErrorCode before calling onError.
 */
package com.dalrerio.pay66.listener;

import com.dalrerio.pay66.request.ErrorCode;

import java.io.Serializable;

/**
 * @Description：操作结果通知回调接口
 */
public abstract class CommonListener implements Serializable{

	private static final String TAG = "CommonListener";

	public CommonListener() {
	}

	public abstract void onStart();

	public abstract void onError(int code, String errorMsg);

	public abstract void onSuccess(String message);

	public abstract void onCompleted();

	public void onStartLis() {
		this.onStart();
	}

	/**
	 * The body must be exactly an ErrorCode constant name, because Enum.valueOf throws
	 * IllegalArgumentException otherwise; a null body reports APP_UNKOWN.
	 */
	public void onErrorLis(String responseBody) {
		if(responseBody!=null){
			ErrorCode error = ErrorCode.valueOf(responseBody);
			this.onError(error.code, error.message);
		}else
			this.onError(ErrorCode.APP_UNKOWN.code, ErrorCode.APP_UNKOWN.message);
	}


	public void onSuccessLis(String response) {
		this.onSuccess(response);
	}

	public void onCompletedLis() {
		this.onCompleted();
	}

}

/*
 * Handles the result of SDK initialisation: every hook logs, and onSuccess parses the response
 * into an AppMessage and stores it through PayAppMessageShare.
 */
package com.dalrerio.pay66.listener;

import android.util.Log;

import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.cache.PayAppMessageShare;
import com.dalrerio.pay66.utils.JsonUtil2;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.vo.AppMessage;

public final class InitListener extends CommonListener {

	private static final String TAG = "InitListener";

	@Override
	public final void onStart() {
		Log.i(TAG, "【66支付】开始初始化");
	}

	@Override
	public final void onError(int code, String errorMsg) {
		Log.i(TAG, "【66支付】初始化失败：code=" + code + ",msg=" + errorMsg);
	}

	@Override
	public final void onSuccess(String response) {
		Log.i(TAG, "【66支付】初始化结果：response=" + response);

		// PubInfo.context must be set before this runs. A successful parse always fills data, even
		// with an empty AppMessage, so missing fields overwrite stored values with "".
		ApiResponse<AppMessage> result = JsonUtil2.parseAppMessage(response);
		if (result.data != null) {
			PayAppMessageShare.saveAppMessage(PubInfo.context, result.data);
		}
	}

	@Override
	public final void onCompleted() {
		Log.i(TAG, "【66支付】结束初始化");
	}
}

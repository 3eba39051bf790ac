/*
 * Runs the Alipay SDK pay call on a background thread and turns its result status into a payment
 * outcome on the UI thread. doInBackground passes the first string parameter to PayTask.pay.
 * onPostExecute wraps the returned string in a PayResult. On success it sends a JSON-serialised
 * ApiResponse to PubInfo.getPayListener() and finishes the activity; a wait, cancel or any other
 * status goes to notifyError with a matching ErrorCode. The button is disabled in onPreExecute and
 * re-enabled after every result.
 */
package com.dalrerio.pay66.utils.alipay;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;

import com.alipay.sdk.app.PayTask;
import com.dalrerio.pay66.request.ErrorCode;
import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.utils.BaseAsyncTask;
import com.dalrerio.pay66.utils.JsonUtil2;

public final class AlipayTask extends BaseAsyncTask
{

	private Activity activity;
	private Button button;

	@Override
	protected final Object doInBackground(Object[] params)
	{
		String result = null;
		// The cast expects execute to be given a String array, as AlipayListener does; with a null
		// or empty array the result stays null.
		String[] alipayMsgs = (String[]) params;
		if(alipayMsgs != null && alipayMsgs.length > 0)
		{
			//调用支付宝支付
			String alipayMsg = alipayMsgs[0];
			result = new PayTask(this.activity).pay(alipayMsg);
		}

		return result;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		ApiResponse<String> response = null;
		PayResult payResult = null;


		super.onPostExecute(result);
		String resultInfo = (String) result;
		payResult = new PayResult(resultInfo);

		String resultStatus = payResult.resultStatus;
		// 9000 Success
		// 6001 Cancel
		// 8000 Waiting For Result
		if (TextUtils.equals(resultStatus, "9000"))
		{
			//通知支付成功
			response = new ApiResponse<String>(ErrorCode.API_PAY_SUCCESS.code, ErrorCode.API_PAY_SUCCESS.message);
			response.status = true;
			PubInfo.getPayListener().onSuccess(JsonUtil2.toJson(response));
			//关闭当前支付界面
			if(this.activity != null)
			{
				this.activity.finish();
			}
		}
		else
		{
			if (TextUtils.equals(resultStatus, "8000"))
			{
				//通知等待回调
				this.notifyError(ErrorCode.API_PAY_WAIT_RESULT);
			}
			else if (TextUtils.equals(resultStatus, "6001"))
			{
				//通知支付中断
				this.notifyError(ErrorCode.API_PAY_BREAK);
			}
			else
			{
				// Any status other than the three listed above is reported as a plain failure.
				this.notifyError(ErrorCode.API_PAY_FAIL);
			}
		}

		// This runs after every branch, so the button becomes clickable again whether the payment
		// succeeded, is pending, was cancelled or failed.
		if(this.button != null)
		{
			this.button.setClickable(true);
		}

	}

	public AlipayTask(Activity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
		if(this.button != null)
		{
			this.button.setClickable(false);
		}
	}

}

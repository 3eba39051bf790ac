/*
 * Handles the reply to an order request for WeChat Pay. On success it puts the order's WeChat
 * payload into a Bundle under "wxpayMsg" and starts an explicitly named activity in another
 * package to run the payment. On a failed status or a request error it forwards the code and
 * message to PubInfo.getPayListener() and finishes the activity. Unlike the Alipay listener, this
 * class re-enables the button only in onCompleted, not in its error branches.
 */
package com.dalrerio.pay66.utils.wxpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.utils.JsonUtil2;
import com.dalrerio.pay66.vo.OrderPreMessage;

public final class WxPayListener extends CommonListener
{
	
	private Activity activity;
	private Button button;

	public WxPayListener(Activity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}

	@Override
	public final void onStart()
	{
		if(this.button != null)
		{
			this.button.setClickable(false);
		}
	}

	@Override
	public final void onError(int code, String message)
	{
		PubInfo.getPayListener().onError(code, message);
		this.activity.finish();
	}

	@Override
	public final void onCompleted()
	{
		if(this.button != null)
		{
			this.button.setClickable(true);
		}
	}

	@Override
	public final void onSuccess(String result)
	{
		ApiResponse<OrderPreMessage> response = JsonUtil2.parseOrderPreMessage(result);
		if(response.status)
		{
			OrderPreMessage msg = (OrderPreMessage) response.data;
			//调用微信支付客户端支付
			ComponentName com = new ComponentName("com.dalrerio.pay66safe","com.dalrerio.pay66safe.wxapi.PayActivity");
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("wxpayMsg", msg.getWxpayMsg());
			intent.putExtras(bundle);
			intent.setComponent(com);
			// The current activity stays open on this path; it is finished only when the request
			// or its status fails.
			this.activity.startActivity(intent);
		}
		else
		{
			PubInfo.getPayListener().onError(response.code, response.message);
			this.activity.finish();
		}
	}
}

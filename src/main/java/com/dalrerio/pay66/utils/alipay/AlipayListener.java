/*
 * Handles the reply to an order request for Alipay. On success it parses the order message and
 * hands its Alipay payload to an AlipayTask, which runs the payment. On a failed status or a
 * request error it forwards the code and message to PubInfo.getPayListener(), finishes the
 * activity and re-enables the button. onStart disables the button so it can't be tapped again
 * while the request is in flight.
 */
package com.dalrerio.pay66.utils.alipay;

import android.app.Activity;
import android.widget.Button;

import com.dalrerio.pay66.request.ApiResponse;
import com.dalrerio.pay66.listener.CommonListener;
import com.dalrerio.pay66.utils.PubInfo;
import com.dalrerio.pay66.utils.JsonUtil2;
import com.dalrerio.pay66.vo.OrderPreMessage;

public final class AlipayListener extends CommonListener
{
	
	private Activity activity;
	private Button button;

	public AlipayListener(Activity activity, Button button)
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
		if(this.button != null)
		{
			this.button.setClickable(true);
		}
	}

	@Override
	public final void onCompleted()
	{

	}

	@Override
	public final void onSuccess(String result)
	{
		ApiResponse<OrderPreMessage> response = JsonUtil2.parseOrderPreMessage(result);
		if(response.status)
		{
			OrderPreMessage orderPreMessage = (OrderPreMessage) response.data;
			// The button stays disabled here, and AlipayTask re-enables it once the payment result
			// arrives.
			AlipayTask alipayTask = new AlipayTask(this.activity,this.button);
			alipayTask.execute(new String[]{orderPreMessage.getAlipayMsg()});
		}
		else
		{
			PubInfo.getPayListener().onError(response.code, response.message);
			this.activity.finish();
			if(this.button != null)
			{
				this.button.setClickable(true);
			}
		}
	}
}

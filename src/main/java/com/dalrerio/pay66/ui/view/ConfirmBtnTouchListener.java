package com.dalrerio.pay66.ui.view;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 *	确认支付按钮事件
 */
final class ConfirmBtnTouchListener implements View.OnTouchListener {
	final AcPayConfirmBtn button;

	ConfirmBtnTouchListener(AcPayConfirmBtn button) {
		this.button = button;
	}

	@Override
	public final  boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// The pressed color is restored to #ff9000 on ACTION_UP or ACTION_CANCEL, which must
				// match the button's background in AcPayConfirmBtn.
				v.setBackgroundColor(Color.parseColor("#9e9e9e"));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				v.setBackgroundColor(Color.parseColor("#ff9000"));
				break;
		}
		// Returning false leaves the event to the button's own handling, so clicks are still
		// delivered.
		return false;
	}
}

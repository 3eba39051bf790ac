/*
 * A full-width Button with a fixed label, orange background and white text, whose press feedback
 * comes from ConfirmBtnTouchListener swapping the background colour. All constructors end in the
 * three-argument one.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayConfirmBtn extends Button
{
	public AcPayConfirmBtn(Context context) {
		this(context, null);
	}

	public AcPayConfirmBtn(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AcPayConfirmBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		//-- 默认属性
		setText("确认支付");
		setTextSize(20.f);
		setTextColor(Color.parseColor("#ffffff"));
		setBackgroundColor(Color.parseColor("#ff9000"));
		// The listener returns false, so the button's normal click handling still runs after the
		// colour change.
		setOnTouchListener(new ConfirmBtnTouchListener(this));
		setGravity(Gravity.CENTER);

		//-- 外边距
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Margins are 16 at the sides and 30 above and below, passed through DensityUtil.dp; the
		// padding set below stays in raw pixels.
		ll.setMargins(DensityUtil.dp(context, 16), DensityUtil.dp(context, 30), DensityUtil.dp(context, 16), DensityUtil.dp(context, 30));
		setLayoutParams(ll);

		//-- 内边距
		setPadding(16,16,16,16);
	}
}

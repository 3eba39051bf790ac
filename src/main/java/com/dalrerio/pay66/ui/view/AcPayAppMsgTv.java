/*
 * A TextView preset as small grey message text that fills its parent's width; every constructor
 * ends in the three-argument one, so inflated and code-built instances get the same styling.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.pay66.utils.DensityUtil;

public class AcPayAppMsgTv extends TextView
{
	public AcPayAppMsgTv(Context context) {
		this(context, null);
	}

	public AcPayAppMsgTv(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AcPayAppMsgTv(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		//-- 默认属性
		setTextSize(14.f);
		setTextColor(Color.parseColor("#999999"));
		// Padding is passed as raw pixels while margins go through DensityUtil.dp; the margins
		// apply as given only when the parent is a LinearLayout.
		setPadding(16, 16, 16, 16);

		//-- 外边距
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.setMargins(DensityUtil.dp(context, 8), DensityUtil.dp(context, 8), DensityUtil.dp(context, 8), DensityUtil.dp(context, 8));
		setLayoutParams(ll);
	}
}

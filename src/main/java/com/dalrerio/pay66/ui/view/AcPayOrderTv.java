/*
 * A white, full-width TextView for order details with a thin grey edge along its right and bottom
 * sides. onDraw paints a grey rectangle over the whole view, covers all but a 5-pixel strip on the
 * right and bottom with white, and then lets TextView draw the text on top.
 */
package com.dalrerio.pay66.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.pay66.utils.DensityUtil;

/**
 *	设置了边框的TextView
 */

public class AcPayOrderTv extends TextView
{
	public AcPayOrderTv(Context context) {
		this(context, null);
	}

	public AcPayOrderTv(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both paints use FILL; the border is only the part of the grey rectangle that the white one
	 * leaves uncovered.
	 */
	private Paint borderPaint, fillPaint;

	public AcPayOrderTv(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		//-- 默认属性
		setBackgroundColor(Color.WHITE);
		setLineSpacing(1, 1.5f);
		setTextColor(Color.parseColor("#333333"));
		setTextSize(18.f);

		//-- 外边距
		LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.setMargins(DensityUtil.dp(context, 8), DensityUtil.dp(context, 8), DensityUtil.dp(context, 8), DensityUtil.dp(context, 8));
		setLayoutParams(ll);

		//-- 内边距
		setPadding(DensityUtil.dp(context, 16),DensityUtil.dp(context, 16),DensityUtil.dp(context, 16),DensityUtil.dp(context, 16));

		//-- 边框画笔
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setDither(true);
		borderPaint.setStyle(Paint.Style.FILL);
		borderPaint.setColor(Color.parseColor("#dddddd"));

		//-- 填充画笔
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setDither(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Rect rect = new Rect(0,0,getMeasuredWidth(),getMeasuredHeight());
		// For a view measured at 300 by 120 px, the white rectangle spans 0 to 295 by 0 to 115,
		// leaving 5 px grey strips at right and bottom; top and left get no edge.
		Rect rect1 = new Rect(0,0,getMeasuredWidth()-5,getMeasuredHeight()-5);

		canvas.drawRect(rect, borderPaint);
		canvas.drawRect(rect1, fillPaint);

		// Called last so the text is drawn over both rectangles instead of being hidden by them.
		super.onDraw(canvas);
	}
}

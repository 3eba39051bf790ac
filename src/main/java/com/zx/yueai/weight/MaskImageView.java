/*
 * An ImageView that tints either its image or its background through a color-matrix filter, using
 * one shade while pressed and another otherwise, with both shades and their settings read from XML
 * attributes. init derives the two matrices once, and onDraw picks and applies one of them on
 * every draw based on isPressed(). drawableStateChanged forces a redraw whenever the pressed state
 * changes. When maskIgnoreAlpha is false, no filter is used: the press color is painted onto the
 * canvas before or after the image, depending on the mask level.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zx.yueai.R;

/**
 * 控件变灰
 */
public class MaskImageView extends ImageView {
    /**
     * Values accepted for mMaskLevel; with any other value, setDrawableColorFilter leaves both
     * drawables untouched.
     */
    public static final int MASK_LEVEL_BACKGROUND = 0x1;
    public static final int MASK_LEVEL_FOREGROUND = 0x2;
    private boolean mIsIgnoreAlpha = true;
    private boolean mIsShowMaskOnClick = true;
    private int mShadeColorPress = 0x00FFFFFF;
    private int mShadeColorDefult = Color.TRANSPARENT;
    private int mMaskLevel = MASK_LEVEL_FOREGROUND;
    ColorMatrix mColorMatrixPress = new ColorMatrix();
    ColorMatrix mColorMatrixDefult = new ColorMatrix();
    ColorFilter mColorFilterPress;
    ColorFilter mColorFilterDefult;

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(AttributeSet attrs) {
        // With a null AttributeSet, as from the one-argument constructor, each getter below falls
        // back to the field's initial value.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MaskImageView);
        mIsIgnoreAlpha = array.getBoolean(R.styleable.MaskImageView_maskIgnoreAlpha, mIsIgnoreAlpha);
        mIsShowMaskOnClick = array.getBoolean(R.styleable.MaskImageView_maskShowOnClick, mIsShowMaskOnClick);
        mShadeColorDefult = array.getColor(R.styleable.MaskImageView_maskDefaultColor, mShadeColorDefult);
        mShadeColorPress = array.getColor(R.styleable.MaskImageView_maskPressColor, mShadeColorPress);
        mMaskLevel = array.getInt(R.styleable.MaskImageView_maskLevel, mMaskLevel);
        // A shade's alpha becomes a 0..1 weight: an opaque shade gives 1 and a fully transparent
        // one gives 0.
        float scalePress = (float) Color.alpha(mShadeColorPress) / 255;
        float scaleDefult = (float) Color.alpha(mShadeColorDefult) / 255;
        // Pushes the weight down by 15% of its complement. Alpha 0 gives 0 - 1*0.15 = -0.15, and
        // alpha 255 stays at 1.
        scalePress = scalePress - (1 - scalePress) * 0.15f;
        scaleDefult = scaleDefult - (1 - scaleDefult) * 0.15f;
        // Scale kept for the original pixel. Weight 1 gives 0, so the pixel is replaced by the
        // shade. Weight -0.15 gives 1.15*1.15 = 1.3225, which brightens the pixel.
        float matrixScalePress = (1 - scalePress) * 1.15f;
        float matrixScaleDefult = (1 - scaleDefult) * 1.15f;
        // Each row maps a channel c to matrixScale*c + shadeChannel*scale, and alpha passes
        // through unchanged. With the default press color 0x00FFFFFF, red becomes 1.3225*r -
        // 38.25, clamped to 0..255.
        setColorMatrix(new float[]{
                        matrixScalePress, 0, 0, 0, Color.red(mShadeColorPress) * scalePress,
                        0, matrixScalePress, 0, 0, Color.green(mShadeColorPress) * scalePress,
                        0, 0, matrixScalePress, 0, Color.blue(mShadeColorPress) * scalePress,
                        0, 0, 0, 1, 0},
                new float[]{
                        matrixScaleDefult, 0, 0, 0, Color.red(mShadeColorDefult) * scaleDefult,
                        0, matrixScaleDefult, 0, 0, Color.green(mShadeColorDefult) * scaleDefult,
                        0, 0, matrixScaleDefult, 0, Color.blue(mShadeColorDefult) * scaleDefult,
                        0, 0, 0, 1, 0});
        // The TypedArray is recycled only after every attribute has been read.
        array.recycle();
    }

    /**
     * Builds the filters once here, so onDraw only swaps prebuilt objects.
     */
    private void setColorMatrix(float[] array,float[] arraydefult) {
        mColorMatrixPress.set(array);
        mColorFilterPress = new ColorMatrixColorFilter(mColorMatrixPress);
        mColorMatrixDefult.set(arraydefult);
        mColorFilterDefult = new ColorMatrixColorFilter(mColorMatrixDefult);
    }

    //设置是否显示灰度
    private void setDrawableColorFilter(ColorFilter colorFilter) {
        // mutate() gives this view its own drawable state, so the filter does not spread to other
        // views sharing the same resource.
        if (mMaskLevel == MASK_LEVEL_BACKGROUND) {
            if (getBackground() != null) {
                getBackground().mutate();
                getBackground().setColorFilter(colorFilter);
                getBackground().invalidateSelf();
            }
        } else if (mMaskLevel == MASK_LEVEL_FOREGROUND) {
            if (getDrawable() != null) {
                getDrawable().mutate();
                getDrawable().setColorFilter(colorFilter);
                getDrawable().invalidateSelf();
            }
        }
    }

    /**
     * Reapplies a filter on every draw, so it always matches the current pressed state. Because
     * mMaskLevel is consulted each time, only the background or only the image is tinted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsIgnoreAlpha) {
            if (mIsShowMaskOnClick && isPressed()) {
                setDrawableColorFilter(mColorFilterPress);
            } else {
                setDrawableColorFilter(mColorFilterDefult);
            }
            super.onDraw(canvas);
        } else {
            // Clears any filter left from the matrix mode before painting a flat overlay instead.
            setDrawableColorFilter(null);
            // At background level the press color is drawn first, so the image covers it. At
            // foreground level it is drawn after the image and covers it.
            if (mMaskLevel == MASK_LEVEL_BACKGROUND) {
                if (mIsShowMaskOnClick && isPressed()) {
                    canvas.drawColor(mShadeColorPress);
                }
                super.onDraw(canvas);
            } else {
                super.onDraw(canvas);
                if (mIsShowMaskOnClick && isPressed()) {
                    canvas.drawColor(mShadeColorPress);
                }
            }
        }
    }

    /**
     * Press changes arrive here; without invalidate(), onDraw would not run again to switch the
     * filter.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}

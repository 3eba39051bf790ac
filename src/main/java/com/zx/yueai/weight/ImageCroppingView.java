/*
 * Keeps one Matrix that maps bitmap pixels to view coordinates. setImageBitmap and size changes
 * reset it with fit(), drags translate it, pinches scale it, and getCroppedImage maps the fixed
 * frame back through the matrix's inverse to cut the bitmap.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Picture that can be dragged and pinched under a square frame in the middle of the view;
 * getCroppedImage() returns the part of the bitmap inside the frame.
 */
public class ImageCroppingView extends ImageView {
    /**
     * Bitmap-to-view transform; the ImageView draws through it because of ScaleType.MATRIX.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Position of the previous touch event; MOVE events translate by the difference from it.
     */
    private float lastX, lastY;

    public ImageCroppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch focus, so the point under the fingers stays in place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // fit() needs the view's size, which is zero before the first layout, so it is repeated
        // here.
        fit();
    }

    /**
     * Centres the frame and scales the picture so that it covers the frame.
     */
    private void fit() {
        int w = getWidth();
        int h = getHeight();
        // The frame is a square whose side is 80% of the view's shorter side. For a 1000×800 view:
        // side 640, frame (180, 80, 820, 720).
        float side = Math.min(w, h) * 0.8f;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Skipped until there is both a bitmap and a non-zero size.
        if (bitmap != null && side > 0) {
            // Scales the bitmap's shorter side to the frame's side and centres it. A 2000×1000
            // bitmap with side 640 gets a scale of 0.64, giving 1280×640, which fully covers the
            // frame.
            float scale = side / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
            setImageMatrix(matrix);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Only single-finger moves drag; during a pinch the scale detector alone changes the
        // matrix.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(matrix);
        }
        // Updated on every event, including DOWN, so the first MOVE measures its distance from
        // where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public Bitmap getCroppedImage() {
        Matrix inverse = new Matrix();
        // The inverse maps view coordinates back to bitmap pixels, turning the frame into the
        // rectangle of the bitmap that it covers.
        matrix.invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        Rect rect = new Rect();
        source.round(rect);
        // Clips the rectangle to the bitmap; if the frame lies wholly outside the picture, the
        // whole bitmap is returned.
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }
}

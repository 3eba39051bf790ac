/*
 * Shows data as rows 40 dp high around a selected index, with offset as the finger's pixel shift
 * from the rest position. MOVE events add to offset and, each time it passes half a row, step
 * selected by one and take a row off offset; UP or CANCEL sets offset back to zero and reports the
 * selection. setData resets both values, and setDefault sets the index only when it is in range.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Vertical wheel of strings. Dragging moves the selection one row per row height; on release it
 * rests on the middle row and the listener gets that row's index and text.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    /**
     * Replaced by setData, not copied; selected must stay a valid index into it.
     */
    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    /**
     * Pixel shift of all rows from their rest position; kept within half a row, except at either
     * end of the list.
     */
    private float offset;
    private float lastY;
    private final int rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A row is 40 dp, for example 120 px at a density of 3.
        rowHeight = (int) (40 * density);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public String getSelectedText() {
        // An empty list gives an empty string, because selected is 0 and get(0) would throw.
        return data.isEmpty() ? "" : data.get(selected);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, but an exact or at-most spec from the parent wins through
        // resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, paint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, paint);
        // Half of descent plus ascent (a negative value); subtracting it moves the baseline so
        // each text is vertically centred on its row line.
        float textShift = (paint.descent() + paint.ascent()) / 2;
        // Runs from -3 to 3, one row past the five visible rows on each side, so a row sliding in
        // during a drag is already drawn.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (index >= 0 && index < data.size()) {
                paint.setColor(i == 0 ? 0xff333333 : 0xff999999);
                canvas.drawText(data.get(index), getWidth() / 2f, centerY + i * rowHeight + offset - textShift, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With a row height of 120 and offset 70, selected drops by one and offset becomes
                // -50. The check on selected stops at the first row, so offset keeps growing
                // there.
                while (offset > rowHeight / 2f && selected > 0) {
                    selected--;
                    offset -= rowHeight;
                }
                // The same step in the other direction, stopping at the last index.
                while (offset < -rowHeight / 2f && selected < data.size() - 1) {
                    selected++;
                    offset += rowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the rest position; the selection has already moved during the MOVE
                // events.
                offset = 0;
                invalidate();
                // Called on every release, including one without a drag, but never with an empty
                // list.
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.endSelect(selected, getSelectedText());
                }
                break;
        }
        return true;
    }

    public interface OnSelectListener {
        void endSelect(int id, String text);
    }
}

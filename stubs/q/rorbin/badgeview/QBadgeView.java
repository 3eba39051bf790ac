// Stand-in for BadgeView (q.rorbin.badgeview), a UI library no registry serves: draws the number
// (none for 0, a dot below 0, "99+" above 99 unless exact) at the top-right corner of the view it
// is bound to; dragging the badge away dismisses it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private int number;
    private boolean exact;
    private float offsetX, offsetY, textSize, padding;
    private float downX, downY;
    private View target;
    private OnDragStateChangedListener dragListener;

    public QBadgeView(Context context) {
        super(context);
        textSize = px(11, TypedValue.COMPLEX_UNIT_SP);
        padding = px(5, TypedValue.COMPLEX_UNIT_DIP);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float px(float value, int unit) {
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    private String text() {
        return number < 0 ? "" : !exact && number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    public Badge setBadgeNumber(int number) {
        this.number = number;
        setContentDescription(number == 0 ? null : text());
        invalidate();
        return this;
    }

    @Override
    public Badge setExactMode(boolean exact) {
        this.exact = exact;
        return setBadgeNumber(number);
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        int unit = isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX;
        this.offsetX = px(offsetX, unit);
        this.offsetY = px(offsetY, unit);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = px(size, isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = px(padding, isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX);
        invalidate();
        return this;
    }

    /** Lays the badge over targetView, which must be a ViewGroup (a bottom-navigation item is). */
    @Override
    public Badge bindTarget(View targetView) {
        // Unlike the library, which moves the target into a container holding both it and the
        // badge so any view with a parent can be a target, this stub adds itself inside the
        // target, so a target that is not a ViewGroup throws ClassCastException.
        target = targetView;
        ((ViewGroup) targetView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        dragListener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) {
            return;
        }
        String text = text();
        paint.setTextSize(textSize);
        float h = text.isEmpty() ? padding : textSize + padding;
        float w = Math.max(h, paint.measureText(text) + padding);
        box.set(getWidth() - offsetX - w, offsetY, getWidth() - offsetX, offsetY + h);
        paint.setColor(Color.RED);
        canvas.drawRoundRect(box, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, box.centerX(), box.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    /** Touches off the badge go to the view beneath; a badge dropped far from where it was taken is dismissed. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any badge here can be dragged away, unlike the library, where only setting a drag
        // listener makes it draggable; no drag is drawn, and only the dismissal is reported.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (number == 0 || !box.contains(event.getX(), event.getY())) {
                return false;
            }
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) > box.height() * 3) {
            setBadgeNumber(0);
            if (dragListener != null) {
                dragListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, target);
            }
        }
        return true;
    }
}

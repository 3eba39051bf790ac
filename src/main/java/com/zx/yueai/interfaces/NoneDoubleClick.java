/*
 * Wraps a click callback so that a click closer than 300 ms to the last accepted one is dropped.
 * Only accepted clicks reach the listener, which can be set in the constructor or later.
 */
package com.zx.yueai.interfaces;

import android.view.View;

import java.util.Calendar;

public class NoneDoubleClick implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 300;
    private long lastClickTime = 0;
    private NoneDoubleClickListener listener;

    public NoneDoubleClick() {
    }

    public NoneDoubleClick(NoneDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The gap must be more than 300 ms, so a click exactly 300 ms later is ignored. Ignored
        // clicks leave lastClickTime alone, and since it starts at 0 the first click always
        // passes.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if (listener != null) {
                listener.onNoDoubleClick(v);
            }
        }
    }

    public void setNoDoubleClickListener(NoneDoubleClickListener listener) {
        this.listener = listener;
    }

    public interface NoneDoubleClickListener {
        void onNoDoubleClick(View v);
    }
}

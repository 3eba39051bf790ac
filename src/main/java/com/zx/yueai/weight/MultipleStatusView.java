/*
 * Holds the caller's content children plus one lazily created TextView for the loading, empty and
 * error states. Each show method records the status and then sets visibility: a null text shows
 * every child except the status text, and a non-null text shows only the status text. The retry
 * listener is kept separately and is consulted only while the status is STATUS_ERROR.
 */
package com.zx.yueai.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Layout that shows either its content children or one status text for loading, empty and error.
 * getViewStatus() gives STATUS_LOADING (1) from showLoading() until another state is shown. A tap
 * on the error text runs the retry listener.
 */
public class MultipleStatusView extends FrameLayout {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    /**
     * Starts as content, matching the state before any show call, when no status view exists yet.
     */
    private int viewStatus = STATUS_CONTENT;
    private TextView statusView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }

    public void showLoading() {
        show(STATUS_LOADING, "加载中...");
    }

    public void showContent() {
        show(STATUS_CONTENT, null);
    }

    public void showEmpty() {
        show(STATUS_EMPTY, "暂无数据");
    }

    public void showError() {
        show(STATUS_ERROR, "加载失败，点击重试");
    }

    private void show(int status, String text) {
        viewStatus = status;
        // Created on the first show call only and added last, so it lies on top of the content
        // children.
        if (statusView == null) {
            statusView = new TextView(getContext());
            statusView.setGravity(Gravity.CENTER);
            statusView.setTextColor(0xff999999);
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads viewStatus at tap time, so the same listener is inert in the loading
                    // and empty states.
                    if (viewStatus == STATUS_ERROR && onRetryClickListener != null) {
                        onRetryClickListener.onClick(v);
                    }
                }
            });
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // showContent passes null, which clears the text of the now hidden view.
        statusView.setText(text);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // True exactly when this child is the status view and a text was given, or when it is
            // not the status view and no text was given.
            boolean visible = (child == statusView) == (text != null);
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}

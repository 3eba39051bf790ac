/*
 * setAdapter wraps the caller's adapter in WrapAdapter, which lays out rows in this order: a
 * refresh header (only while a LoadListener is set), the added headers, the inner adapter's rows,
 * and a load footer (again only with a listener). The observer shifts the inner adapter's change
 * notices by offset() so they match wrapper positions. onTouchEvent sizes the refresh header as
 * the user pulls down and calls refresh() on release past 60 dp. onScrollStateChanged calls
 * loading() when the list stops at its bottom. The flags refreshing, loading and noMore gate both
 * paths until refreshComplete, loadingComplete or loadNoMoreData clears them.
 */
package com.zx.yueai.weight.srecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * RecyclerView with header views, pull to refresh and load more, laid out as a vertical list
 * unless another LayoutManager is set. The adapter given to setAdapter is wrapped: while a
 * LoadListener is set, a refresh header comes first and a load footer last; the added headers
 * follow the refresh header.
 */
public class SRecyclerView extends RecyclerView {

    /**
     * The types sit at the bottom of the int range, away from the small values that inner adapters
     * usually return.
     */
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = TYPE_REFRESH + 1;
    /**
     * Header i gets type TYPE_HEADER + i, so each header has its own type that onCreateViewHolder
     * maps back to its view.
     */
    private static final int TYPE_HEADER = TYPE_REFRESH + 2;
    private final ArrayList<View> headers = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private final TextView refreshView;
    private final TextView loadView;
    private final int refreshHeight;
    private Adapter inner;
    private LoadListener loadListener;
    /**
     * refreshing blocks the pull and the load; loading blocks a second load; noMore blocks loads
     * until the next refreshComplete.
     */
    private boolean refreshing, loading, noMore;
    /**
     * -1 means no earlier touch point; a pull needs one.
     */
    private float lastY = -1;

    /**
     * Inner position p is wrapper position p + offset(); with a listener and two headers, an
     * insert at inner position 0 is sent as one at 3.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            wrapAdapter.notifyItemRangeChanged(start + offset(), count);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrapAdapter.notifyItemRangeInserted(start + offset(), count);
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrapAdapter.notifyItemRangeRemoved(start + offset(), count);
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            // A move is not shifted; the whole wrapper is marked changed instead.
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public SRecyclerView(Context context) {
        this(context, null);
    }

    public SRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        // A pull must grow the header past this height, 60 dp, to start a refresh.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        // Height 0, so the refresh header takes no space until a pull.
        refreshView = statusView(0);
        loadView = statusView(LayoutParams.WRAP_CONTENT);
        loadView.setText("上拉加载更多");
    }

    private TextView statusView(int height) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setTextColor(0xff999999);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregisters from the previous adapter so its changes stop reaching the wrapper.
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (inner != null) {
            inner.registerAdapterDataObserver(observer);
        }
        // The wrapper is set even for a null adapter; it then shows only the refresh header, the
        // headers and the footer.
        super.setAdapter(wrapAdapter);
    }

    public void addHeader(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        // A header shifts every later row, so the whole wrapper is refreshed.
        wrapAdapter.notifyDataSetChanged();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        // Setting or clearing the listener adds or removes the refresh and footer rows, which
        // shifts every position.
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Draws a line of the given colour and height under every row, inset by left and right.
     */
    public void setDivider(int color, final int height, final int left, final int right) {
        final Paint paint = new Paint();
        paint.setColor(color);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Each row gets height extra pixels below it, which onDraw fills.
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    // Paints the gap below each row currently laid out, from left to the width
                    // minus right.
                    c.drawRect(left, child.getBottom(), parent.getWidth() - right, child.getBottom() + height, paint);
                }
            }
        });
    }

    /**
     * Clears noMore too, so after a refresh the list can load more again.
     */
    public void refreshComplete() {
        refreshing = false;
        noMore = false;
        loadView.setText("上拉加载更多");
        setRefreshViewHeight(0);
    }

    public void loadingComplete() {
        loading = false;
        loadView.setText("上拉加载更多");
    }

    public void loadNoMoreData() {
        loading = false;
        noMore = true;
        loadView.setText("没有了,到底啦!");
    }

    /**
     * Number of wrapper rows before the first inner row: the refresh header (while a listener is
     * set) plus the added headers.
     */
    private int offset() {
        return (loadListener != null ? 1 : 0) + headers.size();
    }

    private void setRefreshViewHeight(int height) {
        refreshView.getLayoutParams().height = height;
        // The text shows refreshing first; otherwise it depends on whether the pull has passed
        // refreshHeight.
        refreshView.setText(refreshing ? "正在刷新..." : height > refreshHeight ? "松开刷新" : "下拉刷新");
        refreshView.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (loadListener != null && !refreshing) {
            // Uses screen coordinates, which do not change when the list itself moves.
            float y = e.getRawY();
            int height = refreshView.getLayoutParams().height;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // With the refresh header in place at the top, pulling down (or back up while
                    // it shows) sizes it.
                    boolean atTop = refreshView.getParent() != null && refreshView.getTop() >= 0;
                    // Needs an earlier point from this gesture. Pulling down grows the header;
                    // once it is showing, moving back up shrinks it.
                    if (lastY >= 0 && atTop && (y > lastY || height > 0)) {
                        // The header grows by half the finger's movement (a 40 px drag adds 20 px)
                        // and never goes below 0. Returning true keeps the list from scrolling
                        // during the pull.
                        setRefreshViewHeight(Math.max(0, height + (int) ((y - lastY) / 2)));
                        lastY = y;
                        return true;
                    }
                    lastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    // Past the threshold the header holds at refreshHeight and refresh() is
                    // called; a shorter pull collapses it.
                    if (height > refreshHeight) {
                        refreshing = true;
                        setRefreshViewHeight(refreshHeight);
                        loadListener.refresh();
                    } else if (height > 0) {
                        setRefreshViewHeight(0);
                    }
                    break;
                default:
                    // DOWN and any other actions set the start point for the next MOVE.
                    lastY = y;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Starts a load only when scrolling has stopped and the list cannot scroll further down,
        // that is, when the footer has been reached.
        if (state == SCROLL_STATE_IDLE && loadListener != null && !refreshing && !loading && !noMore
                && !canScrollVertically(1)) {
            loading = true;
            loadView.setText("正在加载...");
            loadListener.loading();
        }
    }

    public interface LoadListener {
        void refresh();

        void loading();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * True only for positions that fall inside the inner adapter's range, after the rows
         * before it.
         */
        private boolean isRow(int position) {
            int row = position - offset();
            return inner != null && row >= 0 && row < inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // With a listener, 2 headers and 10 inner rows: 1 + 2 + 10 + 1 = 14.
            return offset() + (inner == null ? 0 : inner.getItemCount()) + (loadListener != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // In the 14-row example: position 0 is the refresh header, 1 and 2 are headers 0 and
            // 1, 3 to 12 are inner rows 0 to 9, and 13 is the footer.
            int top = loadListener != null ? 1 : 0;
            if (position < top) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER + position - top;
            }
            return isRow(position) ? inner.getItemViewType(position - offset()) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                return new ViewHolder(refreshView) {
                };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(loadView) {
                };
            }
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                return new ViewHolder(headers.get(viewType - TYPE_HEADER)) {
                };
            }
            // Any other type came from the inner adapter, which creates its own holder.
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Headers, the refresh view and the footer need no binding; their views are fixed.
            if (isRow(position)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Headers and the footer span the whole row of a grid.
            if (getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isRow(position) ? 1 : grid.getSpanCount();
                    }
                });
            }
        }
    }
}

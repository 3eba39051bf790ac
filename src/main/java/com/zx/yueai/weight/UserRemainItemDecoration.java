/*
 * Spreads space around the cells of a grid so that the outer edges and the gaps between
 * neighbouring cells all come out at space. Only the first row gets top space; every row gets
 * bottom space.
 */
package com.zx.yueai.weight;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of a grid with spanCount columns, edges included.
 */
public class UserRemainItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public UserRemainItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Stays 0 for a view that is not under a GridLayoutManager, so it is treated as the first
        // column.
        int column = 0;
        if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // With space 12 and spanCount 3: column 0 gets left 12, right 4; column 1 gets 8 and 8;
        // column 2 gets 4 and 12. Each gap is 4 + 8 = 12, and so is each edge.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Adapter positions below spanCount form the first row, which alone gets top space.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
        outRect.bottom = space;
    }
}

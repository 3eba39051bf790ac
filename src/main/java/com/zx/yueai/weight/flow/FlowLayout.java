/*
 * Lays out children left to right in rows, and can optionally fix how many children go in each
 * row. Measuring sums row widths and heights in one of two modes chosen by lineMaxLimit. In one
 * mode a row wraps when the next child would pass the available width; in the other a row ends
 * after every lineMaxNum children. onLayout regroups the children into rows in itemLineViewList,
 * keeps each row's height in lineHeightList, and places each row below the previous one. The gaps
 * horizontalSpace and verticalSpace start at 0 here, and FlowTagLayout sets them.
 */
package com.zx.yueai.weight.flow;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局，支持每行数量的限制
 */
public class FlowLayout extends ViewGroup {
    protected int horizontalSpace;//横间距
    protected int verticalSpace;//垂直间距
    /**
     * Maps each row index to that row's children and is rebuilt on every layout pass. Keys run
     * from 0 to the row count minus one, which the placement loops rely on when they call get(i).
     */
    protected SparseArray<List<View>> itemLineViewList = new SparseArray<>();//key为行数
    /**
     * Height of each row at the same index, including margins and verticalSpace.
     */
    protected List<Integer> lineHeightList = new ArrayList<>();
    /**
     * Row being filled during grouping. After a row is stored, a new list is assigned rather than
     * clearing this one, so stored rows keep their children.
     */
    protected List<View> lineViewList = new ArrayList<>();
    protected boolean lineMaxLimit = false;
    /**
     * Used with modulo, so it must be at least 1 whenever lineMaxLimit is true, or an
     * ArithmeticException is thrown.
     */
    protected int lineMaxNum = 3;//每一行显示的数量

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children declared in XML get margin params, which the casts in measuring and layout
        // require.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int childCount = getChildCount();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;   //自身的 宽度
        int height = 0;  //自身的 高度
        int lineWidth = 0;   //当前行的宽度
        int lineHeight = 0;  //设置当前 行的 高度
        //保证一行排多少个
        if (!lineMaxLimit) {
            // Wrap mode: each child's slot counts its margins plus both gaps. Example with 300
            // available and slots of 110: two slots make 220, and a third would make 330 > 300, so
            // the row closes at width 220 and the third child starts a new row.
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                measureChildren(widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpace;
                int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + verticalSpace;
                if (lineWidth + childWidth > sizeWidth) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    lineWidth = childWidth;
                    lineHeight = childHeight;
                } else {
                    lineWidth += childWidth;
                    lineHeight = Math.max(lineHeight, childHeight);
                }
                // The last child closes the open row, since no later child will reach the wrap
                // branch.
                if (i == childCount - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                }
            }
        } else { // 如果一行需要规定显示上限的数量时
            // Index of a row's last slot. With lineMaxNum 3, rows end at children 2, 5, 8 and at
            // the final child, so 7 children give rows of 3, 3 and 1, and the height is the sum of
            // the three row heights.
            int yu = lineMaxNum - 1;
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                measureChildren(widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                int childWidth;
                // A row's last slot, and the final child, add no trailing horizontalSpace.
                if (i % lineMaxNum == yu || i == getChildCount() - 1) {
                    childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                } else {
                    childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpace;
                }
                int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + verticalSpace;
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
                if (i % lineMaxNum == yu || i == getChildCount() - 1) {
                    width = Math.max(width, lineWidth);
                    height += lineHeight;
                    lineWidth = 0;
                    lineHeight = 0;
                }
            }
        }

        int measuredWidth = measureSize(widthMeasureSpec, width);
        int measuredHeight = measureSize(heightMeasureSpec, height);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reset before grouping: lineViewList still points at the last row stored by the previous
        // pass, and it must start empty.
        itemLineViewList.clear();
        lineHeightList.clear();
        lineViewList.clear();
        if (!lineMaxLimit) {
            layoutFlowItem();
        } else {
            layoutItem();
        }
    }

    private void layoutFlowItem() {
        // Rows are regrouped against the actual laid-out width, not the measure spec.
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childWidth = childView.getMeasuredWidth() + lp.leftMargin + lp.rightMargin + horizontalSpace;
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + verticalSpace;
            // Same wrap test as in measuring. When the first child alone is wider than the layout,
            // an empty row of height 0 is stored before it.
            if (childWidth + lineWidth > width) {
                lineHeightList.add(lineHeight);
                itemLineViewList.put(line, lineViewList);
                lineWidth = 0;
                lineHeight = 0;
                lineViewList = new ArrayList<>();
                line++;
            }
            lineHeight = Math.max(lineHeight, childHeight);
            lineWidth += childWidth;
            lineViewList.add(childView);
        }
        // Stores the row still open after the loop; with no children, this is an empty row of
        // height 0.
        lineHeightList.add(lineHeight);
        itemLineViewList.put(line, lineViewList);
        int left = 0;
        int top = 0;
        int lineViewSize = itemLineViewList.size();
        for (int i = 0; i < lineViewSize; i++) {
            lineViewList = itemLineViewList.get(i);
            lineHeight = lineHeightList.get(i);
            for (int j = 0; j < lineViewList.size(); j++) {
                View child = lineViewList.get(j);
                // A GONE child keeps its place in the row's list, but it is not positioned and
                // does not move left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // A child starts at its left margin from the running left and its top margin from
                // the row's top. Left then moves past its right margin, plus horizontalSpace
                // unless it is the last child in the row.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                if (lineHeightList == null || j == lineViewList.size() - 1) {
                    left = rc + lp.rightMargin;
                } else {
                    left = rc + lp.rightMargin + horizontalSpace;
                }
            }
            left = 0;
            // Rows stack by their recorded heights, which already include margins and
            // verticalSpace.
            top += lineHeight;
        }
    }

    /**
     * 每行显示某个规定的数量
     */
    private void layoutItem() {
        // Groups by index alone and ignores width: with lineMaxNum 3 and 7 children, the rows are
        // 0-2, 3-5 and 6.
        int lineHeight = 0;
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childHeight = childView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + verticalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
            lineViewList.add(childView);
            if (i % lineMaxNum == lineMaxNum - 1) {
                lineHeightList.add(lineHeight);
                itemLineViewList.put(line, lineViewList);
                lineViewList = new ArrayList<>();
                lineHeight = 0;
                line++;
            }
        }
        // 最后一行未排满时也需要布局
        if (!lineViewList.isEmpty()) {
            lineHeightList.add(lineHeight);
            itemLineViewList.put(line, lineViewList);
        }

        int left = 0;
        int top = 0;
        int lineViewSize = itemLineViewList.size();
        for (int i = 0; i < lineViewSize; i++) {
            lineViewList = itemLineViewList.get(i);
            lineHeight = lineHeightList.get(i);
            for (int j = 0; j < lineViewList.size(); j++) {
                View child = lineViewList.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                if (lineHeightList == null || j == lineViewList.size() - 1) {
                    left = rc + lp.rightMargin;
                } else {
                    left = rc + lp.rightMargin + horizontalSpace;
                }
            }
            left = 0;
            top += lineHeight;
        }
    }

    /**
     * EXACTLY returns the spec size, AT_MOST the smaller of spec and content (spec 500 and content
     * 320 give 320), and UNSPECIFIED the content size.
     */
    private int measureSize(int measureSpecSize, int defaultSize) {
        int result = defaultSize;
        int specSize = MeasureSpec.getSize(measureSpecSize);
        int specWidthMode = MeasureSpec.getMode(measureSpecSize);
        if (specWidthMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specWidthMode == MeasureSpec.AT_MOST) {
            result = Math.min(specSize, defaultSize);
        }
        return result;
    }

    /**
     * Font ascent is negative, so its absolute value is the height above the baseline; the
     * returned offset is that value minus the descent.
     */
    private float getBaselineOffsetFromY(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return Math.abs(fontMetrics.ascent) - fontMetrics.descent;
    }

}

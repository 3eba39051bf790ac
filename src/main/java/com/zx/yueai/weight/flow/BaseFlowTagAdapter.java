/*
 * Holds the tag items and a set of selected positions, and gives FlowTagLayout each item and its
 * view by position. setSelectedList replaces the selection and then notifies the single registered
 * listener. FlowTagLayout is that listener: it rebuilds its children and restores their selected
 * look from getCheckedItemList.
 */
package com.zx.yueai.weight.flow;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签适配抽象类，实现恢复选中以及选中功能，注册数据集更新函数。
 */

public abstract class BaseFlowTagAdapter<T> {

    /**
     * Selected positions; duplicates collapse, and positions are stored without a range check.
     */
    private HashSet<Integer> mCheckItemList = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;
    /**
     * The list constructor keeps the caller's list itself, while the array constructor copies into
     * a new ArrayList, so later writes to the array are not seen.
     */
    protected List<T> mItemList;

    public BaseFlowTagAdapter(List<T> items) {
        mItemList = items;
    }

    public BaseFlowTagAdapter(T[] data) {
        mItemList = new ArrayList<>(Arrays.asList(data));
    };

    /**
     * 设置选中位置
     *
     * @param poses
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            set.add(pos);
        }
        setSelectedList(set);
    }

    /**
     * 设置选中位置
     *
     * @param set
     */
    private void setSelectedList(Set<Integer> set) {
        mCheckItemList.clear();
        if (set != null) {
            mCheckItemList.addAll(set);
        }
        notifyDataChanged();
    }

    private void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onDataChanged();
        }
    }

    public abstract int getItemCount();

    public abstract T getItem(int position);

    public abstract View getView(FlowTagLayout parent, int position, T t);

    /**
     * 获取选中的集合
     *
     * @return mCheckItemList
     */
    public HashSet<Integer> getCheckedItemList() {
        // Returns the live set, not a copy.
        return mCheckItemList;
    }

    /**
     * 设置数据变化监听
     *
     * @param onDataChangedListener
     */
    public void setOnDataChangedListener(OnDataChangedListener onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    public interface OnDataChangedListener {
        /**
         * 数据变化时回调
         */
        void onDataChanged();
    }

}

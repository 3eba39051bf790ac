/*
 * Shows one clickable tag view per adapter item and tracks which tags are selected, giving
 * selected and unselected tags different backgrounds and text colors. setAdapter must come before
 * refreshAdapter, which reads the adapter to rebuild the children and seeds mCheckedItemList from
 * the adapter's checked set. Clicks go through doSelect, which toggles a tag, enforces
 * mSelectedMax and reports to the check-change and max listeners. When the adapter's selection is
 * replaced, onDataChanged rebuilds everything from the adapter again.
 */
package com.zx.yueai.weight.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zx.yueai.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 流式标签布局：
 * （1）使用适配抽象类BaseFlowTagAdapter，支持多数据类型标签
 * （2）通过OnDataChangedListener在数据集更新时恢复选中数据
 * （3）支持选中最高限制，如果为1，那么就是单选；支持选中效果及点击事件回调
 */

public class FlowTagLayout extends FlowLayout implements BaseFlowTagAdapter.OnDataChangedListener {

    private BaseFlowTagAdapter mTagAdapter;

    private boolean mAutoSelectEffect = true;//是否自动选中效果
    //the selected max number,once mSelectedMax =1,that's only one choice,may as well look it is OnlyOneChoice.
    private int mSelectedMax = -1;//选中最大数-1不设限制，0：禁用选中,1:表示仅可以选中一个
    /**
     * Positions selected in this layout. Clicks change only this set, not the adapter's, so a
     * rebuild through onDataChanged restores the adapter's selection and drops changes made by
     * clicking.
     */
    private Set<Integer> mCheckedItemList = new HashSet<>();//选中的集合
    /**
     * Drawable resource ids applied with setBackgroundResource; the constructor may replace them
     * from attributes.
     */
    private Integer mUnSelectorColor = R.drawable.item_tag_unselect;   //未选中颜色
    private Integer mSelectColor = R.drawable.item_tag_select; //选中颜色

    private Integer mUnSelectorTxtColor = Color.parseColor("#7f7f7f");   //未选中颜色文字颜色
    private Integer mSelectTxtColor = Color.parseColor("#ffffff"); //选中颜色文字颜色

    private OnCheckChangeListener onTagClickInterface;//自定义的标签点击事件
    private OnCheckMaxListener onCheckMaxListener;//最大上限回调

    public FlowTagLayout(Context context) {
        this(context, null);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ftlUnselectTextColor and ftlSelectTextColor are not read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowTagLayout);
        // Attributes override the field defaults; horizontalSpace, verticalSpace, lineMaxLimit and
        // lineMaxNum feed FlowLayout's measuring and layout.
        mAutoSelectEffect = mTypedArray.getBoolean(R.styleable.FlowTagLayout_ftlAutoSelect, true);
        mSelectedMax = mTypedArray.getInt(R.styleable.FlowTagLayout_ftlSelectedMax, -1);
        mUnSelectorColor = mTypedArray.getResourceId(R.styleable.FlowTagLayout_ftlUnselectBg, R.drawable.item_tag_unselect);
        mSelectColor = mTypedArray.getResourceId(R.styleable.FlowTagLayout_ftlSelectBg, R.drawable.item_tag_select);
        horizontalSpace = (int) mTypedArray.getDimension(R.styleable.FlowTagLayout_ftlHorizontalSpace, 0);
        verticalSpace = (int) mTypedArray.getDimension(R.styleable.FlowTagLayout_ftlVerticalSpace, 0);
        lineMaxLimit = mTypedArray.getBoolean(R.styleable.FlowTagLayout_ftlLineMaxLimit, false);
        lineMaxNum = mTypedArray.getInt(R.styleable.FlowTagLayout_ftlLineMaxNum, 3);
        mTypedArray.recycle();
        if (mAutoSelectEffect) { //开启自动选中色
            setClickable(true);
        }
    }

    public void setAdapter(BaseFlowTagAdapter adapter) {
        mTagAdapter = adapter;
        // Registers this layout so the adapter's setSelectedList triggers a rebuild. The old set
        // is cleared so the rebuild copies only the adapter's selection.
        mTagAdapter.setOnDataChangedListener(this);
        mCheckedItemList.clear();
        refreshAdapter();
    }

    public void refreshAdapter() {
        // Expects the caller to have cleared mCheckedItemList, since this method only adds the
        // adapter's set at the end; calling it directly merges the two sets.
        removeAllViews();
        BaseFlowTagAdapter adapter = mTagAdapter;
        HashSet preCheckedList = mTagAdapter.getCheckedItemList();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // The tag stores the item position, which check-change callbacks report as position.
            tagView.setTag(i);
            tagView.setDuplicateParentStateEnabled(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is found by identity among the children, so it equals the child
                    // index at which this view was added.
                    int pos = findPosByView(v);
                    if (v != null) {
                        doSelect(v, pos);
                    }
                }
            });
            if (preCheckedList.contains(i)) { //选中状态需要更改
                tagView.setBackgroundResource(mSelectColor);
                if (tagView instanceof TextView) {
                    ((TextView) tagView).setTextColor(mSelectTxtColor);
                }
            } else {
                tagView.setBackgroundResource(mUnSelectorColor);
                if (tagView instanceof TextView) {
                    ((TextView) tagView).setTextColor(mUnSelectorTxtColor);
                }
            }
            this.addView(tagView);
        }
        mCheckedItemList.addAll(preCheckedList);
    }

    /**
     * 实现点击选中效果
     *
     * @param v
     */
    private void doSelect(View v, int pos) {
        // Clicks change nothing when auto select is off.
        if (mAutoSelectEffect) {
            if (!mCheckedItemList.contains(pos)) {
                // In single-choice mode, the previous tag is cleared first. Its false callback
                // receives the previous view with its index, and the true callback follows.
                if (mSelectedMax == 1 && mCheckedItemList.size() == 1) {//如果一旦单选模式，重新将上一个选中的给变换了
                    // In single choice the set holds exactly one entry here: the tag to unselect.
                    Iterator<Integer> iterator = mCheckedItemList.iterator();
                    Integer preIndex = iterator.next();
                    // The stored position is used as a child index, which works because children
                    // are added in item order.
                    View view = getChildAt(preIndex);
                    view.setBackgroundResource(mUnSelectorColor);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(mUnSelectorTxtColor);
                    }
                    mCheckedItemList.remove(preIndex);
                    if (onTagClickInterface != null) {
                        onTagClickInterface.checkChange(view, preIndex, false);//保留移除的
                    }
                    //指示当前的
                    mCheckedItemList.add(pos);
                    v.setBackgroundResource(mSelectColor);
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(mSelectTxtColor);
                    }
                    if (onTagClickInterface != null) {
                        int position = (int) v.getTag();
                        onTagClickInterface.checkChange(v, position, true);//阐述意图为选中
                    }
                } else if (mSelectedMax >= 0 && mCheckedItemList.size() >= mSelectedMax) { //有最上限时进入
                    if (onCheckMaxListener != null) {
                        onCheckMaxListener.checkMax();
                    }
                } else {
                    // Free selection; single choice also lands here while nothing is selected yet.
                    v.setBackgroundResource(mSelectColor);
                    if (v instanceof TextView) {
                        ((TextView) v).setTextColor(mSelectTxtColor);
                    }
                    mCheckedItemList.add(pos);
                    if (onTagClickInterface != null) {
                        int position = (int) v.getTag();
                        onTagClickInterface.checkChange(v, position, true);//阐述意图为选中
                    }
                }
            } else { //点击列表中本身就确认存在，那么解除选中，去除多余的点选
                // Unselecting is always allowed, whatever the limit.
                v.setBackgroundResource(mUnSelectorColor);
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(mUnSelectorTxtColor);
                }
                mCheckedItemList.remove(pos);
                if (onTagClickInterface != null) {
                    int position = (int) v.getTag();
                    onTagClickInterface.checkChange(v, position, false);//阐述意图为移除
                }
            }
        }
    }

    /**
     * 查找子View所在位置，未找到返回-1
     *
     * @param child
     * @return
     */
    private int findPosByView(View child) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v == child) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onDataChanged() {
        // Resets the selection to exactly the adapter's set before rebuilding.
        mCheckedItemList.clear();
        refreshAdapter();
    }

    public void setOnTagClickInterface(OnCheckChangeListener l) {
        onTagClickInterface = l;
    }

    public void setOnCheckMaxListener(OnCheckMaxListener l) {
        onCheckMaxListener = l;
    }

    /**
     * 选中改变事件的自定义回调，其中view,position,status
     * 为选中的view,选中的位置pos，以及改变后的状态
     */
    public interface OnCheckChangeListener {
        /**
         * position comes from the view's tag, which refreshAdapter sets to the item index.
         */
        void checkChange(View view, int position, boolean isCheck);
    }

    /**
     * 选中最大值回调
     */
    public interface OnCheckMaxListener {
        /**
         * Called when a new selection is refused because the limit has been reached.
         */
        void checkMax();
    }
}

// Stand-in for BottomNavigationViewEx (com.ittianyu:bottomnavigationviewex), a UI library no
// registry serves: the design library's bottom navigation with the members MainActivity calls.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the item at index as a tap would, so the selected-listener runs. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /** The item view at index, e.g. to bind a badge to. */
    public View getBottomNavigationItemView(int index) {
        return ((ViewGroup) getChildAt(0)).getChildAt(index);
    }

    public void setSmallTextSize(float sp) {
        setLabelSize(android.support.design.R.id.smallLabel, sp);
    }

    public void setLargeTextSize(float sp) {
        setLabelSize(android.support.design.R.id.largeLabel, sp);
    }

    public void setTextSize(float sp) {
        setSmallTextSize(sp);
        setLargeTextSize(sp);
    }

    private void setLabelSize(int labelId, float sp) {
        for (int i = 0; i < getMenu().size(); i++) {
            ((TextView) getBottomNavigationItemView(i).findViewById(labelId)).setTextSize(sp);
        }
    }

    public void enableAnimation(boolean enable) {
    }

    /** Off: every item shows its label. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}

/*
 * Supplies the tag views for a FlowTagLayout from a list of attributes, one check box per
 * attribute showing that attribute's label.
 */
package com.zx.yueai.ui.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.zx.yueai.R;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.weight.flow.BaseFlowTagAdapter;
import com.zx.yueai.weight.flow.FlowTagLayout;

import java.util.List;

public class UserLabelAdapter extends BaseFlowTagAdapter<AttributeType> {
    private Context context;
    public UserLabelAdapter(Context context, List<AttributeType> userLabelList) {
        super(userLabelList);
        this.context = context;
    }
    /**
     * Inflates a new item on every call without reusing views and sets only the check box text, so
     * its checked state is whatever the layout defines. Passing parent with false takes layout
     * params from the parent without attaching the view here.
     */
    @Override
    public View getView(FlowTagLayout parent, int position, AttributeType userLabel) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_label, parent, false);
        CheckBox checkUserPersonLabel = itemView.findViewById(R.id.check_user_person_label);
        checkUserPersonLabel.setText(userLabel.getAttributeLabel());

        return itemView;
    }

    @Override
    public AttributeType getItem(int position) {
        return mItemList.get(position);
    }
    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }
}

/*
 * Flow-tag adapter that turns each UserLabel into one inflated tag view showing its label text;
 * ParticularsActivity builds one for tags and one for cities.
 */
package com.zx.yueai.ui.particulars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.bean.user.UserLabel;
import com.zx.yueai.weight.flow.BaseFlowTagAdapter;
import com.zx.yueai.weight.flow.FlowTagLayout;

import java.util.List;

public class ParticularsUserLabelAdapter extends BaseFlowTagAdapter<UserLabel> {
    private Context context;
    public ParticularsUserLabelAdapter(Context context, List<UserLabel> list) {
        super(list);
        this.context = context;
    }

    @Override
    public View getView(FlowTagLayout parent, int position, UserLabel userLabel) {
        // A fresh view is inflated on every call with attachToRoot false, so it is returned
        // unattached but with layout params from the parent; views are not reused.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_par_user_label, parent, false);
        TextView tv_lable = itemView.findViewById(R.id.tv_lable);
        tv_lable.setText(userLabel.getLabel());
        return itemView;
    }

    @Override
    public UserLabel getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mItemList == null ? 0 : mItemList.size();
    }
}

package com.zx.yueai.ui.info;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.zx.yueai.R;
import com.zx.yueai.bean.user.UserVisitCity;
import com.zx.yueai.weight.flow.BaseFlowTagAdapter;
import com.zx.yueai.weight.flow.FlowTagLayout;

import java.util.List;

public class UserVisitCityAdapter extends BaseFlowTagAdapter<UserVisitCity> {

    private Context context;

    public UserVisitCityAdapter(Context context,List<UserVisitCity> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowTagLayout parent, int position, UserVisitCity item) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_user_visit_city, parent, false);
        CheckBox checkUserVisitCity = itemView.findViewById(R.id.check_user_visit_city);
        checkUserVisitCity.setText(item.getCityName());
        return itemView;

    }

    @Override
    public UserVisitCity getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }
}

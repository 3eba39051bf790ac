package com.zx.yueai.weight;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.zx.yueai.R;
import com.zx.yueai.bean.user.UserVisitCity;
import com.zx.yueai.ui.info.UserVisitCityAdapter;
import com.zx.yueai.ui.info.UserVisitCityPresenter;
import com.zx.yueai.ui.info.UserVisitCityView;
import com.zx.yueai.util.ToastUtils;
import com.zx.yueai.weight.flow.FlowTagLayout;

import java.util.List;

/**
 * Dialog that loads visit cities through UserVisitCityPresenter and lets the user tick them in a
 * FlowTagLayout. initEvents requests the cities, and setUserVisitCitys receives them and installs
 * the adapter and this dialog's listeners. Check changes write select flags onto the shared list
 * and enable OK only while at least one city is selected. OK joins the selected names and ids into
 * two comma-separated strings in list order, hands both to the callback and dismisses.
 */
public class UserVisitCityDialog extends BaseBottomDialog<UserVisitCityPresenter> implements UserVisitCityView, FlowTagLayout.OnCheckChangeListener, FlowTagLayout.OnCheckMaxListener {


    private FlowTagLayout flowUserVisitCity;
    private Button btUserVisitCityOk;
    /**
     * Holds the select flags; the same list object is given to the adapter.
     */
    private List<UserVisitCity> userVisitCityList;
    private OnSelectUserVisitCityCallBack onSelectUserVisitCityCallBack;

    public UserVisitCityDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnSelectUserVisitCityCallBack(OnSelectUserVisitCityCallBack onSelectUserVisitCityCallBack) {
        this.onSelectUserVisitCityCallBack = onSelectUserVisitCityCallBack;
    }

    @Override
    protected UserVisitCityPresenter createPresenter() {
        return new UserVisitCityPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_visit_city;
    }

    @Override
    public void initViews() {

        flowUserVisitCity = (FlowTagLayout) findViewById(R.id.flow_user_visit_city);
        btUserVisitCityOk = (Button) findViewById(R.id.bt_user_visit_city_ok);

        btUserVisitCityOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and ids are built side by side, so the k-th name and the k-th id belong to
                // the same city.
                StringBuilder builder = new StringBuilder();
                StringBuilder builderCityId = new StringBuilder();
                for (int i = 0; i < userVisitCityList.size(); i++) {
                    if (userVisitCityList.get(i).isSelect()) {
                        // A separator follows every selected city except the one at the list's
                        // last position. For example, with A, B and C where A and C are selected,
                        // the names become "A,C". With A and B selected, they become "A,B," and
                        // the trailing comma is trimmed below.
                        if (i != userVisitCityList.size() - 1) {
                            builder.append(userVisitCityList.get(i).getCityName());
                            builderCityId.append(userVisitCityList.get(i).getId());
                            builderCityId.append(",");
                            builder.append(",");
                        } else {
                            builder.append(userVisitCityList.get(i).getCityName());
                            builderCityId.append(userVisitCityList.get(i).getId());
                        }
                    }
                }

                // The joined strings are only trimmed and used when a callback is set.
                if (onSelectUserVisitCityCallBack != null) {
                    String strings = builder.toString();
                    // drop only a trailing separator, never part of the last name or id
                    if (strings.endsWith(",")) {
                        strings = strings.substring(0, strings.length() - 1);
                    }
                    String cityId = builderCityId.toString();
                    // Applies the same single trailing-comma trim to the id string.
                    if (cityId.endsWith(",")) {
                        cityId = cityId.substring(0, cityId.length() - 1);
                    }
                    // With nothing selected, both arguments are empty strings.
                    onSelectUserVisitCityCallBack.selectUserVisitCity(strings, cityId);
                }
                dismiss();
            }
        });

    }

    @Override
    public void initEvents() {
        mvpPresenter.getUserVisitCity();
    }

    @Override
    public void checkChange(View view, int position, boolean isCheck) {
        // position indexes userVisitCityList directly, so the adapter order must match this list.
        userVisitCityList.get(position).setSelect(isCheck);
        // Recomputed on every change, so clearing the last selection disables OK.
        btUserVisitCityOk.setEnabled(checkBtUserVisitCityOkEnable());
    }

    @Override
    public void checkMax() {
        // The five-item limit in the text is not enforced here.
        ToastUtils.showShort("最多选择5个标签哦!");
    }

    @Override
    public void setUserVisitCitys(List<UserVisitCity> userVisitCityList) {
        this.userVisitCityList = userVisitCityList;
        UserVisitCityAdapter userVisitCityAdapter = new UserVisitCityAdapter(getContext(), userVisitCityList);
        flowUserVisitCity.setAdapter(userVisitCityAdapter);
        flowUserVisitCity.setOnTagClickInterface(this);
        flowUserVisitCity.setOnCheckMaxListener(this);
    }


    /**
     * 检测完成按钮是否可以使用
     */
    private boolean checkBtUserVisitCityOkEnable() {
        // Returns true at the first selected city; an empty list yields false.
        boolean enable = false;
        for (UserVisitCity userVisitCity :
                userVisitCityList) {
            if (userVisitCity.isSelect()) {
                enable = true;
                break;
            }
        }
        return enable;
    }


    public interface OnSelectUserVisitCityCallBack {
        /**
         * Both strings are comma-separated in the same order, so the names and ids pair up by
         * position.
         */
        void selectUserVisitCity(String cityName, String cityId);
    }
}

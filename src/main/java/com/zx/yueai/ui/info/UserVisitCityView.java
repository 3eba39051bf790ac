package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.user.UserVisitCity;

import java.util.List;

public interface UserVisitCityView extends BaseView {
    void setUserVisitCitys(List<UserVisitCity> userVisitCityList);
}

/*
 * Callbacks through which UserInfoSettingPresenter hands dialog choices, the loaded province list
 * and server results to the profile-setting screen.
 */
package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.city.model.City;
import com.zx.yueai.util.city.model.County;
import com.zx.yueai.util.city.model.Province;

import java.util.List;

public interface UserInfoSettingView extends BaseView{

    /**
     * Receives the chosen string with its unit, such as "25岁"; setUserHeight and setUserWeight
     * likewise get values like "170cm" and "60kg".
     */
    void setUserAge(String age);

    /**
     * When called from UserInfoSettingPresenter, province, city and county are never null.
     */
    void setUserHome(Province province, City city, County county);

    void setProvinces(List<Province> provinceList);

    void setUserHeight(String height);

    void setUserWeight(String weight);

    void UpdateSuccess(User user);

    void uploadUserCardSuceess(UploadFileBean results);
}

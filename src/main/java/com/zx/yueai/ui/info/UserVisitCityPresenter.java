package com.zx.yueai.ui.info;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.user.UserVisitCity;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserVisitCityPresenter extends BasePresenter<UserVisitCityView> {
    public UserVisitCityPresenter(UserVisitCityView mvpView) {
        super(mvpView);
    }

    /**
     * 获取用户拜访城市
     */
    public void getUserVisitCity() {
        Map<String, Object> query = new HashMap<>();
        query.put("page", 1);
        query.put("size", 9999);
        query.put("model_name", "user");
        query.put("attribute_name", "cityTypes");
        addSubscribe(yueAiApiStores.getAttrCity(query), new ApiCallback<List<UserVisitCity>>() {
            @Override
            public void onSuccess(List<UserVisitCity> userLabelList, Result<List<UserVisitCity>> objResult) {
                mvpView.setUserVisitCitys(userLabelList);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}

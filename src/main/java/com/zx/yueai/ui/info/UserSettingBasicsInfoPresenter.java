package com.zx.yueai.ui.info;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.JsonUtil;

public class UserSettingBasicsInfoPresenter extends BasePresenter<UserSettingBasicsInfoView>{
    public UserSettingBasicsInfoPresenter(UserSettingBasicsInfoView mvpView) {
        super(mvpView);
    }

    public void register(String userName,String code,String nickName,int sex){
        addSubscribe(yueAiApiStores.register(userName,code,nickName,sex), new ApiCallback<User>() {
            @Override
            public void onSuccess(User results, Result<User> json) {
                mvpView.registerSucess(results, JsonUtil.getJson(json));
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}

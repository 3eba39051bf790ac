package com.zx.yueai.ui.main;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.OpenApp;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.UserCount;
import com.zx.yueai.bean.Version;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.util.JsonUtil;
import com.zx.yueai.util.SPUtil;

public class MainPresenter extends BasePresenter<IMainView> {
    public MainPresenter(IMainView mvpView) {
        super(mvpView);
    }

    public void getMyUsrData() {
        addSubscribe(yueAiApiStores.getMyUserInfoDetail(), new ApiCallback<User>() {
            @Override
            public void onSuccess(User user, Result<User> uResult) {
                SPUtil.getInstance().put("userInfo", JsonUtil.getJson(user));
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    public void openApp() {
        addSubscribe(yueAiApiStores.openApp(), new ApiCallback<OpenApp>() {
            @Override
            public void onSuccess(OpenApp results, Result<OpenApp> openAppResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    //获取自己的环信id,
    public void getToUserCount(String toUser) {
        addSubscribe(yueAiApiStores.toUserCount(toUser), new ApiCallback<UserCount>() {
            @Override
            public void onSuccess(UserCount results, Result<UserCount> userCountResult) {
                SPUtil.getInstance().put("hxusercount", JsonUtil.getJson(results));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    public void getVersion() {
        addSubscribe(yueAiApiStores.getVersion(), new ApiCallback<Version>() {
            @Override
            public void onSuccess(Version version, Result<Version> openAppResult) {
                if (version != null && version.getStatus() > 0)
                    mvpView.setVersion(version);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }
}

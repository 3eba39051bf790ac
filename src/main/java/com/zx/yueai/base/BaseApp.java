package com.zx.yueai.base;

import android.app.Application;

import com.dalrerio.pay66.Pay66;
import com.zx.im.ImUtil;
import com.zx.yueai.bean.GaodeInfo;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.SPUtil;

/**
 * The application: holds the instance for code without a Context, the saved user and the last
 * location fix.
 */
public class BaseApp extends Application {
    private static BaseApp instance;
    private GaodeInfo bdLocation;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImUtil.init(this);
        ImUtil.subMessageEvent();
        ImUtil.subRefreshEvent();
        ImUtil.initUserConfig();
        Pay66.init(this);
    }

    /**
     * The user saved by the last login, registration or profile refresh, or null. (A getUser()
     * of this type can't be declared: Context.getUser() of the platform has that name.)
     */
    public User getLoginUser() {
        return User.initUser();
    }

    public boolean isLogin() {
        return SPUtil.getInstance().getBoolean("isLogin");
    }

    public GaodeInfo getBdLocation() {
        return bdLocation;
    }

    public void setBdLocation(GaodeInfo bdLocation) {
        this.bdLocation = bdLocation;
    }
}

/*
 * Checks a company name: an empty or null name produces a toast, and any other name is passed to
 * the view's setUserCompany.
 */
package com.zx.yueai.ui.info;

import android.text.TextUtils;

import com.zx.yueai.base.BasePresenter;

public class UserCompanySettingPresenter extends BasePresenter<UserCompanySettingView> {
    public UserCompanySettingPresenter(UserCompanySettingView mvpView) {
        super(mvpView);
    }

    public void checkUserCompany(String company) {
        if (TextUtils.isEmpty(company)) {
            mvpView.showToast("请输入单位名称");
        } else {
            mvpView.setUserCompany(company);
        }
    }
}

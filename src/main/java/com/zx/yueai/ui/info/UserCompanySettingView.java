/*
 * View contract that receives a company name the presenter has accepted.
 */
package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;

public interface UserCompanySettingView extends BaseView {
    void setUserCompany(String company);
}

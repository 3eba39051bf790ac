package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.User;

public interface UserSettingBasicsInfoView extends BaseView {
    void registerSucess(User results, String json);
}

package com.zx.yueai.ui.main;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.Version;

public interface IMainView extends BaseView {
    void setVersion(Version version);
}

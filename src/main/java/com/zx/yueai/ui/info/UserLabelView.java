/*
 * Receives the label list loaded by UserLabelPresenter.
 */
package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.AttributeType;

import java.util.List;

public interface UserLabelView extends BaseView{

    void setUserLabel(List<AttributeType> userLabelList);
}

/*
 * Callbacks through which UserPersonInfoPresenter returns dialog choices and the update result to
 * the third profile step.
 */
package com.zx.yueai.ui.info;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.AttributeType;
import com.zx.yueai.bean.User;

import java.util.List;

public interface UserPersonInfoView extends BaseView{

    /**
     * likeGirl is the partner-type number from 1 to 8, and con is its display text.
     */
    void setUserLikeGirl(Integer likeGirl, String con);

    void setUserPersonLabel(List<AttributeType> attributeType);

    void setUserVisitCity(String city,String cityId);

    void UpdateSucess(User user);
}

/*
 * Callback that receives the updated User when a profile field save succeeds.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.User;

public interface IEditNicknameView extends BaseView {
    void UpdateSucess(User mUser);
}

/*
 * Callback a view implements to receive the User after an update succeeds.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.User;

public interface IEditCompanyView extends BaseView {
    void UpdateSuccess(User mData);
}

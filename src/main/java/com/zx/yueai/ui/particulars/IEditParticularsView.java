/*
 * Callbacks EditParticularsPresenter uses to deliver the fetched user, an updated user, and an
 * avatar upload result with its file.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BaseView;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;

import java.io.File;

public interface IEditParticularsView extends BaseView {
    void setMyData(User mUser);

    void UpdateSuccess(User mUser);

    void uploadUserHeadSuceess(UploadFileBean mData, File file);
}

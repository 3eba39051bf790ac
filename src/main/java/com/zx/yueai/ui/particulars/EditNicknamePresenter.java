/*
 * Sends a nickname change through the same updateUser request that the company editor uses. A
 * success hands the returned User to the view via UpdateSucess. A failure only toasts the message,
 * leaving the edit screen open.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.Map;

class EditNicknamePresenter extends BasePresenter<IEditNicknameView> {

    public EditNicknamePresenter(IEditNicknameView mvpView) {
        super(mvpView);
    }

    public void updataNickname(Map<String, Object> map) {
        // addSubscribe from BasePresenter takes the request together with this callback.
        addSubscribe(yueAiApiStores.updateUser(map), new ApiCallback<User>() {
            @Override
            public void onSuccess(User model, Result<User> objResult) {
                mvpView.UpdateSucess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}

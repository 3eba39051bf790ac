/*
 * Sends a company-name change through the shared updateUser request. On success the returned User
 * reaches the view via UpdateSuccess. On failure only the message is toasted, so the edit screen
 * stays open for another try.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.Map;

public class EditCompanyPresenter extends BasePresenter<IEditCompanyView> {

    public EditCompanyPresenter(IEditCompanyView mvpView) {
        super(mvpView);
    }

    public void updateCompany(Map<String, Object>params) {
        // The request and its callback are handed to addSubscribe from BasePresenter.
        addSubscribe(yueAiApiStores.updateUser(params), new ApiCallback<User>() {
            @Override
            public void onSuccess(User model, Result<User> objResult) {
                mvpView.UpdateSuccess(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}

/*
 * Sends profile requests for the edit-profile screen through yueAiApiStores and hands each result
 * to the IEditParticularsView it was built with. Every method subscribes with addSubscribe and an
 * ApiCallback, so results arrive asynchronously in onSuccess or onFailure. Failures in update,
 * upload and logout reach the user as a toast carrying the server message.
 */
package com.zx.yueai.ui.particulars;

import android.app.Activity;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.Currency;
import com.zx.yueai.bean.UploadFileBean;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;
import com.zx.yueai.im.IMManager;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditParticularsPresenter extends BasePresenter<IEditParticularsView> {
    public EditParticularsPresenter(IEditParticularsView mvpView) {
        super(mvpView);
    }

    /**
     * Fetches the signed-in user's detail and passes it to setMyData; nothing reaches the view
     * when the fetch fails.
     */
    public void getMyUsrData() {
        addSubscribe(yueAiApiStores.getMyUserInfoDetail(), new ApiCallback<User>() {
            @Override
            public void onSuccess(User mUser, Result<User> baseResult) {
                mvpView.setMyData(mUser);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * param is forwarded unchanged, so callers choose which keys to send. The User the server
     * returns goes to UpdateSuccess.
     */
    public void updataUser(Map<String, Object> param) {
        addSubscribe(yueAiApiStores.updateUser(param), new ApiCallback<User>() {
            @Override
            public void onSuccess(User mUser, Result<User> baseResult) {
                mvpView.UpdateSuccess(mUser);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    /**
     * Wraps the file as a one-element array of multipart parts under the form field "file", named
     * with the file's own name. On success the same File is passed back to the view together with
     * the upload result.
     */
    public void uploadFile(final File file) {
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part header = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        parts[0] = header;
        addSubscribe(yueAiApiStores.uploadUserHead(parts), new ApiCallback<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean results, Result<UploadFileBean> baseResult) {
                mvpView.uploadUserHeadSuceess(results, file);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    public void LogOut() {
        addSubscribe(yueAiApiStores.logOut(), new ApiCallback<Currency>() {
            @Override
            public void onSuccess(Currency mCode, Result<Currency> baseResult) {
                // Casts the view to Activity, so this only works when the view is an Activity. IM
                // logout and the local sign-out run only after the server logout succeeds; on
                // failure only a toast is shown.
                IMManager.logout((Activity) mvpView);
                User.logout((Activity) mvpView);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }
}

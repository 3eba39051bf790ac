/*
 * Runs the network requests for the profile screen. Each method builds its parameters, passes the
 * yueAiApiStores call to addSubscribe with an ApiCallback, and hands the success result to a
 * matching IParticularsView method. Every failure shows the server message as a toast. The
 * activity calls getUserDetail first and getPhotoAlbum from its result.
 */
package com.zx.yueai.ui.particulars;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.AlbumPhotoBean;
import com.zx.yueai.bean.LikeResult;
import com.zx.yueai.bean.User;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParticularsPresenter extends BasePresenter<IParticularsView> {
    private static final String TAG = "ParticularsPresenter";
    public ParticularsPresenter(IParticularsView mvpView) {
        super(mvpView);
    }

    public void getUserDetail(int id) {
        // Asks for a user preview by id with role_type 1; the User in the response goes to
        // setChatUserInfoDetail.
        Map<String, Object> param = new HashMap<>();
        param.put("id",id);
        param.put("role_type",1);
        param.put("event","userPreview");
        addSubscribe(yueAiApiStores.getUserInfoDetail(param), new ApiCallback<User>() {
            @Override
            public void onSuccess(User user, Result<User> objResult) {
                mvpView.setChatUserInfoDetail(user);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    /**
     * Sends a like for the given user and passes the LikeResult to likeUserSuccess.
     */
    public void makeLove(int userId) {
        addSubscribe(yueAiApiStores.likeUser(userId), new ApiCallback<LikeResult>() {
            @Override
            public void onSuccess(LikeResult likeResult, Result<LikeResult> objResult) {
                mvpView.likeUserSuccess(likeResult);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    /**
     * avatarPreView is not sent to the server; the callback captures it and hands it back with the
     * photos.
     */
    public void getPhotoAlbum(int userId, String avatarPreView) {
        // Asks for page 1 with size 10, filtered by status 1 and audit_status 2.
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("page", 1);
        param.put("size", 10);
        param.put("status", 1);
        param.put("audit_status", 2);
        addSubscribe(yueAiApiStores.getAlbumPhotoList(param), new ApiCallback<ArrayList<AlbumPhotoBean>>() {
            @Override
            public void onSuccess(ArrayList<AlbumPhotoBean> albumPhotoBeans, Result<ArrayList<AlbumPhotoBean>> objResult) {
                mvpView.setAlbumPhotos(albumPhotoBeans, avatarPreView);
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showToast(msg);
            }
        });
    }

    public void checkFriend(String id) {
    }
}

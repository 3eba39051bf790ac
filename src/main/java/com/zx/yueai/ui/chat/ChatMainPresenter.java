/*
 * Fetches another user's profile by id through the shared API store. The reply becomes an HxUser
 * with avatar, nickname and id, which is saved to the local database before it is handed to the
 * chat view. A failed request does nothing, so the view gets no setUser call.
 */
package com.zx.yueai.ui.chat;

import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.db.HxUser;
import com.zx.yueai.db.DbManage;
import com.zx.yueai.http.base.ApiCallback;
import com.zx.yueai.http.base.Result;

import java.util.HashMap;
import java.util.Map;

public class ChatMainPresenter extends BasePresenter<ChatMainView> {
    public ChatMainPresenter(ChatMainView mvpView) {
        super(mvpView);
    }

    /**
     * 获取用户资料
     */
    public void getUserData(String username) {
        Map<String, Object> param = new HashMap<>();
        // The username argument is sent as the request's id value.
        param.put("id", username);
        addSubscribe(
                yueAiApiStores.getUserInfoDetail(param),
                new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User user, Result<User> json) {
                        HxUser hxUser = new HxUser();
                        hxUser.setAvater(user.getAvatarPreView());
                        hxUser.setNickName(user.getNickname());
                        // The numeric id, turned into a string, becomes the stored username, the
                        // same key callers pass to getUserData.
                        hxUser.setUserName(user.getId() + "");
                        // The user is saved locally before the view is told, so the record is
                        // already in the database when setUser runs.
                        DbManage.getDbManage().insertHxUser(hxUser);
                        mvpView.setUser(hxUser);
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                }
        );

    }
}

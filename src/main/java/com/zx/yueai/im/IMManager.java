/*
 * Handles login, logout, login state and a per-conversation message count against the
 * instant-messaging SDK through static methods. loginIm signs in with an account id built from the
 * app user. On success it opens friend requests to anyone, copies the id and signature into the
 * shared UserInfo, and only then notifies the caller. getMessageCount reads recent messages of
 * one-to-one chats and reports how many came back. Every SDK call is asynchronous, so results come
 * through the supplied listeners.
 */
package com.zx.yueai.im;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.zx.im.info.UserInfo;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.LogUtils;

import java.util.List;

public class IMManager {

    private static final String TAG = "IMManager";

    public static void loginIm(final User user, final ImLoginCallBack timCallBack) {
        // The IM account id is the app id prefixed with "u", so user 42 logs in as "u42" with the
        // user's stored signature.
        TIMManager.getInstance().login("u" + user.getId(), user.getImsig(), new
                TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        timCallBack.onError(code, desc);
                    }

                    @Override
                    public void onSuccess() {
                        // UserInfo is filled before timCallBack.onSuccess, so code run from the
                        // callback already sees the new id and signature. timCallBack is used
                        // without a null check, so it must be given.
                        IMManager.settingFriendAllowType();
                        UserInfo.getInstance().setId("u" + user.getId());
                        UserInfo.getInstance().setUserSig(user.getImsig());
                        timCallBack.onSuccess();
                    }
                });
    }

    public static void logout(Activity activity) {
        // Both outcomes are ignored, so callers get no word of whether logout worked.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * 设置加好友验证方式
     */
    private static void settingFriendAllowType() {
        final TIMFriendshipManager.ModifyUserProfileParam param =
                new TIMFriendshipManager.ModifyUserProfileParam();
        // Only the allow type is put in this parameter, unlike setMyUserData, which also sets
        // nickname and face.
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        TIMFriendshipManager.getInstance().modifyProfile(param,
                new TIMCallBack() {//回调接口
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        Log.e(TAG, "modifyProfile failed: " + code + " desc" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        Log.e(TAG, "modifyProfile succ");
                    }
                });
    }


    public static boolean isLogin() {
        String loginUser = TIMManager.getInstance().getLoginUser();
        // Login counts as active when the SDK reports a non-empty login user id.
        return !TextUtils.isEmpty(loginUser);
    }

    public interface GetMessageCountListenter {
        void messageCount(int count);
    }

    public static void getMessageCount(String identifier, final GetMessageCountListenter getMessageCountListenter) {
        // The identifier names the peer of a C2C (one-to-one) conversation.
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identifier);
        // With no conversation object the listener is never called, so callers cannot count on an
        // answer.
        if (conversation != null) {
            TIMConversationExt conversationExt = new TIMConversationExt(conversation);
            // Asks for at most 20 messages with no starting message (null), so the reported count
            // ranges from 0 to 20 rather than giving a full total.
            conversationExt.getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                    LogUtils.e(TAG, "get message error" + desc);
                    // A failed read is reported as a count of 0, the same as an empty
                    // conversation.
                    if (getMessageCountListenter != null) getMessageCountListenter.messageCount(0);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    if (getMessageCountListenter == null) return;
                    if (timMessages != null) {
                        getMessageCountListenter.messageCount(timMessages.size());
                    } else {
                        getMessageCountListenter.messageCount(0);
                    }
                }
            });
        }
    }

}

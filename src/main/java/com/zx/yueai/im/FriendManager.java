/*
 * Wraps the instant-messaging SDK's friendship calls behind one lazily created shared instance.
 * setMyUserData turns an app User into a profile change, always opening friend requests to anyone,
 * and sends it without reporting back. getOtherUserData asks the SDK for one user's profile and
 * passes the answer to a UserDataCallBack on the SDK's callback. Both calls return at once; their
 * results arrive later.
 */
package com.zx.yueai.im;

import android.text.TextUtils;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendAllowType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendManager {

    private static final String TAG="FriendManager";

    private static FriendManager INSTANCE = null;

    /**
     * The first call creates the instance and every later call returns that same object.
     */
    public static FriendManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new FriendManager();
        }
        return INSTANCE;
    }

    /**
     * 设置自己的信息
     */
    public void setMyUserData(User data) {
        // Only the fields that have values are set on the parameter, apart from the allow type,
        // which is always set.
        final TIMFriendshipManager.ModifyUserProfileParam param =
                new TIMFriendshipManager.ModifyUserProfileParam();
        if (data != null) {
            //设置昵称
            if (!TextUtils.isEmpty(data.getNickname())) {
                param.setNickname(data.getNickname());
            }else{
                // With no nickname, the numeric id is used as text, so id 42 becomes "42".
                param.setNickname(""+data.getId());
            }
            //设置头像
            if (!TextUtils.isEmpty(data.getAvatarPreView())) {
                param.setFaceUrl(data.getAvatarPreView());
            }
        }
        //设置加好友验证方式
        param.setAllowType(TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY);
        // Neither outcome reaches the caller: a failure is only logged and success does nothing.
        TIMFriendshipManager.getInstance().modifyProfile(param,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        LogUtils.e( "TIM", "modifyProfile failed: " + code + " desc"+ desc);
                    }
                    @Override
                    public void onSuccess() {
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getOtherUserData(String identify,final UserDataCallBack userDataCallBack) {
        // The SDK takes a list, so the single identifier is sent as a one-element list.
        List<String> users=new ArrayList<>();
        users.add(identify);
        TIMFriendshipManager.getInstance().getUsersProfile(users,
                new TIMValueCallBack<List<TIMUserProfile>>() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        LogUtils.e( "TIM", "getUsersProfile failed: " + code +" desc");
                        // The callback is optional; with null, the request still runs and the
                        // result is just dropped.
                        if (userDataCallBack!=null)
                            userDataCallBack.onError(code,desc);
                    }
                    @Override
                    public void onSuccess(List<TIMUserProfile> result) {
                        LogUtils.e( "TIM", "getUsersProfile succ" );
                        // A null or empty result (no such user) is answered as an error.
                        if (result!=null&&result.size()>0){
                            if (userDataCallBack!=null)
                                userDataCallBack.onSuccess(result.get(0));
                        } else if (userDataCallBack!=null) {
                            userDataCallBack.onError(-1, "no profile for " + identify);
                        }
                    }
                });
    }

    private interface FriendCallBack {
        void friend();
        void noFriend();
    }

    /**
     * Gives the first returned profile on success, or the SDK error code and text (-1 when no
     * profile came back).
     */
    public interface UserDataCallBack {
        void onSuccess(TIMUserProfile profile);
        void onError(int code ,String msg);
    }
}

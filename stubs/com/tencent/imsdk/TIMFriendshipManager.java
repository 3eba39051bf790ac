// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// the users' profiles in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Sets the fields that param holds on the logged-in user's profile. */
    public void modifyProfile(ModifyUserProfileParam param, TIMCallBack cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            cb.onError(6014, "not logged in");
            return;
        }
        TIMUserProfile profile = TIMManager.getInstance().profile(me);
        if (param.nickname != null) profile.nickName = param.nickname;
        if (param.faceUrl != null) profile.faceUrl = param.faceUrl;
        cb.onSuccess();
    }

    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> cb) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) list.add(TIMManager.getInstance().profile(id));
        cb.onSuccess(list);
    }

    public static class ModifyUserProfileParam {
        String nickname;
        String faceUrl;

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        /** There are no friend requests in memory, so every allow type is the same. */
        public void setAllowType(TIMFriendAllowType type) {
        }
    }
}

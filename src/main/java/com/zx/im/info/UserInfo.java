package com.zx.im.info;

/**
 * The logged-in IM user: identifier and signature, kept after login.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();
    private String id;
    private String userSig;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }
}

package com.zx.yueai.bean.db;

/**
 * A chat partner cached in the local database: user id (no "u"), nickname and avatar.
 */
public class HxUser {
    private String userName;
    private String nickName;
    private String avater;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }
}

// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a user's profile in memory.
package com.tencent.imsdk;

public class TIMUserProfile {
    String nickName = "";
    String faceUrl = "";

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}

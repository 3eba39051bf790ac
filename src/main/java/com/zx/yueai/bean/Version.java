package com.zx.yueai.bean;

/**
 * The newest app version: status 0 nothing to do, 9 the app closes, any other value offers the
 * update (versionName, content, downloadUrl).
 */
public class Version {
    private int status;
    private String versionName;
    private String content;
    private String downloadUrl;

    public int getStatus() {
        return status;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}

package com.zx.yueai.bean;

/**
 * The server's echo of an uploaded chat record: the partner's user id and the text.
 */
public class UploadChatRecordBean {
    private String toUserID;
    private String message;

    public String getToUserID() {
        return toUserID;
    }

    public String getMessage() {
        return message;
    }
}

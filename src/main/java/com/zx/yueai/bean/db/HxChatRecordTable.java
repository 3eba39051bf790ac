package com.zx.yueai.bean.db;

/**
 * A sent chat message waiting for upload: the partner's user id (no "u") and the text.
 */
public class HxChatRecordTable {
    private final String userId;
    private final String message;

    public HxChatRecordTable(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }
}

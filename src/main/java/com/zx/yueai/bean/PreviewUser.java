package com.zx.yueai.bean;

/**
 * One visit to the user's profile: the visitor's id and profile.
 */
public class PreviewUser {
    private int previewUserID;
    private User previewUserLocal;

    public int getPreviewUserID() {
        return previewUserID;
    }

    public User getPreviewUserLocal() {
        return previewUserLocal;
    }
}

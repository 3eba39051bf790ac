package com.zx.yueai.bean;

/**
 * One photo of a user's album.
 */
public class AlbumPhotoBean {
    private String photoPreview;

    public String getPhotoPreview() {
        return photoPreview;
    }
}

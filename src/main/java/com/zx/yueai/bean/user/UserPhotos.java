/*
 * Holds one photo record: its own id, the owning userID, an audit status and the image and preview
 * strings. All five values are set together by the constructor and can be changed one by one
 * through setters.
 */
package com.zx.yueai.bean.user;

public class UserPhotos {

    private int id;
    private int userID;
    private int auditStatus;
    private String photo;
    private String photoPreview;

    /**
     * This is the only constructor, so every instance must be built with all five values.
     */
    public UserPhotos(int id, int userID, int auditStatus, String photo, String photoPreview) {
        this.id = id;
        this.userID = userID;
        this.auditStatus = auditStatus;
        this.photo = photo;
        this.photoPreview = photoPreview;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoPreview() {
        return photoPreview;
    }

    public void setPhotoPreview(String photoPreview) {
        this.photoPreview = photoPreview;
    }
}

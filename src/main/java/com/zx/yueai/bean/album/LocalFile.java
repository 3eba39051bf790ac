/*
 * Holds one device picture's location and EXIF orientation as plain mutable fields; AlbumFile
 * extends it with a tick flag and AlbumFolder groups those, so whatever scans the device fills
 * these setters before the picker reads them.
 */
package com.zx.yueai.bean.album;

/**
 * A picture found on the device: its uri, thumbnail uri and EXIF orientation.
 */
public class LocalFile {
    private String originalUri;
    private String thumbnailUri;
    private int orientation;

    public String getOriginalUri() {
        return originalUri;
    }

    public void setOriginalUri(String originalUri) {
        this.originalUri = originalUri;
    }

    public String getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(String thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}

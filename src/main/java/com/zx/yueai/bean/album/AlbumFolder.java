package com.zx.yueai.bean.album;

import java.util.List;

/**
 * A folder of the album picker with its pictures.
 */
public class AlbumFolder {
    private String title;
    private List<AlbumFile> files;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AlbumFile> getFiles() {
        return files;
    }

    public void setFiles(List<AlbumFile> files) {
        this.files = files;
    }
}

package com.zx.yueai.bean.album;

/**
 * One picture of the album picker and whether it is ticked.
 */
public class AlbumFile extends LocalFile {
    private boolean select;

    public boolean getSelect() {
        return select;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

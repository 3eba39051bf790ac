package com.zx.yueai.bean;

/**
 * One row of the mine tab: type picks the screen it opens.
 */
public class MineSet {
    private final int type;
    private final int img;
    private final String title;
    private final String desc;

    public MineSet(int type, int img, String title, String desc) {
        this.type = type;
        this.img = img;
        this.title = title;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}

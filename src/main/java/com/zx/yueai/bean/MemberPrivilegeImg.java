package com.zx.yueai.bean;

/**
 * One membership privilege of the member centre: title, line and icon.
 */
public class MemberPrivilegeImg {
    private String title;
    private String subTitle;
    private int img;

    public MemberPrivilegeImg(String title, String subTitle, int img) {
        this.title = title;
        this.subTitle = subTitle;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImg() {
        return img;
    }
}

package com.zx.yueai.bean.user;

/**
 * A label shown on a user's detail page.
 */
public class UserLabel {
    private final int id;
    private final String label;

    public UserLabel(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}

package com.zx.yueai.base;

/**
 * What every screen, fragment and dialog that a presenter talks to can do.
 */
public interface BaseView {
    void showToast(String msg);
}

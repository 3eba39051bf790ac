/*
 * Contract for a loading indicator: show or dismiss it, ask whether it shows, control cancelling,
 * and change its message.
 */
package com.zx.yueai.util.rxutil2.subsciber.impl;

/**
 * 显示Loading的接口
 */
public interface IProgressLoader {

    void showLoading();

    void dismissLoading();

    void setCancelable(boolean flag);

    void setOnProgressCancelListener(OnProgressCancelListener listener);

    boolean isLoading();

    /**
     * updateMessage资源信息
     */
    void updateMessage(String message);

}

/*
 * Presenter for ImgCropView that adds nothing beyond BasePresenter's constructor.
 */
package com.zx.yueai.ui.imgcrop;

import com.zx.yueai.base.BasePresenter;

public class ImgCropPresenter extends BasePresenter<ImgCropView> {
    public ImgCropPresenter(ImgCropView mvpView) {
        super(mvpView);
    }
}

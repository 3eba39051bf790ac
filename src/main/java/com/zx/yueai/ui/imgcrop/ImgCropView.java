/*
 * View contract with no methods beyond those BaseView declares.
 */
package com.zx.yueai.ui.imgcrop;

import com.zx.yueai.base.BaseView;

public interface ImgCropView extends BaseView {
}

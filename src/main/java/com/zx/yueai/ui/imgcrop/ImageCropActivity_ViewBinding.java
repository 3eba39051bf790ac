/*
 * Finds the three views declared by ImageCropActivity's annotated fields and assigns them when
 * constructed; unbind clears them again.
 */
package com.zx.yueai.ui.imgcrop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.ImageCroppingView;

public class ImageCropActivity_ViewBinding implements Unbinder {
  private ImageCropActivity target;

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageCropActivity_ViewBinding(ImageCropActivity target, View source) {
    this.target = target;

    target.imgCropView = Utils.findRequiredViewAsType(source, R.id.img_crop_img, "field 'imgCropView'", ImageCroppingView.class);
    target.btCropSelect = Utils.findRequiredViewAsType(source, R.id.bt_crop_select, "field 'btCropSelect'", Button.class);
    target.btCropCancel = Utils.findRequiredViewAsType(source, R.id.bt_crop_cancel, "field 'btCropCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageCropActivity target = this.target;
    // A second unbind call is rejected; target is nulled right after this check so the check
    // works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCropView = null;
    target.btCropSelect = null;
    target.btCropCancel = null;
  }
}

/*
 * Binds EditXuanYanActivity's ed_nickname EditText and releases it again. Construction fails if
 * the id is missing or is not an EditText, and unbind may run only once.
 */
package com.zx.yueai.ui.particulars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class EditXuanYanActivity_ViewBinding implements Unbinder {
  private EditXuanYanActivity target;

  @UiThread
  public EditXuanYanActivity_ViewBinding(EditXuanYanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditXuanYanActivity_ViewBinding(EditXuanYanActivity target, View source) {
    this.target = target;

    target.ed_nickname = Utils.findRequiredViewAsType(source, R.id.ed_nickname, "field 'ed_nickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditXuanYanActivity target = this.target;
    // A repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_nickname = null;
  }
}

/*
 * Connects EditCompanyActivity's edCompany field to the ed_company EditText in a source view,
 * which by default is the window's decor view, and nulls the field on unbind. A second unbind
 * throws IllegalStateException because target has already been cleared.
 */
package com.zx.yueai.ui.particulars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class EditCompanyActivity_ViewBinding implements Unbinder {
  private EditCompanyActivity target;

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCompanyActivity_ViewBinding(EditCompanyActivity target, View source) {
    this.target = target;

    // Throws if ed_company is missing or is not an EditText.
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.ed_company, "field 'edCompany'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edCompany = null;
  }
}

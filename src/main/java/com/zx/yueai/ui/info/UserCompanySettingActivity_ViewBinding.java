/*
 * Assigns the company EditText and the confirm button to UserCompanySettingActivity's fields from
 * a root view, and sets them to null in unbind.
 */
package com.zx.yueai.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class UserCompanySettingActivity_ViewBinding implements Unbinder {
  private UserCompanySettingActivity target;

  @UiThread
  public UserCompanySettingActivity_ViewBinding(UserCompanySettingActivity target) {
    // Uses the window's decor view as the default search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCompanySettingActivity_ViewBinding(UserCompanySettingActivity target, View source) {
    this.target = target;

    target.etUserCompany = Utils.findRequiredViewAsType(source, R.id.et_user_company, "field 'etUserCompany'", EditText.class);
    target.btUserCompanyOk = Utils.findRequiredViewAsType(source, R.id.bt_user_company_ok, "field 'btUserCompanyOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCompanySettingActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserCompany = null;
    target.btUserCompanyOk = null;
  }
}

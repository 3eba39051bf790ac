package com.zx.yueai.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class UserSettingBasicsInfoActivity_ViewBinding implements Unbinder {
  private UserSettingBasicsInfoActivity target;

  @UiThread
  public UserSettingBasicsInfoActivity_ViewBinding(UserSettingBasicsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingBasicsInfoActivity_ViewBinding(UserSettingBasicsInfoActivity target,
      View source) {
    this.target = target;

    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.rbtSexMan = Utils.findRequiredViewAsType(source, R.id.rbt_sex_man, "field 'rbtSexMan'", RadioButton.class);
    target.rbtSexWomen = Utils.findRequiredViewAsType(source, R.id.rbt_sex_women, "field 'rbtSexWomen'", RadioButton.class);
    target.btRegisterOk = Utils.findRequiredViewAsType(source, R.id.bt_register_ok, "field 'btRegisterOk'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingBasicsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.rbtSexMan = null;
    target.rbtSexWomen = null;
    target.btRegisterOk = null;
  }
}

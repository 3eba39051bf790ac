/*
 * Finds the fourteen views declared by UserInfoSettingActivity's annotated fields, each by id and
 * expected type, and assigns them directly to its package-visible fields. unbind sets the same
 * fourteen fields to null and drops the reference to the activity.
 */
package com.zx.yueai.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  private UserInfoSettingActivity target;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Without a source view the search starts at the decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, instead of returning null, when an id is missing or has
    // another type; the quoted field name identifies the field in that error.
    target.imgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'imgHeader'", FrameLayout.class);
    target.rvUserAge = Utils.findRequiredViewAsType(source, R.id.rv_user_age, "field 'rvUserAge'", RelativeLayout.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserHome = Utils.findRequiredViewAsType(source, R.id.tv_user_home, "field 'tvUserHome'", TextView.class);
    target.rvUserHome = Utils.findRequiredViewAsType(source, R.id.rv_user_home, "field 'rvUserHome'", RelativeLayout.class);
    target.tvUserWork = Utils.findRequiredViewAsType(source, R.id.tv_user_work, "field 'tvUserWork'", TextView.class);
    target.rvUserWork = Utils.findRequiredViewAsType(source, R.id.rv_user_work, "field 'rvUserWork'", RelativeLayout.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.rvUserHeight = Utils.findRequiredViewAsType(source, R.id.rv_user_height, "field 'rvUserHeight'", RelativeLayout.class);
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_user_weight, "field 'tvUserWeight'", TextView.class);
    target.rvUserWeight = Utils.findRequiredViewAsType(source, R.id.rv_user_weight, "field 'rvUserWeight'", RelativeLayout.class);
    target.btRegisterNextStep = Utils.findRequiredViewAsType(source, R.id.bt_register_next_step, "field 'btRegisterNextStep'", Button.class);
    // btJump is cast to AppCompatButton while btRegisterNextStep uses plain Button, matching each
    // field's declared type.
    target.btJump = Utils.findRequiredViewAsType(source, R.id.bt_jump, "field 'btJump'", AppCompatButton.class);
    // The id img_user_face maps to the field imgUserFave; renaming either side means updating this
    // line and the matching line in unbind.
    target.imgUserFave = Utils.findRequiredViewAsType(source, R.id.img_user_face, "field 'imgUserFave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // Unbinding twice throws; target is cleared right after this check so a second call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every view field is null, so any callback that runs after unbind must not touch
    // these views.
    target.imgHeader = null;
    target.rvUserAge = null;
    target.tvUserAge = null;
    target.tvUserHome = null;
    target.rvUserHome = null;
    target.tvUserWork = null;
    target.rvUserWork = null;
    target.tvUserHeight = null;
    target.rvUserHeight = null;
    target.tvUserWeight = null;
    target.rvUserWeight = null;
    target.btRegisterNextStep = null;
    target.btJump = null;
    target.imgUserFave = null;
  }
}

/*
 * Binds the views of EditParticularsActivity's layout into the activity's fields and clears them
 * again, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any given root. Each lookup
 * resolves an id to a RelativeLayout, TextView or UserAvatar. unbind may run once after
 * construction: it drops the stored target first and then nulls every field the constructor
 * filled, so the activity no longer holds these views afterwards.
 */
package com.zx.yueai.ui.particulars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.UserAvatar;

public class EditParticularsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null once unbind has run, and that null is how a
   * second unbind is detected.
   */
  private EditParticularsActivity target;

  @UiThread
  public EditParticularsActivity_ViewBinding(EditParticularsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // is reachable from it. The content view must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditParticularsActivity_ViewBinding(EditParticularsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException, naming the field from the
    // quoted description, when the id is absent under source or the view is not the requested
    // class. The layout must therefore contain every one of these ids before binding.
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.ryMineHeader = Utils.findRequiredViewAsType(source, R.id.ry_mine_header, "field 'ryMineHeader'", RelativeLayout.class);
    target.imgMineHeader = Utils.findRequiredViewAsType(source, R.id.img_mine_header, "field 'imgMineHeader'", UserAvatar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", UserAvatar.class);
    target.rl_yidi = Utils.findRequiredViewAsType(source, R.id.rl_yidi, "field 'rl_yidi'", RelativeLayout.class);
    target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rl_shengao = Utils.findRequiredViewAsType(source, R.id.rl_shengao, "field 'rl_shengao'", RelativeLayout.class);
    target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_shengao = Utils.findRequiredViewAsType(source, R.id.tv_shengao, "field 'tv_shengao'", TextView.class);
    target.rl_hqx = Utils.findRequiredViewAsType(source, R.id.rl_hqx, "field 'rl_hqx'", RelativeLayout.class);
    target.tv_yidi = Utils.findRequiredViewAsType(source, R.id.tv_yidi, "field 'tv_yidi'", TextView.class);
    target.tv_hqx = Utils.findRequiredViewAsType(source, R.id.tv_hqx, "field 'tv_hqx'", TextView.class);
    target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.rl_like_yixing = Utils.findRequiredViewAsType(source, R.id.rl_like_yixing, "field 'rl_like_yixing'", RelativeLayout.class);
    target.tv_enter_yixing = Utils.findRequiredViewAsType(source, R.id.tv_enter_yixing, "field 'tv_enter_yixing'", TextView.class);
    target.tvLoginOut = Utils.findRequiredViewAsType(source, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    target.tv_edit_nickname = Utils.findRequiredViewAsType(source, R.id.tv_edit_nickname, "field 'tv_edit_nickname'", TextView.class);
    target.tv_edit_nickname_botttom = Utils.findRequiredViewAsType(source, R.id.tv_edit_nickname_botttom, "field 'tv_edit_nickname_botttom'", TextView.class);
    target.tv_edit_sex = Utils.findRequiredViewAsType(source, R.id.tv_edit_sex, "field 'tv_edit_sex'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.rl_xuanyan = Utils.findRequiredViewAsType(source, R.id.rl_xuanyan, "field 'rl_xuanyan'", RelativeLayout.class);
    target.tv_edit_xuanyan_botttom = Utils.findRequiredViewAsType(source, R.id.tv_edit_xuanyan_botttom, "field 'tv_edit_xuanyan_botttom'", TextView.class);
    target.ryMyCompany = Utils.findRequiredViewAsType(source, R.id.ry_my_company, "field 'ryMyCompany'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditParticularsActivity target = this.target;
    // A repeated unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the activity as soon as
    // unbinding starts.
    this.target = null;

    // These assignments mirror the constructor one for one. A view added there needs a matching
    // null here, or the activity keeps referencing it after unbind.
    target.rl_nickname = null;
    target.ryMineHeader = null;
    target.imgMineHeader = null;
    target.imgHead = null;
    target.rl_yidi = null;
    target.rl_age = null;
    target.tv_age = null;
    target.rl_shengao = null;
    target.rl_weight = null;
    target.tv_weight = null;
    target.tv_shengao = null;
    target.rl_hqx = null;
    target.tv_yidi = null;
    target.tv_hqx = null;
    target.rl_home = null;
    target.tv_home = null;
    target.rl_like_yixing = null;
    target.tv_enter_yixing = null;
    target.tvLoginOut = null;
    target.tv_edit_nickname = null;
    target.tv_edit_nickname_botttom = null;
    target.tv_edit_sex = null;
    target.tv_company = null;
    target.tv_mobile = null;
    target.tv_role = null;
    target.rl_xuanyan = null;
    target.tv_edit_xuanyan_botttom = null;
    target.ryMyCompany = null;
  }
}

/*
 * Connects MemberCentreActivity's two bound fields to views found in a source view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that source.
 * unbind works once; a second call throws IllegalStateException because target is already null.
 */
package com.zx.yueai.ui.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

public class MemberCentreActivity_ViewBinding implements Unbinder {
  private MemberCentreActivity target;

  @UiThread
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCentreActivity_ViewBinding(MemberCentreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.rvMemberPrivilege = Utils.findRequiredViewAsType(source, R.id.rv_member_privilege, "field 'rvMemberPrivilege'", SRecyclerView.class);
    target.mus_member_center = Utils.findRequiredViewAsType(source, R.id.mus_member_center, "field 'mus_member_center'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCentreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.rvMemberPrivilege = null;
    target.mus_member_center = null;
  }
}

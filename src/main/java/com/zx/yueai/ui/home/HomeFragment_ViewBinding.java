/*
 * Looks up the home tab's list and status view in the fragment's root view and assigns them to its
 * fields; unbind clears them so the fragment stops holding those views.
 */
package com.zx.yueai.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

/**
 * Binds the home tab's list and its status view by id in the fragment's root view.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.sr_home = Utils.findRequiredViewAsType(source, R.id.sr_home, "field 'sr_home'", SRecyclerView.class);
    target.mus_home = Utils.findRequiredViewAsType(source, R.id.mus_home, "field 'mus_home'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails here, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sr_home = null;
    target.mus_home = null;
  }
}

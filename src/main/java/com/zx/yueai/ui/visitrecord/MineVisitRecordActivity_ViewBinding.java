/*
 * Finds the list view and the status view by id, in the given root or in the activity's window
 * decor view, and assigns them to the activity's fields. findRequiredViewAsType checks that each
 * view is present and of the expected type. unbind clears those fields and the held target.
 */
package com.zx.yueai.ui.visitrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.MultipleStatusView;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

public class MineVisitRecordActivity_ViewBinding implements Unbinder {
  private MineVisitRecordActivity target;

  @UiThread
  public MineVisitRecordActivity_ViewBinding(MineVisitRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineVisitRecordActivity_ViewBinding(MineVisitRecordActivity target, View source) {
    this.target = target;

    target.rvMineVisitRecord = Utils.findRequiredViewAsType(source, R.id.rv_mine_visit_record, "field 'rvMineVisitRecord'", SRecyclerView.class);
    target.mine_record = Utils.findRequiredViewAsType(source, R.id.mine_record, "field 'mine_record'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineVisitRecordActivity target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMineVisitRecord = null;
    target.mine_record = null;
  }
}

/*
 * Connects UserPersonInfoActivity's @BindView fields to the views in its layout and releases them
 * again. Each field is looked up by id in a source view and cast to its declared type. unbind sets
 * every field to null and can run only once.
 */
package com.zx.yueai.ui.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;

public class UserPersonInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the bindings as cleared.
     */
    private UserPersonInfoActivity target;

    @UiThread
    public UserPersonInfoActivity_ViewBinding(UserPersonInfoActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPersonInfoActivity_ViewBinding(UserPersonInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type. A layout change that drops or retypes one of these ids
        // therefore breaks the screen at bind time.
        target.tvUserPersonLabel = Utils.findRequiredViewAsType(source, R.id.tv_user_person_label, "field 'tvUserPersonLabel'", TextView.class);
        target.rvUserPersonLabel = Utils.findRequiredViewAsType(source, R.id.rv_user_person_label, "field 'rvUserPersonLabel'", RelativeLayout.class);
        target.tvUserVisitCity = Utils.findRequiredViewAsType(source, R.id.tv_user_visit_city, "field 'tvUserVisitCity'", TextView.class);
        target.rvUserVisitCity = Utils.findRequiredViewAsType(source, R.id.rv_user_visit_city, "field 'rvUserVisitCity'", RelativeLayout.class);
        target.tvUserLikeGirl = Utils.findRequiredViewAsType(source, R.id.tv_user_like_girl, "field 'tvUserLikeGirl'", TextView.class);
        target.rvUserLikeGirl = Utils.findRequiredViewAsType(source, R.id.rv_user_like_girl, "field 'rvUserLikeGirl'", RelativeLayout.class);
        target.btUserPersonInfoOk = Utils.findRequiredViewAsType(source, R.id.bt_user_person_info_ok, "field 'btUserPersonInfoOk'", Button.class);
        target.tvUserLikeGirlTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_like_girl_title, "field 'tvUserLikeGirlTitle'", TextView.class);
        target.btJump = Utils.findRequiredViewAsType(source, R.id.bt_jump, "field 'btJump'", AppCompatButton.class);
        target.etUserPersonManifesto = Utils.findRequiredViewAsType(source, R.id.et_user_person_manifesto, "field 'etUserPersonManifesto'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPersonInfoActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first and the local copy is used for the nulling below, so the
        // bindings count as cleared before the views are released.
        this.target = null;

        target.tvUserPersonLabel = null;
        target.rvUserPersonLabel = null;
        target.tvUserVisitCity = null;
        target.rvUserVisitCity = null;
        target.tvUserLikeGirl = null;
        target.rvUserLikeGirl = null;
        target.btUserPersonInfoOk = null;
        target.tvUserLikeGirlTitle = null;
        target.btJump = null;
        target.etUserPersonManifesto = null;
    }
}

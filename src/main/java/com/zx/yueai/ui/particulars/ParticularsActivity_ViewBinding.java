/*
 * Butter Knife view binding for ParticularsActivity. The constructor looks up each view id in the
 * given root and stores the view in the matching activity field, and unbind sets those fields back
 * to null. Both constructors are marked for the UI thread. Binding must come after the layout is
 * set, or the lookups fail.
 */
package com.zx.yueai.ui.particulars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zx.yueai.R;
import com.zx.yueai.weight.ParticularsItemLayout;
import com.zx.yueai.weight.ZxPhotoBrowseBander;
import com.zx.yueai.weight.flow.FlowTagLayout;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

public class ParticularsActivity_ViewBinding implements Unbinder {
    private ParticularsActivity target;

    @UiThread
    public ParticularsActivity_ViewBinding(ParticularsActivity target) {
        // With no root given, the window's decor view is searched, which holds the activity's
        // whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParticularsActivity_ViewBinding(ParticularsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or the view has a different type.
        // The quoted field name is used in that error message.
        target.particulars_src = Utils.findRequiredViewAsType(source, R.id.particulars_src, "field 'particulars_src'", LinearLayout.class);
        target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
        target.img_user_renzheng = Utils.findRequiredViewAsType(source, R.id.img_user_renzheng, "field 'img_user_renzheng'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tv_user_data = Utils.findRequiredViewAsType(source, R.id.tv_user_data, "field 'tv_user_data'", TextView.class);
        target.rvUserNikename = Utils.findRequiredViewAsType(source, R.id.rv_user_nikename, "field 'rvUserNikename'", ParticularsItemLayout.class);
        target.rvUserAge = Utils.findRequiredViewAsType(source, R.id.rv_user_age, "field 'rvUserAge'", ParticularsItemLayout.class);
        target.rvUserHome = Utils.findRequiredViewAsType(source, R.id.rv_user_home, "field 'rvUserHome'", ParticularsItemLayout.class);
        target.rvUserHeight = Utils.findRequiredViewAsType(source, R.id.rv_user_height, "field 'rvUserHeight'", ParticularsItemLayout.class);
        target.rvUserWeight = Utils.findRequiredViewAsType(source, R.id.rv_user_weight, "field 'rvUserWeight'", ParticularsItemLayout.class);
        target.rvLoveUser = Utils.findRequiredViewAsType(source, R.id.rv_love_user, "field 'rvLoveUser'", ParticularsItemLayout.class);
        target.rvUserAcceptPlace = Utils.findRequiredViewAsType(source, R.id.rv_user_accept_place, "field 'rvUserAcceptPlace'", ParticularsItemLayout.class);
        target.rvUserMakeLove = Utils.findRequiredViewAsType(source, R.id.rv_user_make_love, "field 'rvUserMakeLove'", ParticularsItemLayout.class);
        target.tvLoveChat = Utils.findRequiredViewAsType(source, R.id.tv_love_chat, "field 'tvLoveChat'", TextView.class);
        target.rvUserPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.rv_user_photo_album, "field 'rvUserPhotoAlbum'", SRecyclerView.class);
        target.flow_user_label = Utils.findRequiredViewAsType(source, R.id.flow_user_label, "field 'flow_user_label'", FlowTagLayout.class);
        target.flow_user_city = Utils.findRequiredViewAsType(source, R.id.flow_user_city, "field 'flow_user_city'", FlowTagLayout.class);
        target.tv_city_count = Utils.findRequiredViewAsType(source, R.id.tv_city_count, "field 'tv_city_count'", TextView.class);
        // The fl_top id is bound to the banner field, so here the layout id and the field name
        // differ.
        target.zxPhotoBrowseBander = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'zxPhotoBrowseBander'", ZxPhotoBrowseBander.class);
        target.tv_lable_count = Utils.findRequiredViewAsType(source, R.id.tv_lable_count, "field 'tv_lable_count'", TextView.class);
        target.tv_user_sign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'tv_user_sign'", TextView.class);
        target.sr_like_user = Utils.findRequiredViewAsType(source, R.id.sr_like_user, "field 'sr_like_user'", SRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParticularsActivity target = this.target;
        // A second unbind throws, because the first one clears target before nulling the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null; setAlbumPhotos checks the banner field
        // for this case.
        target.particulars_src = null;
        target.userSex = null;
        target.img_user_renzheng = null;
        target.llBottom = null;
        target.tvUserName = null;
        target.tv_user_data = null;
        target.rvUserNikename = null;
        target.rvUserAge = null;
        target.rvUserHome = null;
        target.rvUserHeight = null;
        target.rvUserWeight = null;
        target.rvLoveUser = null;
        target.rvUserAcceptPlace = null;
        target.rvUserMakeLove = null;
        target.tvLoveChat = null;
        target.rvUserPhotoAlbum = null;
        target.flow_user_label = null;
        target.flow_user_city = null;
        target.tv_city_count = null;
        target.zxPhotoBrowseBander = null;
        target.tv_lable_count = null;
        target.tv_user_sign = null;
        target.sr_like_user = null;
    }
}

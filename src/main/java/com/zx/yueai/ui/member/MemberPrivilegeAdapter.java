/*
 * Binds each privilege entry to an item_member_privilege row, filling in its image, title and
 * subtitle from the entry.
 */
package com.zx.yueai.ui.member;

import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.bean.MemberPrivilegeImg;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;

public class MemberPrivilegeAdapter extends BaseSRVAdapter<MemberPrivilegeImg> {

    public MemberPrivilegeAdapter(ArrayList<MemberPrivilegeImg> data) {
        super(data, R.layout.item_member_privilege);
    }

    /**
     * pos is unused, so each row depends only on its own entry. getImg goes to setImageResource,
     * which means it must hold a drawable resource id such as R.mipmap.img_changliao.
     */
    @Override
    public void onBindView(SRVHolder holder, MemberPrivilegeImg data, int pos) {
        ((ImageView) holder.getView(R.id.img_member_privilege)).setImageResource(data.getImg());
        ((TextView) holder.getView(R.id.tv_member_privilege_title)).setText(data.getTitle());
        ((TextView) holder.getView(R.id.tv_member_privilege_sub_title)).setText(data.getSubTitle());
    }

}

/*
 * Binds each visitor row. The avatar, the sex and age badge, the nickname and the last login time
 * come from getPreviewUserLocal(). Tapping the row opens ParticularsActivity for that user, and
 * the chat button opens a one-to-one chat. Rows use the item_mine_visit_record layout and are
 * backed by the list passed to the constructor.
 */
package com.zx.yueai.ui.visitrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMConversationType;
import com.zx.yueai.R;
import com.zx.yueai.bean.PreviewUser;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.particulars.ParticularsActivity;
import com.zx.yueai.util.DateUtil;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.weight.SexView;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;

public class MineVisitRecordAdapter extends BaseSRVAdapter<PreviewUser> {
    private Context mContext;

    public MineVisitRecordAdapter(Context context, ArrayList<PreviewUser> list) {
        super(list, R.layout.item_mine_visit_record);
        mContext = context;
    }

    @Override
    public void onBindView(SRVHolder holder, final PreviewUser data, int position) {

        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        SexView sex_age = holder.getView(R.id.sex_age);
        // A null entry gets no details and no row click.
        if (data != null) {
            if (data.getPreviewUserLocal() != null) {
                String url = data.getPreviewUserLocal().getAvatarPreView();
                // An empty or null avatar URL falls back to a bundled default head image instead
                // of loading a URL.
                if (TextUtils.isEmpty(url)) {
                    ImageLoadUtils.init(mContext).setDrawable(R.mipmap.defult_man_head).setImageView(holder.getImageView(R.id.img_visit_header)).loadDrawable();
                } else {
                    holder.setImageView(mContext, R.id.img_visit_header, url);
                }
                sex_age.serSexAge(data.getPreviewUserLocal().getSex(), data.getPreviewUserLocal().getBirthdayLabel());
                // The last login time is parsed with DateUtil.getDateAll and then formatted by
                // getTimestampString for the visit time label.
                holder.setTextView(R.id.tv_visit_name, data.getPreviewUserLocal().getNickname())
                        .setTextView(R.id.tv_visit_look_time, DateUtil.getTimestampString(DateUtil.getDateAll(data.getPreviewUserLocal().getLastLoginTime())));
            }
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ParticularsActivity.class);
                    Bundle bundle = new Bundle();
                    // The profile screen receives the user id under "userInfoId" and the nickname
                    // under "userNikeName". The nickname is null when no local details exist.
                    bundle.putInt("userInfoId", data.getPreviewUserID());
                    bundle.putString("userNikeName", data.getPreviewUserLocal() == null ? null : data.getPreviewUserLocal().getNickname());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        holder.getView(R.id.bt_chat_visit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat peer id is the visitor id prefixed with "u", so user 42 becomes "u42".
                ChatImActivity.navToChat(mContext, "u" + data.getPreviewUserID(), TIMConversationType.C2C);
            }
        });
    }
}

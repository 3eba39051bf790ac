/*
 * Shows each User as a row of item_user_detail_like_user, with the avatar preview image and the
 * nickname.
 */
package com.zx.yueai.ui.particulars;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.yueai.R;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.DensityUtil;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;

public class LikeUserAdapter extends BaseSRVAdapter<User> {
    private Context mContext;

    public LikeUserAdapter(Context mContext, ArrayList<User> mData) {
        super(mData, R.layout.item_user_detail_like_user);
        this.mContext = mContext;
    }

    @Override
    public void onBindView(SRVHolder holder, User model, int position) {
        // Loads the avatar URL into user_head with rounding and a 2 dp corner radius, which
        // DensityUtil converts to pixels for the current screen. The nickname is then set as plain
        // text.
        ImageView user_head = holder.getImageView(R.id.user_head);
        TextView user_name = holder.getTextView(R.id.user_name);
        ImageLoadUtils.init(mContext).setUrl(model.getAvatarPreView()).setRound(true).setRadius(DensityUtil.dip2px(2.0F)).setImageView(user_head).loadUrl();
        user_name.setText(model.getNickname());
    }
}

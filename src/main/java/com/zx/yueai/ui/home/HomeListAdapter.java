/*
 * Binds each User in the home grid to a card showing avatar, nickname, company, declaration,
 * verification badge and sex/age. When company or declaration is empty, fixed placeholder text is
 * shown instead. Tapping a card starts ParticularsActivity with the user's id and nickname in the
 * extras under "userInfoId" and "userNikeName".
 */
package com.zx.yueai.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zx.yueai.R;
import com.zx.yueai.bean.User;
import com.zx.yueai.ui.particulars.ParticularsActivity;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.weight.SexView;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;

public class HomeListAdapter extends BaseSRVAdapter<User> {
    private Context context;

    public HomeListAdapter(Context context, ArrayList<User> datas) {
        super(datas, R.layout.home_layout_item_layout);
        this.context = context;
    }

    @Override
    public void onBindView(SRVHolder holder, final User data, int position) {
        LinearLayout home_list_ll_out = holder.getView(R.id.home_list_ll_out);
        ImageView iv_auth = holder.getView(R.id.iv_auth);
        SexView sex_rank = holder.getView(R.id.sex_rank);
        /**item点击*/
        home_list_ll_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started from the context given to the constructor.
                Intent intent = new Intent(context, ParticularsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("userInfoId", data.getId());
                bundle.putString("userNikeName" , data.getNickname());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // With an empty avatar URL no load is started, and the image view is cleared, so a reused
        // row shows no earlier user's picture.
        if(!TextUtils.isEmpty(data.getAvatarPreView())){
            ImageLoadUtils.init(context)
                    .setUrl(data.getAvatarPreView())
                    .setImageView(holder.getImageView(R.id.img_user_head))
                    .loadUrl();
        }else {
            ImageLoadUtils.init(context)
                    .setImageView(holder.getImageView(R.id.img_user_head))
                    .loadDrawable();
        }
        // trim drops leading and trailing whitespace from the nickname before it is shown.
        holder.getTextView(R.id.home_list_item_nickname).setText(data.getNickname().trim());
        if(TextUtils.isEmpty(data.getCompanyName())){
            holder.getTextView(R.id.home_list_item_company).setText("工作保密奥，私聊问下吧");
        }else {
            holder.getTextView(R.id.home_list_item_company).setText(data.getCompanyName());
        }
        if(TextUtils.isEmpty(data.getDeclaration())){
            holder.getTextView(R.id.home_list_item_declaration).setText("宣言：ta还没设置宣言，提醒ta");
        }else {
            holder.getTextView(R.id.home_list_item_declaration).setText("宣言："+data.getDeclaration());
        }
        // GONE rather than INVISIBLE, so an unverified card leaves no gap where the badge would
        // be.
        if (data.isAuthentication()){
            iv_auth.setVisibility(View.VISIBLE);
        }else {
            iv_auth.setVisibility(View.GONE);
        }
        // The sex value and the birthday label are both handed to the custom view, which renders
        // them together.
        sex_rank.serSexAge(data.getSex(),data.getBirthdayLabel());
    }
}

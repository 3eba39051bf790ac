/*
 * Shows a checkable list of users and tracks which ones are selected. The selection starts as a
 * copy of every given user, so each row begins checked. Tapping a row flips its box and removes
 * the user from the selection or adds it back. getSelectChatUser exposes that live selection.
 */
package com.zx.yueai.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zx.yueai.R;
import com.zx.yueai.bean.User;
import com.zx.yueai.util.ImageLoadUtils;
import com.zx.yueai.weight.srecyclerview.BaseSRVAdapter;
import com.zx.yueai.weight.srecyclerview.SRVHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatUserListAdpater extends BaseSRVAdapter<User> {
    private Context context;
    /**
     * Selected users; contains and remove compare entries with User.equals.
     */
    private List<User> selectChatUser;
    /**
     * The selection is copied once here, so users added to datas later start unchecked.
     */
    public ChatUserListAdpater(Context context,  ArrayList<User> datas) {
        super(datas, R.layout.item_chat_user_info);
        this.context = context;
        selectChatUser = new ArrayList<>(datas);
    }

    @Override
    public void onBindView(SRVHolder holder, User data, int position) {
        final CheckBox checkBox = holder.getView(R.id.check_box_chat_user);
        // The check state is set again from the selection on every bind, because a reused holder
        // would otherwise keep the previous user's check mark.
        checkBox.setChecked(selectChatUser.contains(data));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(checkBox.isChecked()){
                   checkBox.setChecked(false);
                   selectChatUser.remove(data);
               } else {
                   checkBox.setChecked(true);
                   selectChatUser.add(data);
               }
            }
        });
        holder.getTextView(R.id.tv_user_nike_name).setText(data.getNickname());
        ImageLoadUtils.init(context)
                .setUrl(data.getAvatarPreView())
                .setRound(true)
                .setRadius(3)
                .setImageView(holder.getImageView(R.id.img_user_head))
                .loadUrl();
    }
    public  List<User> getSelectChatUser(){
        // Returns the adapter's own list rather than a copy, so the caller sees taps made
        // afterwards.
        return selectChatUser;
    }
}

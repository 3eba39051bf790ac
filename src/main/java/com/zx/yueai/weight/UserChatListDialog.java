/*
 * Dialog that lists users in a three-column grid and confirms a greeting to the ones selected. The
 * constructor applies the Dialog style and layout and finds the views. setChatUserInfoList must be
 * called before the chat button is tapped or getSelectChatUser is used, because it creates the
 * adapter that holds the selection. Tapping chat shows a prompt toast when nothing is selected;
 * otherwise it shows a success toast and dismisses.
 */
package com.zx.yueai.weight;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;

import com.zx.yueai.R;
import com.zx.yueai.bean.User;
import com.zx.yueai.ui.home.ChatUserListAdpater;
import com.zx.yueai.util.ToastUtils;
import com.zx.yueai.weight.srecyclerview.SRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class UserChatListDialog extends Dialog implements View.OnClickListener {

    private Button btChat;
    private SRecyclerView rvChatUserList;
    private ArrayList<User> chatUserInfoList;
    private ChatUserListAdpater chatUserListAdpater;


    public UserChatListDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_chat_user_list);
        initView();
    }

    private void initView() {
        btChat = (Button) findViewById(R.id.bt_chat);
        rvChatUserList = (SRecyclerView) findViewById(R.id.rv_chat_user_list);
        btChat.setOnClickListener(this);
    }


    /**
     * Each call replaces the adapter and adds one more spacing decoration on top of any added by
     * earlier calls.
     */
    public void setChatUserInfoList(ArrayList<User> chatUserInfoList) {
        this.chatUserInfoList = chatUserInfoList;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        int margin = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_10);
        // The span of 3 matches the grid's three columns, and the spacing is the margin_10
        // dimension in pixels.
        UserRemainItemDecoration userRemainItemDecoration = new UserRemainItemDecoration(margin, 3);
        rvChatUserList.setLayoutManager(gridLayoutManager);
        rvChatUserList.addItemDecoration(userRemainItemDecoration);
        chatUserListAdpater = new ChatUserListAdpater(getContext(), this.chatUserInfoList);
        rvChatUserList.setAdapter(chatUserListAdpater);
    }

    /**
     * Skips show when the dialog is already on screen.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }


    /**
     * 获取选中的用户
     */
    public List<User> getSelectChatUser() {
        // The selection lives in the adapter; this dialog keeps no copy of it.
        return chatUserListAdpater.getSelectChatUser();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_chat:
                // A null result and an empty list are both treated as no selection.
                if (getSelectChatUser() == null || getSelectChatUser().size() == 0) {
                    ToastUtils.showShort("请选择至少一位打招呼");
                } else {
                    ToastUtils.showShort("打招呼成功");
                    dismiss();
                }
                break;
        }
    }
}

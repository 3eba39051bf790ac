/*
 * Runs one IM chat. navToChat starts it with the partner's identifier and conversation type; it
 * then loads up to 20 recent messages, marks them read and listens on MessageEvent for new ones
 * from that partner until it is destroyed. A sent text is shown and queued in DbManage for upload
 * only after the IM SDK reports success. The presenter is asked for the partner's profile, and
 * setUser puts that into the toolbar and adapter.
 */
package com.zx.yueai.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.zx.im.event.MessageEvent;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseActivity;
import com.zx.yueai.base.BaseApp;
import com.zx.yueai.bean.User;
import com.zx.yueai.bean.db.HxChatRecordTable;
import com.zx.yueai.bean.db.HxUser;
import com.zx.yueai.db.DbManage;
import com.zx.yueai.im.MessageFactory;
import com.zx.yueai.im.message.Message;
import com.zx.yueai.im.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The chat with one IM user: the conversation's messages, the partner's profile, and an input bar
 * that sends text. Each text sent is also kept for upload (UploadChatRecordService).
 */
public class ChatImActivity extends BaseActivity<ChatMainPresenter> implements ChatMainView, Observer {

    /**
     * The partner's IM identifier as passed to navToChat; incoming messages are filtered by
     * comparing their sender with it.
     */
    private String identify;
    //对方的用户id,不带"u"
    private String userId;
    private TIMConversation conversation;
    private final List<Message> messages = new ArrayList<>();
    private ChatImAdapter adapter;
    private ListView listView;
    private EditText input;

    public static void navToChat(Context context, String identify, TIMConversationType type) {
        Intent intent = new Intent(context, ChatImActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context,
        // such as a service or the application.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_chat_im;
    }

    @Override
    protected ChatMainPresenter createPresenter() {
        return new ChatMainPresenter(this);
    }

    @Override
    protected void initViews() {
        setToolBarHasBack("");
        listView = (ListView) getViewByID(R.id.lv_chat);
        input = (EditText) getViewByID(R.id.input);
        getViewByID(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(input.getText().toString());
            }
        });
    }

    @Override
    protected void initEvents() {
        identify = getIntent().getStringExtra("identify");
        // Dropping the first character gives the app's user id: "u42" gives "42", which the
        // adapter, the presenter and the upload queue all use.
        userId = identify.substring(1);
        conversation = TIMManager.getInstance().getConversation(
                (TIMConversationType) getIntent().getSerializableExtra("type"), identify);
        adapter = new ChatImAdapter(this, R.layout.item_message, messages);
        User me = BaseApp.getInstance().getLoginUser();
        if (me != null) adapter.setMyAvater(me.getAvatarPreView());
        // Until the presenter answers, the partner is known only by id, with no avatar or name.
        adapter.setUserAvater(null, userId, null);
        listView.setAdapter(adapter);
        // Asks for up to 20 messages; the loop below walks the received list from its end, so rows
        // appear in the reverse of the callback order.
        new TIMConversationExt(conversation).getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> list) {
                for (int i = list.size() - 1; i >= 0; i--) show(list.get(i));
            }
        });
        new TIMConversationExt(conversation).setReadMessage();
        // onDestroy removes this observer again, so the closed screen gets no further updates.
        MessageEvent.getInstance().addObserver(this);
        mvpPresenter.getUserData(userId);
    }

    private void show(TIMMessage timMessage) {
        Message message = MessageFactory.getMessage(timMessage);
        if (message == null) return;
        messages.add(message);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest row after each addition.
        listView.setSelection(messages.size() - 1);
    }

    private void send(final String text) {
        // The emptiness check trims, but the untrimmed text is sent and stored, so "  hi " goes
        // out as is; a blank input sends nothing.
        if (TextUtils.isEmpty(text.trim())) return;
        conversation.sendMessage(new TextMessage(text).getMessage(), new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                showToast(desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                show(timMessage);
                // The record is stored only on success, so a failed send never enters the upload
                // queue; it uses userId without the prefix.
                DbManage.getDbManage().insertHxChatRecord(new HxChatRecordTable(userId, text));
                sendMessgaeSucess();
            }
        });
    }

    @Override
    public void sendMessgaeSucess() {
        input.setText("");
    }

    @Override
    public void setUser(HxUser user) {
        setToolBarHasBack(user.getNickName());
        adapter.setUserAvater(user.getAvater(), user.getUserName(), user.getNickName());
    }

    /**
     * A new message from the partner shows at once and counts as read.
     */
    @Override
    public void update(Observable observable, Object data) {
        TIMMessage msg = (TIMMessage) data;
        // Own messages and messages from other conversations are ignored.
        if (!msg.isSelf() && identify.equals(msg.getSender())) {
            show(msg);
            new TIMConversationExt(conversation).setReadMessage();
        }
    }

    @Override
    protected void onDestroy() {
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}

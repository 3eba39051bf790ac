/*
 * Shows the IM conversations in a list and keeps the list and MainActivity's unread badge current.
 * The field conversations is the adapter's own backing list, so each rebuild clears and refills it
 * in place and then notifies the adapter. refresh re-reads the SDK's conversation list on every
 * resume and on every MessageEvent or RefreshEvent notification, because update and updateMessage
 * both end in refresh. Each row then asks for its last message and the partner's profile, and
 * fills its views from those callbacks. A tap opens the chat with that row's peer.
 */
package com.zx.yueai.ui.immessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.zx.im.event.MessageEvent;
import com.zx.im.event.RefreshEvent;
import com.zx.yueai.R;
import com.zx.yueai.base.BaseFragment;
import com.zx.yueai.base.BasePresenter;
import com.zx.yueai.im.FriendManager;
import com.zx.yueai.im.MessageFactory;
import com.zx.yueai.im.message.Message;
import com.zx.yueai.ui.chat.ChatImActivity;
import com.zx.yueai.ui.main.MainActivity;
import com.zx.yueai.util.ImageLoadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The 消息 tab: the IM conversations, latest first, each with the partner, the last message and
 * the unread count; it keeps MainActivity's badge at the unread total once it exists.
 */
public class ConversationFragment extends BaseFragment<BasePresenter<ConversationView>> implements ConversationView, Observer {

    /**
     * The adapter is built on this same object, so it is changed in place and never replaced; the
     * adapter shows changes only after notifyDataSetChanged.
     */
    private final List<TIMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_conversation;
    }

    @Override
    protected BasePresenter<ConversationView> createPresenter() {
        return new BasePresenter<ConversationView>(this);
    }

    @Override
    protected void initViews(View root) {
        ListView listView = (ListView) getViewByID(R.id.lv_conversation);
        listView.setEmptyView(getViewByID(R.id.tv_conversation_empty));
        // Because the adapter wraps the same list, the click position below indexes conversations
        // directly.
        adapter = new ConversationAdapter(context, conversations);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chat always opens as C2C with the row's peer id.
                ChatImActivity.navToChat(context, conversations.get(position).getPeer(), TIMConversationType.C2C);
            }
        });
    }

    @Override
    protected void initEvents() {
        // These registrations are removed again in onDestroyView; the two pairs must stay matched,
        // or notifications would reach a fragment whose views are gone.
        MessageEvent.getInstance().addObserver(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each return to the screen, so counts that changed while another screen was
        // shown appear.
        refresh();
    }

    @Override
    public void onDestroyView() {
        MessageEvent.getInstance().deleteObserver(this);
        RefreshEvent.getInstance().deleteObserver(this);
        super.onDestroyView();
    }

    @Override
    public void update(Observable observable, Object data) {
        // A TIMMessage payload goes through updateMessage, which also just refreshes; any other
        // payload, such as a RefreshEvent's, refreshes directly.
        if (data instanceof TIMMessage) updateMessage((TIMMessage) data);
        else refresh();
    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        conversations.clear();
        // Summed as long and cast to int for the badge; for example, conversations with 3 and 2
        // unread give a badge of 5.
        long unread = 0;
        for (TIMConversation conversation : conversationList) {
            // A conversation with a null or empty peer is dropped, and its unread messages are not
            // counted.
            if (!TextUtils.isEmpty(conversation.getPeer())) {
                conversations.add(conversation);
                unread += new TIMConversationExt(conversation).getUnreadMessageNum();
            }
        }
        adapter.notifyDataSetChanged();
        // The badge is updated only when the host is MainActivity; under any other host the list
        // is still rebuilt.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setMsgUnread((int) unread);
    }

    @Override
    public void updateMessage(TIMMessage message) {
        refresh();
    }

    @Override
    public void updateFriendshipMessage() {
    }

    @Override
    public void refresh() {
        // Reads the SDK's current local list synchronously and rebuilds the rows and the badge
        // from it.
        initView(TIMManagerExt.getInstance().getConversationList());
    }

    @Override
    public void removeConversation(String identify) {
        // Removes every row whose peer equals identify, duplicates included. The iterator is used
        // so the list is not changed under a for-each. Peers here are non-empty because initView
        // filtered the rest out.
        for (Iterator<TIMConversation> it = conversations.iterator(); it.hasNext(); ) {
            if (it.next().getPeer().equals(identify)) it.remove();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private static class ConversationAdapter extends ArrayAdapter<TIMConversation> {

        ConversationAdapter(Context context, List<TIMConversation> list) {
            super(context, R.layout.item_conversation, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_conversation, parent, false);
            final TIMConversation conversation = getItem(position);
            TIMConversationExt ext = new TIMConversationExt(conversation);
            // Read synchronously for each bind; the count view is hidden at zero, so only positive
            // counts show.
            long unread = ext.getUnreadMessageNum();
            TextView unreadView = view.findViewById(R.id.tv_conversation_unread);
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            // Asks for one message with null as the start message, so list.get(0) is the only
            // entry. An empty result clears the summary to "".
            ext.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> list) {
                    Message last = list.isEmpty() ? null : MessageFactory.getMessage(list.get(0));
                    ((TextView) view.findViewById(R.id.tv_conversation_summary)).setText(last == null ? "" : last.getSummary());
                }
            });
            // The name falls back to the peer id when the profile has no nickname.
            FriendManager.getInstance().getOtherUserData(conversation.getPeer(), new FriendManager.UserDataCallBack() {
                @Override
                public void onSuccess(TIMUserProfile profile) {
                    ((TextView) view.findViewById(R.id.tv_conversation_name)).setText(
                            TextUtils.isEmpty(profile.getNickName()) ? conversation.getPeer() : profile.getNickName());
                    ImageView avatar = view.findViewById(R.id.iv_conversation_avatar);
                    // The default head is set first, so it shows while the picture loads and stays
                    // when there is no face url.
                    avatar.setImageResource(R.mipmap.head_other);
                    if (!TextUtils.isEmpty(profile.getFaceUrl()))
                        ImageLoadUtils.init(getContext()).setUrl(profile.getFaceUrl()).setImageView(avatar).loadUrl();
                }

                @Override
                public void onError(int code, String msg) {
                }
            });
            return view;
        }
    }
}

/*
 * Callbacks that push a conversation list, new messages, friendship updates, refreshes and
 * removals by identifier to the screen.
 */
package com.zx.yueai.ui.immessage;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.base.BaseView;

import java.util.List;

public interface ConversationView extends BaseView {
    void initView(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void refresh();

    void removeConversation(String identify);
}

// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a conversation kept in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The logged-in user's conversation with one peer: its messages, oldest first, and the unread count. */
public class TIMConversation {
    private final String peer;
    final List<TIMMessage> msgs = new ArrayList<>();
    long unread;

    TIMConversation(String peer) {
        this.peer = peer;
    }

    public String getPeer() {
        return peer;
    }

    /** Sends msg from the logged-in user: kept here and reported sent. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me.isEmpty()) {
            cb.onError(6014, "not logged in");
            return;
        }
        msg.sender = me;
        msg.self = true;
        msgs.add(msg);
        cb.onSuccess(msg);
    }

    TIMMessage last() {
        return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1);
    }

    /** Up to count messages before last (all when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        int end = last == null ? msgs.size() : Math.max(0, msgs.indexOf(last));
        List<TIMMessage> page = new ArrayList<>(msgs.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        cb.onSuccess(page);
    }

    public long getUnreadMessageNum() {
        return unread;
    }

    public void setReadMessage() {
        unread = 0;
    }
}

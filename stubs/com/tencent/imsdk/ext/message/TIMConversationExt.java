// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// the message calls on a conversation, kept in TIMConversation.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages before last (the latest when null), newest first. */
    public void getMessage(int count, TIMMessage last, TIMValueCallBack<List<TIMMessage>> cb) {
        conversation.getMessage(count, last, cb);
    }

    public long getUnreadMessageNum() {
        return conversation.getUnreadMessageNum();
    }

    /** Marks every message of the conversation read. */
    public void setReadMessage() {
        conversation.setReadMessage();
    }
}

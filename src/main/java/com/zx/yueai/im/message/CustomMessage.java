/*
 * Shows a custom IM message as plain text in a bubble, using its description both as the drawn
 * text and as the one-line summary.
 */
package com.zx.yueai.im.message;

import android.content.Context;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.ui.chat.ChatImAdapter;

/*
 * 自定义消息: shows its description
 */
public class CustomMessage extends Message {

    public CustomMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context) {
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        // Only element 0 is read, so the message must begin with a TIMCustomElem for this cast to
        // hold.
        return ((TIMCustomElem) message.getElement(0)).getDesc();
    }
}

/*
 * Wraps a text IM message. One constructor adopts a received TIMMessage and the other builds an
 * outgoing one from a string; both draw and sum up the message as the concatenated text of its
 * elements.
 */
package com.zx.yueai.im.message;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zx.yueai.ui.chat.ChatImAdapter;

/*
 * 文本消息
 */
public class TextMessage extends Message {

    public TextMessage(TIMMessage message) {
        this.message = message;
    }

    /**
     * Builds an outgoing message with one text element.
     */
    public TextMessage(String text) {
        // The new message holds exactly one text element, so getSummary returns the given text
        // unchanged.
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    @Override
    public void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context) {
        showText(viewHolder, context, getSummary());
    }

    @Override
    public String getSummary() {
        StringBuilder text = new StringBuilder();
        // Non-text elements are skipped: elements text "a", image, text "b" give "ab", and a
        // message with no text element gives "".
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMTextElem)
                text.append(((TIMTextElem) message.getElement(i)).getText());
        }
        return text.toString();
    }
}

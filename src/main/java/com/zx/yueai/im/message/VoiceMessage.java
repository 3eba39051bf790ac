/*
 * Shows a voice IM message as a text bubble made of the fixed voice label and the duration of its
 * first element; nothing here plays the sound.
 */
package com.zx.yueai.im.message;

import android.content.Context;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;
import com.zx.yueai.ui.chat.ChatImAdapter;

/*
 * 语音消息
 */
public class VoiceMessage extends Message {

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public void showMessage(ChatImAdapter.ViewHolder viewHolder, Context context) {
        // A duration of 5 renders as the label, a space, then 5".
        showText(viewHolder, context, getSummary() + " " + ((TIMSoundElem) message.getElement(0)).getDuration() + "\"");
    }

    @Override
    public String getSummary() {
        return "[语音]";
    }
}

/*
 * Chooses the Message subclass that wraps an SDK message, judged by the type of its first element.
 */
package com.zx.yueai.im;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.zx.yueai.im.message.CustomMessage;
import com.zx.yueai.im.message.ImageMessage;
import com.zx.yueai.im.message.LocationMessage;
import com.zx.yueai.im.message.Message;
import com.zx.yueai.im.message.TextMessage;
import com.zx.yueai.im.message.VoiceMessage;

public class MessageFactory {

    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private MessageFactory() {
    }

    /**
     * 根据消息类型获取消息
     */
    public static Message getMessage(TIMMessage message) {
        Message mMessage = null;
        // Only element 0 decides, so a message must have at least one element. Text and Face both
        // become TextMessage, and any other element type yields null.
        TIMElem elem = message.getElement(0);
        switch (elem.getType()) {
            case Text:
            case Face:
                mMessage = new TextMessage(message);
                break;
            case Image:
                mMessage = new ImageMessage(message);
                break;
            case Sound:
                mMessage = new VoiceMessage(message);
                break;
            case Custom:
                mMessage = new CustomMessage(message);
                break;
            case Location:
                mMessage = new LocationMessage(message);
                break;
        }
        return mMessage;
    }
}

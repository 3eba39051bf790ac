package com.zx.im.event;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells its observers of each new message that arrives for the logged-in user; the TIMMessage is
 * the data.
 */
public class MessageEvent extends Observable implements TIMMessageListener {
    private static final MessageEvent INSTANCE = new MessageEvent();

    public static MessageEvent getInstance() {
        return INSTANCE;
    }

    /**
     * Listens on the app's IM config; observers left from an earlier start of the app are dropped.
     */
    public void init(TIMUserConfig config) {
        deleteObservers();
        config.setMessageListener(this);
    }

    @Override
    public void onNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }
}

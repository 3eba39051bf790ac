package com.zx.im.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * Tells its observers when the IM session has synced (after login), so that the conversations are
 * read again.
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {
    private static final RefreshEvent INSTANCE = new RefreshEvent();

    public static RefreshEvent getInstance() {
        return INSTANCE;
    }

    /**
     * Listens on the app's IM config; observers left from an earlier start of the app are dropped.
     */
    public void init(TIMUserConfig config) {
        deleteObservers();
        config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        setChanged();
        notifyObservers();
    }
}

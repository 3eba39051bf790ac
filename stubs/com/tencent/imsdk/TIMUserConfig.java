// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// the listeners of the session (TIMManager fires the message and refresh listeners).
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMMessageListener messageListener;
    TIMRefreshListener refreshListener;

    /** No status or connection events happen in memory. */
    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        return this;
    }

    public TIMUserConfig setMessageListener(TIMMessageListener listener) {
        messageListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }
}

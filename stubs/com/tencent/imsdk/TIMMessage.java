// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a message in memory.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/** A message: its elements, its sender and whether the logged-in user sent it. */
public class TIMMessage {
    private static final AtomicLong NEXT = new AtomicLong();
    final long seq = NEXT.incrementAndGet();
    private final List<TIMElem> elems = new ArrayList<>();
    String sender = "";
    boolean self;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return elems.get(i);
    }

    public long getElementCount() {
        return elems.size();
    }

    public boolean isSelf() {
        return self;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgId() {
        return String.valueOf(seq);
    }

    public TIMUserProfile getSenderProfile() {
        return TIMManager.getInstance().profile(sender);
    }
}

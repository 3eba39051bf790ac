// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a message element in memory.
package com.tencent.imsdk;

public class TIMSoundElem extends TIMElem {
    private long duration;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Sound;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}

// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a message element in memory.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private String desc;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Custom;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

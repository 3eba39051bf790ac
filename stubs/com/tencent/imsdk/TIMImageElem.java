// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a message element in memory.
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private String path;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

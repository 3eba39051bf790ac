// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// a message element in memory.
package com.tencent.imsdk;

public class TIMLocationElem extends TIMElem {
    private String desc;
    private double latitude;
    private double longitude;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

package com.dalrerio.pay66.request;

/**
 * What a pay66 request tells the middleware: the app, the device, the method and its param.
 */
public class RequestInfo {
    public String applicationId;
    public String packageName;
    public String channel;
    public String imei;
    public Double latitude;
    public Double longitude;
    public String method;
    public int sdkVersion;
    public Object param;
}

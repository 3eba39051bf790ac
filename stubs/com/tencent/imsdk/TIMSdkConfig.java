// Stand-in for Tencent's IM SDK (com.tencent.imsdk), which needs native code and Tencent's cloud:
// its settings, which nothing in memory reads.
package com.tencent.imsdk;

public class TIMSdkConfig {
    public TIMSdkConfig(int appId) {
    }

    public TIMSdkConfig enableCrashReport(boolean enable) {
        return this;
    }

    public TIMSdkConfig enableLogPrint(boolean enable) {
        return this;
    }

    public TIMSdkConfig setLogLevel(TIMLogLevel level) {
        return this;
    }

    public TIMSdkConfig setLogPath(String path) {
        return this;
    }
}

/*
 * Wraps setup of the Tencent IM SDK in static helpers. init sets logging options and initialises
 * TIMManager. The listener and event methods all fill one shared TIMUserConfig, created lazily,
 * with a status listener, a connection listener and the message and refresh event hubs.
 * initUserConfig then hands that config to TIMManager, so it belongs after those calls; if none of
 * them ran, it passes null.
 */
package com.zx.im;

import android.content.Context;
import android.os.Environment;

import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.zx.im.event.MessageEvent;
import com.zx.im.event.RefreshEvent;

public class ImUtil {

    /**
     * Each setter creates this shared config on first use, so the setters can run in any order and
     * all write into the same object.
     */
    private static TIMUserConfig userConfig = null;

    //初始化IMSDK
    public static void init(Context context) {
        TIMSdkConfig config = new TIMSdkConfig(0)  //SDK app id
                .enableCrashReport(false)  //关闭崩溃上报
                .enableLogPrint(true)      //开启日志打印
                .setLogLevel(TIMLogLevel.INFO)    //日志打印的级别
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/imtstlog/");

        TIMManager.getInstance().init(context, config);
    }

    //用户状态监听
    public static void setUserStatusListener(TIMUserStatusListener listener) {
        if (userConfig == null) userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(listener);
    }
    //连接状态监听
    public static void setConnectionListener(TIMConnListener listener) {
        if (userConfig == null) userConfig = new TIMUserConfig();
        userConfig.setConnectionListener(listener); //连接的状态回调
    }
    //消息监听
    public static void subMessageEvent() {
        if (userConfig == null) userConfig = new TIMUserConfig();
        MessageEvent.getInstance().init(userConfig);
    }

    //刷新监听
    public static void subRefreshEvent() {
        if (userConfig == null) userConfig = new TIMUserConfig();
        RefreshEvent.getInstance().init(userConfig);
    }

    public static void initUserConfig() {
        TIMManager.getInstance().setUserConfig(userConfig);
    }
}

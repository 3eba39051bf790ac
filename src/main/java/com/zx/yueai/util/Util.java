package com.zx.yueai.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.zx.yueai.base.BaseApp;

/**
 * The app's version and the server host it talks to.
 */
public class Util {
    public static String versionName = readVersionName();

    /**
     * The system property yueai.host when set (a run against a server on this machine), else
     * debugHost in a debuggable build and releaseHost otherwise.
     */
    public static String getHost(String debugHost, String releaseHost) {
        String host = System.getProperty("yueai.host");
        if (!TextUtils.isEmpty(host)) {
            return host;
        }
        boolean debuggable = (BaseApp.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debuggable ? debugHost : releaseHost;
    }

    private static String readVersionName() {
        try {
            BaseApp app = BaseApp.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

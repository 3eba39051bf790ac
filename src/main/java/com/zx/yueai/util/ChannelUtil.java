/*
 * Reads the channel name from the app's manifest meta-data.
 */
package com.zx.yueai.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel: the manifest's UMENG_CHANNEL meta-data, "" when it is absent.
 */
public class ChannelUtil {
    public static String getUmChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares none. getString also gives "" when the
            // value is not a string, for example a channel written as a bare number.
            return metaData == null ? "" : metaData.getString("UMENG_CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

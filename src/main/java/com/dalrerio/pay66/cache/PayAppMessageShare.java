/*
 * Persists the payment SDK's app settings in a private SharedPreferences file named by SHARE_NAME
 * and reads them back one key at a time. saveAppMessage writes all seven fields in one edit and
 * turns null fields into empty strings. Each getter reopens the same file by name and returns its
 * key with an empty-string default. Because of that mapping, a saved null and a never-saved key
 * both read back as "", except through getKeyApplicationId, which uses contains() to tell them
 * apart.
 */
package com.dalrerio.pay66.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerio.pay66.vo.AppMessage;

/**
 * @Description：本地共享存储
 */
public class PayAppMessageShare {
    private static final String SHARE_NAME = "66Pay";
    private static final String KEY_APP_NAME = "appName";
    private static final String KEY_APPLICATION_ID = "applicationId";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_SHOW_QQ = "showQQ";
    private static final String KEY_SHOW_WX = "showWX";
    private static final String KEY_SHOW_MAIL = "showMail";
    private static final String KEY_SHOW_PHONE = "showPhone";

    /**
     * Every key is written even when its field is null, so a save fully replaces the previous
     * settings. apply() updates the in-memory copy at once and writes to disk in the background,
     * so a getter called right after sees the new values.
     */
    public static final void saveAppMessage(Context context, AppMessage appMessage) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        sp.edit()
                .putString(KEY_APP_NAME, appMessage.getAppName() != null ? appMessage.getAppName() : "")
                .putString(KEY_APPLICATION_ID, appMessage.getApplicationId() != null ? appMessage.getApplicationId() : "")
                .putString(KEY_PACKAGE_NAME, appMessage.getPackgeName() != null ? appMessage.getPackgeName() : "")
                .putString(KEY_SHOW_MAIL, appMessage.getShowMail() != null ? appMessage.getShowMail() : "")
                .putString(KEY_SHOW_PHONE, appMessage.getShowPhone() != null ? appMessage.getShowPhone() : "")
                .putString(KEY_SHOW_QQ, appMessage.getShowQq() != null ? appMessage.getShowQq() : "")
                .putString(KEY_SHOW_WX, appMessage.getShowWx() != null ? appMessage.getShowWx() : "").apply();
    }

    public static String getKeyShowQq(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_SHOW_QQ, "");
    }

    public static String getKeyShowWx(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_SHOW_WX, "");
    }

    public static String getKeyShowPhone(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_SHOW_PHONE, "");
    }

    public static String getKeyShowMail(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_SHOW_MAIL, "");
    }

    public static String getKeyPackageName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_PACKAGE_NAME, "");
    }

    public static String getKeyAppName(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(KEY_APP_NAME, "");
    }

    public static String getKeyApplicationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_NAME,
                Context.MODE_PRIVATE);
        // Returns null only before the first saveAppMessage; after any save the key exists and
        // holds at least "", so callers can read null as never initialised.
        if(sp.contains(KEY_APPLICATION_ID)) {
            return sp.getString(KEY_APPLICATION_ID, "");
        } else {
            return null;
        }
    }
}

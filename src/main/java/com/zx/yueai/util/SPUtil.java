/*
 * A lazily created singleton over the private "yueai" SharedPreferences, giving typed put and get
 * for strings, booleans and longs. Writes are asynchronous, and reads see the in-memory values at
 * once.
 */
package com.zx.yueai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zx.yueai.base.BaseApp;

/**
 * The app's one preferences file: the saved user, the login keys and small flags.
 */
public class SPUtil {
    private static final String FILE_NAME = "yueai";
    private static SPUtil instance;
    private final Context app;
    private final SharedPreferences sp;

    private SPUtil(Context app) {
        this.app = app;
        sp = app.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SPUtil getInstance() {
        // Rebuilt whenever BaseApp.getInstance() returns an object other than the one the cached
        // instance was made with.
        if (instance == null || instance.app != BaseApp.getInstance()) {
            instance = new SPUtil(BaseApp.getInstance());
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes to disk in the background; the new value is visible to the getters at once.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * "" when nothing is stored.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public boolean getBoolean(String key) {
        // false when the key is absent.
        return sp.getBoolean(key, false);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void clear() {
        // Removes every key in this file, the saved user and login keys included.
        sp.edit().clear().apply();
    }
}

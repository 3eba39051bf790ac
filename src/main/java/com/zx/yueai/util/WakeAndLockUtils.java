/*
 * Briefly wakes the screen with a dim wake lock that causes wakeup, acquired only when the screen
 * is off and released straight after.
 */
package com.zx.yueai.util;

import android.content.Context;
import android.os.PowerManager;

/**
 * 点亮屏幕
 */
public class WakeAndLockUtils {
    public static void screenOn(Context mContext) {
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "WakeAndLock");
        //点亮屏幕
        if (!pm.isScreenOn()) {
            wakeLock.acquire();
        }
        //释放
        if (wakeLock.isHeld()) {
            // The isHeld check matters because the lock was not acquired when the screen was
            // already on.
            wakeLock.release();
        }
    }
}

/*
 * Schedules a repeating wake-up alarm that starts the given service with the given action, and
 * cancels it. The start and stop methods build equal PendingIntents through pendingIntent, which
 * is how stop finds the alarm that start set.
 */
package com.zx.yueai.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service now and every 4 hours by alarm, and stops it.
 */
public class PollingUtils {
    /**
     * 4 × 60 × 60 × 1000 = 14,400,000 ms; the product fits in an int before it is widened to long.
     */
    private static final long INTERVAL = 4 * 60 * 60 * 1000;

    public static void startPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first trigger is now, so the service starts at once. Elapsed realtime counts from
        // boot, including sleep, and the WAKEUP type wakes the device.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), INTERVAL,
                pendingIntent(context, cls, action));
    }

    /**
     * Cancels the alarm and stops the service.
     */
    public static void stopPollingService(Context context, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel matches an equal PendingIntent: the same class, action and request code 0.
        manager.cancel(pendingIntent(context, cls, action));
        context.stopService(new Intent(context, cls).setAction(action));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls).setAction(action);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent, so a repeated start replaces the
        // alarm instead of adding a second one.
        return PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

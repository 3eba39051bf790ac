/*
 * Keeps one shared list of open activities in the order they were added. Callers add and remove
 * them, and finishAllActivity finishes every listed activity that is not already finishing and
 * then empties the list.
 */
package com.zx.yueai.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that login, registration and logout can close them all.
 */
public class YueActivityManager {
    private static final YueActivityManager instance = new YueActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static YueActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so a change to the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once rather than waiting for each activity to remove itself, so a later call
        // starts from an empty list.
        activities.clear();
    }
}

/*
 * Keeps two lists of open screens, ordinary ones in registration order and login ones, and closes
 * them in groups; screens leave these lists only through the methods here, not when they close
 * themselves.
 */
package com.belvalin.foundation_util.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, so that a login can close the login screens, a flow can close its own screens
 * and logout can close all.
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<Activity>();
    private final List<Activity> loginActivities = new ArrayList<Activity>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void addLoginActivity(Activity activity) {
        loginActivities.add(activity);
    }

    /** Closes the newest screen. */
    public void finishCurrentActivity() {
        if (!activities.isEmpty()) {
            // Removing before finishing keeps a closed screen out of the list.
            activities.remove(activities.size() - 1).finish();
        }
    }

    /**
     * Closes the login screens, and the screens opened over the oldest open one (the main screen
     * that a login opens), so that a user leaving a flow returns to where it started.
     */
    public void finishAll() {
        for (Activity activity : loginActivities) {
            activity.finish();
        }
        loginActivities.clear();
        // Walks backwards so that removing an entry does not shift the ones still to check; this
        // drops screens already closing before the count below.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing()) {
                activities.remove(i);
            }
        }
        // With A, B and C registered, C and then B close and A stays.
        while (activities.size() > 1) {
            finishCurrentActivity();
        }
    }

    /** Closes every screen. */
    public void finishAllActivity() {
        finishAll();
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}

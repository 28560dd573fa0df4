package com.djit.android.sdk.tracking.lifecycle;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's lifecycle tracking (not served): each report is kept in memory as
 * "ActivityName.event" instead of being sent.
 */
public class ActivityLifecycleTracker {
    private static final List<String> EVENTS = new ArrayList<>();

    public static List<String> getEvents() {
        return EVENTS;
    }

    private static void track(Activity activity, String event) {
        EVENTS.add(activity.getClass().getSimpleName() + "." + event);
    }

    public static void onCreate(Activity activity) { track(activity, "onCreate"); }
    public static void onStart(Activity activity) { track(activity, "onStart"); }
    public static void onResume(Activity activity) { track(activity, "onResume"); }
    public static void onPause(Activity activity) { track(activity, "onPause"); }
    public static void onStop(Activity activity) { track(activity, "onStop"); }
    public static void onDestroy(Activity activity) { track(activity, "onDestroy"); }
    public static void onRestart(Activity activity) { track(activity, "onRestart"); }
    public static void onBackPressed(Activity activity) { track(activity, "onBackPressed"); }
}

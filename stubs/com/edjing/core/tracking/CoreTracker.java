package com.edjing.core.tracking;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's core tracking (not served): each call is kept in memory as
 * "kind:value" instead of being sent.
 */
public class CoreTracker {
    private static final List<String> EVENTS = new ArrayList<>();

    public static List<String> getEvents() {
        return EVENTS;
    }

    public static void trackEvent(Context context, String event) { EVENTS.add("event:" + event); }
    public static void trackAction(Context context, String action) { EVENTS.add("action:" + action); }
    public static void trackCategory(Context context, String category) { EVENTS.add("category:" + category); }
    public static void trackStart(Context context) { EVENTS.add("start"); }
    public static void trackEnd(Context context) { EVENTS.add("end"); }
}

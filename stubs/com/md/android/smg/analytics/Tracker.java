package com.md.android.smg.analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics SDK (not served): events are kept in memory as "name:value" instead
 * of being sent.
 */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();
    private final List<String> events = new ArrayList<>();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String name, String value) {
        events.add(name + ":" + value);
    }

    public List<String> getEvents() {
        return events;
    }
}

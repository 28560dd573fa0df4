package com.djit.android.sdk.end.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's event tracking (not served): events are kept in memory, as
 * "category/action/label", instead of being sent.
 */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();
    private final List<String> events = new ArrayList<>();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(String category, String action, String label, Map<String, String> params) {
        events.add(category + "/" + action + "/" + label);
    }

    public List<String> getEvents() {
        return events;
    }
}

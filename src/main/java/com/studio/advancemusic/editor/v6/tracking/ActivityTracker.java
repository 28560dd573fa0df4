/*
 * Keeps one shared instance that forwards main-screen user actions as named events to the
 * analytics Tracker.
 */
package com.studio.advancemusic.editor.v6.tracking;

import com.md.android.smg.analytics.Tracker;

/**
 * Tracks what the user does on the main screen.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void trackSamplePackSelected(String packId) {
        // Sends one event per selection, with the pack id as the event's value.
        Tracker.getInstance().trackEvent("sample_pack_selected", packId);
    }
}

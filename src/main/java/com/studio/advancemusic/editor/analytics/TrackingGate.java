package com.studio.advancemusic.editor.analytics;

import android.content.Context;

import com.edjing.core.tracking.CoreTracker;
import com.studio.advancemusic.editor.config.EdjingApp;

/**
 * Every call below is dropped when hasFullPack returns true.
 */
public class TrackingGate {

    /**
     * Tracking calls below are skipped when this returns true.
     *
     * @param context the context, not null
     * @return whether the old full pack is owned
     */
    public static boolean hasFullPack(Context context) {
        // Returns whether the old full pack is owned (EdjingApp.isInitialized), so tracking stops
        // for full-pack owners. The application context must be an EdjingApp, or the cast throws
        // ClassCastException.
        return ((EdjingApp) context.getApplicationContext()).isInitialized();
    }

    /**
     * Track event.
     *
     * @param context  the context, not null
     * @param event    the name of the event to track, not null
     */
    public static void trackEvent(Context context, String event) {
        if (!hasFullPack(context)) {
            CoreTracker.trackEvent(context, event);
        }
    }

    /**
     * Track action.
     *
     * @param context the context, not null
     * @param action  the name of the action to track, not null
     */
    public static void trackAction(Context context, String action) {
        if (!hasFullPack(context)) {
            CoreTracker.trackAction(context, action);
        }
    }

    /**
     * Start tracking.
     *
     * @param context the context, not null
     */
    public static void trackStart(Context context) {
        if (!hasFullPack(context)) {
            CoreTracker.trackStart(context);
        }
    }

    /**
     * End tracking.
     *
     * @param context the context, not null
     */
    public static void trackEnd(Context context) {
        if (!hasFullPack(context)) {
            CoreTracker.trackEnd(context);
        }
    }

    /**
     * Uses the same gate as the other tracking methods.
     */
    public static void trackCategory(Context context, String category) {
        if (!hasFullPack(context)) {
            CoreTracker.trackCategory(context, category);
        }
    }
}

/*
 * Hands out whatever Tracker.getInstance() returns and does not use the application argument.
 */
package com.studio.advancemusic.editor.analytics2;

import android.app.Application;

import com.md.android.smg.analytics.Tracker;

/**
 * Provides the analytics tracker.
 */
public class AnalyticsModule {

    Tracker provideTracker(Application application) {
        return Tracker.getInstance();
    }
}

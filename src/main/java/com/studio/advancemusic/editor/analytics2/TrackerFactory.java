/*
 * Wraps AnalyticsModule as a Factory. Each get pulls the application from its provider, asks the
 * module for a tracker and refuses a null result.
 */
package com.studio.advancemusic.editor.analytics2;

import android.app.Application;

import com.md.android.smg.analytics.Tracker;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class TrackerFactory implements Factory<Tracker> {
    private final AnalyticsModule module;
    private final Provider<Application> applicationProvider;

    public TrackerFactory(AnalyticsModule module, Provider<Application> applicationProvider) {
        // These asserts check only when assertions are enabled. Otherwise a null is stored and
        // fails later inside get.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Tracker get() {
        Tracker provided = module.provideTracker(applicationProvider.get());
        // A null from the module becomes an immediate NullPointerException here, so callers never
        // receive null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut equal to calling the constructor.
     */
    public static Factory<Tracker> create(AnalyticsModule module, Provider<Application> applicationProvider) {
        return new TrackerFactory(module, applicationProvider);
    }
}

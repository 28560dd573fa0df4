/*
 * Adapts EdjingAppModule to Dagger's Factory interface: get() returns the module's Application on
 * each call and throws NullPointerException when the module holds null, for example an
 * EdjingAppModule built with a null app.
 */
package com.studio.advancemusic.editor.config;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationProvider implements Factory<Application> {
    private final EdjingAppModule module;

    public ApplicationProvider(EdjingAppModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public Application get() {
        Application application = module.getApp();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return application;
    }

    public static Factory<Application> create(EdjingAppModule module) {
        return new ApplicationProvider(module);
    }
}

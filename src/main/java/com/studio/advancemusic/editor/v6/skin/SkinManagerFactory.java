/*
 * Makes a SkinManager on each get() by asking the skin module, passing the current Application,
 * and refuses a null result.
 */
package com.studio.advancemusic.editor.v6.skin;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class SkinManagerFactory implements Factory<SkinManager> {
    private final SkinModule module;
    private final Provider<Application> applicationProvider;

    public SkinManagerFactory(SkinModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SkinManager get() {
        // The application provider is read again on every call, not once at construction.
        SkinManager provided = module.provideSkinManager(applicationProvider.get());
        // A null from the module becomes an immediate NullPointerException here instead of
        // reaching callers.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SkinManager> create(SkinModule module, Provider<Application> applicationProvider) {
        return new SkinManagerFactory(module, applicationProvider);
    }
}

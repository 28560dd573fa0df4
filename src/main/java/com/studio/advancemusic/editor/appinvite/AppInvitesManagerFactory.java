/*
 * Adapts AppInviteModule to the Factory interface. Get fetches the application, has the module
 * build a fresh manager, and rejects null before returning it.
 */
package com.studio.advancemusic.editor.appinvite;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class AppInvitesManagerFactory implements Factory<AppInvitesManager> {
    private final AppInviteModule module;
    private final Provider<Application> applicationProvider;

    public AppInvitesManagerFactory(AppInviteModule module, Provider<Application> applicationProvider) {
        // Null checks here run only with assertions enabled. Without them, a null module shows up
        // as a NullPointerException on the first get.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public AppInvitesManager get() {
        // The provider is asked again on each get, so its application is looked up once per call.
        AppInvitesManager provided = module.provideAppInvitesManager(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point equal to calling the constructor.
     */
    public static Factory<AppInvitesManager> create(AppInviteModule module, Provider<Application> applicationProvider) {
        return new AppInvitesManagerFactory(module, applicationProvider);
    }
}

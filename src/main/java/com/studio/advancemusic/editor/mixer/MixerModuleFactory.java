/*
 * Adapts MixerModule to the Factory interface. Every get takes the application from its provider,
 * builds a fresh mixer manager through the module and rejects null.
 */
package com.studio.advancemusic.editor.mixer;

import android.app.Application;

import com.djit.android.sdk.mixer.MixerManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class MixerModuleFactory implements Factory<MixerManager> {
    private final MixerModule module;
    private final Provider<Application> applicationProvider;

    public MixerModuleFactory(MixerModule module, Provider<Application> applicationProvider) {
        // Enforced only when assertions are enabled. Otherwise a null slips through until get
        // dereferences it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public MixerManager get() {
        MixerManager provided = module.provideMixerManager(applicationProvider.get());
        if (provided == null) {
            // Turns a null from the module into an immediate failure instead of handing null
            // onward.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static form of the constructor.
     */
    public static Factory<MixerManager> create(MixerModule module, Provider<Application> applicationProvider) {
        return new MixerModuleFactory(module, applicationProvider);
    }
}

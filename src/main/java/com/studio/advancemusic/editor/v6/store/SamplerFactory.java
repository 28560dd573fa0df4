/*
 * Dagger factory that asks SampleModule for a SamplerPackListManager built from the application
 * taken from the provider.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SamplerFactory implements Factory<SamplerPackListManager> {
    private final SampleModule module;
    private final Provider<Application> applicationProvider;

    public SamplerFactory(SampleModule module, Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SamplerPackListManager get() {
        // SampleModule constructs a new manager on every call, so this factory returns a fresh
        // instance each time. A null result throws NullPointerException.
        SamplerPackListManager provided = module.provideSampler(applicationProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<SamplerPackListManager> create(SampleModule module, Provider<Application> applicationProvider) {
        return new SamplerFactory(module, applicationProvider);
    }
}

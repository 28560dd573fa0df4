/*
 * Dagger factory that builds a SamplePackManager by asking SampleModule, with the application, the
 * pack file manager and the sampler taken from their providers.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SamplePackManagerFactory implements Factory<SamplePackManager> {
    private final SampleModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<SamplePackFileManager> samplePackFileManagerProvider;
    private final Provider<SamplerPackListManager> samplerProvider;

    /**
     * The asserts are checked only when assertions are enabled.
     */
    public SamplePackManagerFactory(SampleModule module, Provider<Application> applicationProvider, Provider<SamplePackFileManager> samplePackFileManagerProvider, Provider<SamplerPackListManager> samplerProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert samplePackFileManagerProvider != null;
        this.samplePackFileManagerProvider = samplePackFileManagerProvider;
        assert samplerProvider != null;
        this.samplerProvider = samplerProvider;
    }

    /**
     * Every call asks all three providers and the module again. SampleModule constructs a new
     * SamplePackManager each time, so each call returns a separate manager with its own pending
     * downloads and listeners.
     */
    @Override
    public SamplePackManager get() {
        SamplePackManager provided = module.provideSamplePackManager(applicationProvider.get(), samplePackFileManagerProvider.get(), samplerProvider.get());
        // A null from the module fails here rather than later at the point of use.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static entry point used in place of the constructor.
     */
    public static Factory<SamplePackManager> create(SampleModule module, Provider<Application> applicationProvider, Provider<SamplePackFileManager> samplePackFileManagerProvider, Provider<SamplerPackListManager> samplerProvider) {
        return new SamplePackManagerFactory(module, applicationProvider, samplePackFileManagerProvider, samplerProvider);
    }
}

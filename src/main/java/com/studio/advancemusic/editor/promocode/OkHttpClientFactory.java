/*
 * Adapts PromoCodeModule's client method to Factory. Every get builds a new client and rejects
 * null.
 */
package com.studio.advancemusic.editor.promocode;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Factory;

/**
 * Calls the module on every get().
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final PromoCodeModule module;

    public OkHttpClientFactory(PromoCodeModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public OkHttpClient get() {
        OkHttpClient provided = module.provideOkHttpClient();
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<OkHttpClient> create(PromoCodeModule module) {
        return new OkHttpClientFactory(module);
    }
}

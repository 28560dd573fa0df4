/*
 * Adapts PromoCodeModule's manager method to Factory. Each get fetches an API service from its
 * provider, wraps it in a new PromoCodeManager via the module and rejects null.
 */
package com.studio.advancemusic.editor.promocode;

import com.studio.advancemusic.editor.promocode.api.PromoApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get().
 */
public final class PromoCodeManagerFactory implements Factory<PromoCodeManager> {
    private final PromoCodeModule module;
    private final Provider<PromoApiService> apiServiceProvider;

    public PromoCodeManagerFactory(PromoCodeModule module, Provider<PromoApiService> apiServiceProvider) {
        // Enforced only with assertions enabled. Otherwise a null provider fails on the first get.
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public PromoCodeManager get() {
        // The service provider is consulted on every call, so each manager may wrap a different
        // service.
        PromoCodeManager provided = module.providePromoCodeManager(apiServiceProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut for the constructor.
     */
    public static Factory<PromoCodeManager> create(PromoCodeModule module, Provider<PromoApiService> apiServiceProvider) {
        return new PromoCodeManagerFactory(module, apiServiceProvider);
    }
}

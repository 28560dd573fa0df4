/*
 * Adapts PromoCodeModule's service method to Factory. Each get obtains a rest adapter from its
 * provider, has the module create the service from it and refuses null.
 */
package com.studio.advancemusic.editor.promocode;

import com.studio.advancemusic.editor.promocode.api.PromoApiService;
import retrofit.RestAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get().
 */
public final class PromoApiServiceFactory implements Factory<PromoApiService> {
    private final PromoCodeModule module;
    private final Provider<RestAdapter> restAdapterProvider;

    public PromoApiServiceFactory(PromoCodeModule module, Provider<RestAdapter> restAdapterProvider) {
        // These asserts only run with assertions enabled. Otherwise a null is kept until get uses
        // it.
        assert module != null;
        this.module = module;
        assert restAdapterProvider != null;
        this.restAdapterProvider = restAdapterProvider;
    }

    @Override
    public PromoApiService get() {
        // The adapter provider is asked on every get, so an unscoped provider builds a new adapter
        // each time.
        PromoApiService provided = module.providePromoApiService(restAdapterProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static form of the constructor.
     */
    public static Factory<PromoApiService> create(PromoCodeModule module, Provider<RestAdapter> restAdapterProvider) {
        return new PromoApiServiceFactory(module, restAdapterProvider);
    }
}

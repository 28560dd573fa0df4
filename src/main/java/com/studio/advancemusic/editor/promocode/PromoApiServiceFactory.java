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
    private final Provider<RestAdapter> dependencyProvider;

    public PromoApiServiceFactory(PromoCodeModule module, Provider<RestAdapter> dependencyProvider) {
        assert module != null;
        this.module = module;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public PromoApiService get() {
        PromoApiService provided = module.providePromoApiService(dependencyProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PromoApiService> create(PromoCodeModule module, Provider<RestAdapter> dependencyProvider) {
        return new PromoApiServiceFactory(module, dependencyProvider);
    }
}

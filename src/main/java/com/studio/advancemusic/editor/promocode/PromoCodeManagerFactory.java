package com.studio.advancemusic.editor.promocode;

import com.studio.advancemusic.editor.promocode.api.PromoApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get().
 */
public final class PromoCodeManagerFactory implements Factory<PromoCodeManager> {
    private final PromoCodeModule module;
    private final Provider<PromoApiService> dependencyProvider;

    public PromoCodeManagerFactory(PromoCodeModule module, Provider<PromoApiService> dependencyProvider) {
        assert module != null;
        this.module = module;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public PromoCodeManager get() {
        PromoCodeManager provided = module.providePromoCodeManager(dependencyProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<PromoCodeManager> create(PromoCodeModule module, Provider<PromoApiService> dependencyProvider) {
        return new PromoCodeManagerFactory(module, dependencyProvider);
    }
}

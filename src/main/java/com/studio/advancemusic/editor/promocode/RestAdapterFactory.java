package com.studio.advancemusic.editor.promocode;

import com.squareup.okhttp.OkHttpClient;
import retrofit.RestAdapter;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get().
 */
public final class RestAdapterFactory implements Factory<RestAdapter> {
    private final PromoCodeModule module;
    private final Provider<OkHttpClient> dependencyProvider;

    public RestAdapterFactory(PromoCodeModule module, Provider<OkHttpClient> dependencyProvider) {
        assert module != null;
        this.module = module;
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public RestAdapter get() {
        RestAdapter provided = module.provideRestAdapter(dependencyProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<RestAdapter> create(PromoCodeModule module, Provider<OkHttpClient> dependencyProvider) {
        return new RestAdapterFactory(module, dependencyProvider);
    }
}

/*
 * Adapts PromoCodeModule's adapter method to Factory. Every get obtains a client from its
 * provider, builds a new rest adapter through the module and rejects null.
 */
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
    private final Provider<OkHttpClient> clientProvider;

    public RestAdapterFactory(PromoCodeModule module, Provider<OkHttpClient> clientProvider) {
        // These checks apply only with assertions enabled.
        assert module != null;
        this.module = module;
        assert clientProvider != null;
        this.clientProvider = clientProvider;
    }

    @Override
    public RestAdapter get() {
        // The client provider is asked on each get, so an unscoped one yields a new client per
        // adapter.
        RestAdapter provided = module.provideRestAdapter(clientProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static form of the constructor.
     */
    public static Factory<RestAdapter> create(PromoCodeModule module, Provider<OkHttpClient> clientProvider) {
        return new RestAdapterFactory(module, clientProvider);
    }
}

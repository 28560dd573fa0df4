/*
 * Builds the promo API chain in order: an HTTP client, a REST adapter on that client, the service
 * interface from the adapter, then the manager around the service. Each method makes a new object
 * per call, and the matching factories chain them.
 */
package com.studio.advancemusic.editor.promocode;

import com.squareup.okhttp.OkHttpClient;
import com.studio.advancemusic.editor.promocode.api.PromoApiService;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

/**
 * Provides the promo code chain. The API's endpoint is the setting "promo.api.endpoint" (a system
 * property), on this machine unless it is set.
 */
public class PromoCodeModule {

    static final String ENDPOINT_SETTING = "promo.api.endpoint";

    OkHttpClient provideOkHttpClient() {
        OkHttpClient client = new OkHttpClient();
        // Connecting and reading each give up after 30 seconds.
        client.setConnectTimeout(30, TimeUnit.SECONDS);
        client.setReadTimeout(30, TimeUnit.SECONDS);
        return client;
    }

    RestAdapter provideRestAdapter(OkHttpClient client) {
        // The property is read each time an adapter is built, so it must be set before then to
        // take effect.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty(ENDPOINT_SETTING, "http://localhost:8089"))
                .setClient(new OkClient(client))
                .build();
    }

    PromoApiService providePromoApiService(RestAdapter restAdapter) {
        // Retrofit generates the implementation of the annotated interface.
        return restAdapter.create(PromoApiService.class);
    }

    PromoCodeManager providePromoCodeManager(PromoApiService apiService) {
        return new PromoCodeManager(apiService);
    }
}

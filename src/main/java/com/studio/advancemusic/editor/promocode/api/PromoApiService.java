/*
 * Declares one asynchronous GET request. The code fills the path segment, and the answer is
 * delivered to the callback.
 */
package com.studio.advancemusic.editor.promocode.api;

import com.studio.advancemusic.editor.promocode.api.model.PromoCodeResult;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * The promo code API: redeeming a code answers the SKU it unlocks.
 */
public interface PromoApiService {

    @GET("/promocode/{code}")
    void redeem(@Path("code") String code, Callback<PromoCodeResult> callback);
}

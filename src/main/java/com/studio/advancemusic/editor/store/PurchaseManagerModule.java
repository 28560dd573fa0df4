/*
 * Builds the purchase manager from the application, the product manager and the ads manager; the
 * class keeps no state, so each call returns a new instance.
 */
package com.studio.advancemusic.editor.store;

import android.app.Application;

import com.djit.android.sdk.ads.core.AdsManager;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

/**
 * Provides the purchase manager.
 */
public class PurchaseManagerModule {

    PurchaseManager providePurchaseManager(Application application, ProductManager productManager, AdsManager adsManager) {
        return new PurchaseManager(application, productManager, adsManager);
    }
}

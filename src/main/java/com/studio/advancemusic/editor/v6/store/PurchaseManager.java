/*
 * Maps a store SKU back to its function name and marks that function as owned in the product
 * manager; buying the full version also notifies the ads manager.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;

import com.djit.android.sdk.ads.core.AdsManager;
import com.studio.advancemusic.editor.productmanager.ProductManager;

/**
 * Turns store SKUs into owned products. A SKU is the application id followed by the function it
 * unlocks, e.g. "com.studio.advancemusic.editor.fullversion".
 */
public class PurchaseManager {

    private static final String FUNCTION_FULL_VERSION = "fullversion";

    private final Context context;
    private final ProductManager productManager;
    private final AdsManager adsManager;

    public PurchaseManager(Context context, ProductManager productManager, AdsManager adsManager) {
        // Keeping the application context means this object does not hold on to an activity it was
        // passed.
        this.context = context.getApplicationContext();
        this.productManager = productManager;
        this.adsManager = adsManager;
    }

    public Context getContext() {
        return context;
    }

    public ProductManager getProductManager() {
        return productManager;
    }

    public String getSku(String function) {
        return context.getPackageName() + "." + function;
    }

    /**
     * The SKU's function becomes an owned product; the full version also frees the ads manager's
     * placements.
     */
    public void unlock(String sku) {
        String prefix = getSku("");
        // For a package "a.b", the prefix is "a.b.", so "a.b.fullversion" gives "fullversion"; a
        // SKU without the prefix is marked as owned unchanged.
        String function = sku.startsWith(prefix) ? sku.substring(prefix.length()) : sku;
        productManager.setOwned(function, true);
        if (FUNCTION_FULL_VERSION.equals(function)) {
            adsManager.onFullPackPurchased();
        }
    }
}

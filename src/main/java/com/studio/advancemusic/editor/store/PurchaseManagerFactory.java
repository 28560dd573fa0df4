/*
 * Adapts PurchaseManagerModule to the Factory interface. Each get pulls an application, a product
 * manager and an ads manager from their providers, in that order, and passes them to the module. A
 * null result is rejected so callers always get a PurchaseManager.
 */
package com.studio.advancemusic.editor.store;

import android.app.Application;

import com.djit.android.sdk.ads.core.AdsManager;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Calls the module on every get(); AppComponentImpl scopes the result.
 */
public final class PurchaseManagerFactory implements Factory<PurchaseManager> {
    private final PurchaseManagerModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<ProductManager> productManagerProvider;
    private final Provider<AdsManager> adsManagerProvider;

    public PurchaseManagerFactory(PurchaseManagerModule module, Provider<Application> applicationProvider,
                                  Provider<ProductManager> productManagerProvider, Provider<AdsManager> adsManagerProvider) {
        // Each provider is checked only when assertions are enabled. Without them, a null provider
        // is stored and fails with a NullPointerException the first time get calls it.
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert productManagerProvider != null;
        this.productManagerProvider = productManagerProvider;
        assert adsManagerProvider != null;
        this.adsManagerProvider = adsManagerProvider;
    }

    @Override
    public PurchaseManager get() {
        // All three providers are asked on every get. Whether they return shared or fresh objects
        // depends on how those providers are scoped.
        PurchaseManager provided = module.providePurchaseManager(
                applicationProvider.get(), productManagerProvider.get(), adsManagerProvider.get());
        if (provided == null) {
            // Fails right away so a null never reaches the caller.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Static shortcut that passes the same four arguments, in order, to the constructor.
     */
    public static Factory<PurchaseManager> create(PurchaseManagerModule module, Provider<Application> applicationProvider,
                                                  Provider<ProductManager> productManagerProvider, Provider<AdsManager> adsManagerProvider) {
        return new PurchaseManagerFactory(module, applicationProvider, productManagerProvider, adsManagerProvider);
    }
}

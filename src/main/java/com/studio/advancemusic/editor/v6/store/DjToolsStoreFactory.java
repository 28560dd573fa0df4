/*
 * Creates a DjToolsStore through DjToolsStoreModule on every get(). Each time, it pulls the
 * application, the purchase manager and the fragment from their providers and refuses a null
 * result.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes a new DjToolsStore on every get(); DjToolsStoreComponent scopes it.
 */
final class DjToolsStoreFactory implements Factory<DjToolsStore> {
    private final DjToolsStoreModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<PurchaseManager> purchaseManagerProvider;
    private final Provider<StoreDjToolsFragment> fragmentProvider;

    DjToolsStoreFactory(DjToolsStoreModule module, Provider<Application> applicationProvider,
                        Provider<PurchaseManager> purchaseManagerProvider, Provider<StoreDjToolsFragment> fragmentProvider) {
        // These null checks act only when assertions are enabled; without them, a null provider
        // fails later, on the first get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert purchaseManagerProvider != null;
        this.purchaseManagerProvider = purchaseManagerProvider;
        assert fragmentProvider != null;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public DjToolsStore get() {
        // All three providers are read on every call, so each provider's own scoping decides
        // whether stores share a purchase manager or a fragment.
        DjToolsStore provided = module.provideDjToolsStore(
                applicationProvider.get(), purchaseManagerProvider.get(), fragmentProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    static Factory<DjToolsStore> create(DjToolsStoreModule module, Provider<Application> applicationProvider,
                                        Provider<PurchaseManager> purchaseManagerProvider, Provider<StoreDjToolsFragment> fragmentProvider) {
        return new DjToolsStoreFactory(module, applicationProvider, purchaseManagerProvider, fragmentProvider);
    }
}

/*
 * Sets the dependencies of the EdjingApp Application object. injectMembers first runs the
 * BaseApplication injector, then takes one object from each of three providers and stores it in a
 * field of the app. The providers are kept rather than their values, so each injectMembers call
 * fetches again. With the scoped providers that AppComponentImpl passes, repeated calls store the
 * same objects. AppComponentImpl obtains instances through the static create method.
 */
package com.studio.advancemusic.editor.config;

import com.edjing.core.app.BaseApplication;
import com.studio.advancemusic.editor.purchase.LegacyProductManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EdjingAppMembersInjector implements MembersInjector<EdjingApp> {

    private final MembersInjector<BaseApplication> baseInjector;

    private final Provider<PurchaseManager> purchaseManagerProvider;

    private final Provider<LegacyProductManager> legacyProductManagerProvider;

    private final Provider<SamplerPackListManager> samplerPackListManagerProvider;

    public EdjingAppMembersInjector(
            MembersInjector<BaseApplication> baseInjector,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<LegacyProductManager> legacyProductManagerProvider,
            Provider<SamplerPackListManager> samplerPackListManagerProvider) {

        // These assert checks run only when assertions are enabled; without them a null provider
        // surfaces as a NullPointerException inside injectMembers.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert purchaseManagerProvider != null;
        this.purchaseManagerProvider = purchaseManagerProvider;
        assert legacyProductManagerProvider != null;
        this.legacyProductManagerProvider = legacyProductManagerProvider;
        assert samplerPackListManagerProvider != null;
        this.samplerPackListManagerProvider = samplerPackListManagerProvider;
    }

    @Override
    public void injectMembers(EdjingApp instance) {

        // A null instance fails before the base injector runs, so no field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        baseInjector.injectMembers(instance);
        instance.purchaseManager = purchaseManagerProvider.get();
        // The LegacyProductManager is stored in the field named appInitializer.
        instance.appInitializer = legacyProductManagerProvider.get();
        instance.samplerPackListManager = samplerPackListManagerProvider.get();
    }

    public static MembersInjector<EdjingApp> create(
            MembersInjector<BaseApplication> baseInjector,
            Provider<PurchaseManager> purchaseManagerProvider,
            Provider<LegacyProductManager> legacyProductManagerProvider,
            Provider<SamplerPackListManager> samplerPackListManagerProvider) {
        return new EdjingAppMembersInjector(
                baseInjector, purchaseManagerProvider, legacyProductManagerProvider, samplerPackListManagerProvider);
    }
}

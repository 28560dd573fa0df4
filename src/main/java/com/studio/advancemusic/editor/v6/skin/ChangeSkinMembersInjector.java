/*
 * Fills the package-private manager fields of ChangeSkinActivity from providers. It first runs the
 * injector for the ConfiguredActivity base, so inherited members are set before the subclass's
 * own. The constructor only keeps the injector and the providers; create is the entry point.
 */
package com.studio.advancemusic.editor.v6.skin;

import com.studio.advancemusic.editor.activities.base.ConfiguredActivity;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the three manager fields of ChangeSkinActivity after the superInjector has run.
 */
public final class ChangeSkinMembersInjector implements MembersInjector<ChangeSkinActivity> {
    private final MembersInjector<ConfiguredActivity> superInjector;
    private final Provider<SkinManager> skinManagerProvider;
    private final Provider<ProductManager> productManagerProvider;
    private final Provider<PurchaseManager> purchaseManagerProvider;

    public ChangeSkinMembersInjector(MembersInjector<ConfiguredActivity> superInjector, Provider<SkinManager> skinManagerProvider,
                                     Provider<ProductManager> productManagerProvider, Provider<PurchaseManager> purchaseManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider fails as a
        // NullPointerException during injection.
        assert superInjector != null;
        this.superInjector = superInjector;
        assert skinManagerProvider != null;
        this.skinManagerProvider = skinManagerProvider;
        assert productManagerProvider != null;
        this.productManagerProvider = productManagerProvider;
        assert purchaseManagerProvider != null;
        this.purchaseManagerProvider = purchaseManagerProvider;
    }

    @Override
    public void injectMembers(ChangeSkinActivity instance) {
        // Rejecting null first means the base injector is never handed a null activity.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        superInjector.injectMembers(instance);
        // Each provider's get() runs once per injection, so whether activities share a manager
        // depends on how that provider is scoped.
        instance.skinManager = skinManagerProvider.get();
        instance.productManager = productManagerProvider.get();
        instance.purchaseManager = purchaseManagerProvider.get();
    }

    public static MembersInjector<ChangeSkinActivity> create(MembersInjector<ConfiguredActivity> superInjector, Provider<SkinManager> skinManagerProvider,
                                                             Provider<ProductManager> productManagerProvider, Provider<PurchaseManager> purchaseManagerProvider) {
        return new ChangeSkinMembersInjector(superInjector, skinManagerProvider, productManagerProvider, purchaseManagerProvider);
    }
}

/*
 * Dagger factory that builds a PromoPresenter on each get. It pulls the purchase manager, promo
 * code manager and view from their providers, passes them to the module's providePresenter and
 * rejects a null result. The factory is unscoped, so each get yields a new presenter.
 */
package com.studio.advancemusic.editor.v6.store;

import com.studio.advancemusic.editor.promocode.PromoCodeManager;

import dagger.internal.Factory;

public final class PromoPresenterFactory implements Factory<PromoPresenter> {
  private final PromoModule module;

  private final javax.inject.Provider<PurchaseManager> purchaseManagerProvider;

  private final javax.inject.Provider<PromoCodeManager> promoManagerProvider;

  private final javax.inject.Provider<PromoView> listenerProvider;

  public PromoPresenterFactory(PromoModule module, javax.inject.Provider<PurchaseManager> purchaseManagerProvider, javax.inject.Provider<PromoCodeManager> promoManagerProvider, javax.inject.Provider<PromoView> listenerProvider) {  
    // Asserts run only with assertions enabled. Otherwise a null provider is stored and fails at
    // the first get.
    assert module != null;
    this.module = module;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert promoManagerProvider != null;
    this.promoManagerProvider = promoManagerProvider;
    assert listenerProvider != null;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public PromoPresenter get() {  
    // Arguments are evaluated left to right, so the purchase manager provider is resolved first,
    // and its failure surfaces before the other two are touched.
    PromoPresenter provided = module.providePresenter(purchaseManagerProvider.get(), promoManagerProvider.get(), listenerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PromoPresenter> create(PromoModule module, javax.inject.Provider<PurchaseManager> purchaseManagerProvider, javax.inject.Provider<PromoCodeManager> promoManagerProvider, javax.inject.Provider<PromoView> listenerProvider) {  
    return new PromoPresenterFactory(module, purchaseManagerProvider, promoManagerProvider, listenerProvider);
  }
}

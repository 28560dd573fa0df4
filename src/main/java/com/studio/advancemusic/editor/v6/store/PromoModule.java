/*
 * Holds the view passed at construction. It builds a PromoPresenter from the purchase manager,
 * promo code manager and view that the factories supply, and every call creates a new presenter.
 */
package com.studio.advancemusic.editor.v6.store;

import com.studio.advancemusic.editor.promocode.PromoCodeManager;

class PromoModule {
    private PromoView listener;

    PromoModule(PromoView listener) {
        this.listener = listener;
    }

    PromoView getListener() {
        return listener;
    }

    PromoPresenter providePresenter(PurchaseManager purchaseManager,
                                    PromoCodeManager promoManager,PromoView view) {
        return new PromoPresenter(purchaseManager, promoManager,view);
    }
}

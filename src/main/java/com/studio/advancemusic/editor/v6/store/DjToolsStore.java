/*
 * Keeps the DJ tools tab in step with ownership. start registers for product updates and redraws
 * the three sections, and stop unregisters. Each update redraws the sections, the free offer and
 * the header. The init methods read the unlock flag once, when they are called.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;
import android.os.Bundle;

import com.studio.advancemusic.editor.activities.NewsletterHomeActivity;
import com.studio.advancemusic.editor.productmanager.ProductManager;

/**
 * Presenter of the DJ tools tab: the sections show what is owned, and are refreshed while products
 * change between start() and stop().
 */
public class DjToolsStore implements ProductManager.Listener {

    /** Argument asking the tab to scroll to the precueing section. */
    public static final String ARG_SCROLL_TO_PRECUEING = "DjToolsStore.ARG_SCROLL_TO_PRECUEING";

    static final String PRECUEING_PRODUCT = "precueing.product";

    private final Application application;
    private final PurchaseManager purchaseManager;
    private final StoreDjToolsFragment fragment;

    DjToolsStore(Application application, PurchaseManager purchaseManager, StoreDjToolsFragment fragment) {
        this.application = application;
        this.purchaseManager = purchaseManager;
        this.fragment = fragment;
    }

    void handleArguments(Bundle arguments) {
        // A missing bundle or a missing flag means no scroll, because getBoolean defaults to
        // false.
        if (arguments != null && arguments.getBoolean(ARG_SCROLL_TO_PRECUEING)) {
            fragment.scrollToPrecueing();
        }
    }

    void initGetForFree() {
        // The free offer is only ever hidden here; nothing in this presenter shows it again.
        if (ProductManager.isUnlockedFor(application)) {
            fragment.hideGetForFree();
        }
    }

    void initHeader() {
        fragment.getHeader().showFullVersion(ProductManager.isUnlockedFor(application));
    }

    void start() {
        purchaseManager.getProductManager().addListener(this);
        // Refreshing right after registering picks up product changes made while no listener was
        // registered.
        refreshSections();
    }

    void stop() {
        purchaseManager.getProductManager().removeListener(this);
    }

    void onGetForFreeClicked() {
        NewsletterHomeActivity.start(fragment.getActivity(), null, null, "store");
    }

    boolean isOwned(String productId) {
        return purchaseManager.getProductManager().isOwned(productId);
    }

    @Override
    public void onProductsUpdated() {
        refreshSections();
        initGetForFree();
        initHeader();
    }

    @Override
    public void onFxLockReset(int deckId) {
    }

    private void refreshSections() {
        // Each section gets this presenter, whose isOwned answers from the product manager.
        fragment.getFxList().setup(this);
        fragment.getSkinsList().setup(this);
        fragment.getPrecueingList().setup(this);
    }
}

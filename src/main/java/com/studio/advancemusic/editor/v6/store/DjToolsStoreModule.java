/*
 * Carries the single StoreDjToolsFragment for injection, and builds the presenter from whatever
 * fragment it is passed.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

/**
 * Holds the fragment that StoreDjToolsFragment passes in and builds its presenter.
 */
class DjToolsStoreModule {
    private final StoreDjToolsFragment fragment;

    DjToolsStoreModule(StoreDjToolsFragment fragment) {
        this.fragment = fragment;
    }

    StoreDjToolsFragment getFragment() {
        return fragment;
    }

    DjToolsStore provideDjToolsStore(Application application, PurchaseManager purchaseManager, StoreDjToolsFragment fragment) {
        return new DjToolsStore(application, purchaseManager, fragment);
    }
}

/*
 * A Dagger members injector for FxPanelView kept in the panel package. Its constructor stores the
 * FrameLayout injector and four providers; each injectMembers call rejects a null view, runs the
 * parent injection, then reads the product manager, tracker, mixer manager and purchase manager
 * providers in that order and writes the view's fields directly. The static create is the factory
 * entry point and returns a new injector on every call.
 */
package com.studio.advancemusic.editor.v6.fx.ui.panel;

import android.widget.FrameLayout;

import com.djit.android.sdk.mixer.MixerManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.fx.FxPanelView;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the four manager fields of FxPanelView after the FrameLayout members.
 */
public final class FxPanelMembersInjector implements MembersInjector<FxPanelView> {
  private final MembersInjector<FrameLayout> parentViewInjector;

  private final Provider<ProductManager> productManagerProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<MixerManager> sdkProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  public FxPanelMembersInjector(MembersInjector<FrameLayout> parentViewInjector,
        Provider<ProductManager> productManagerProvider, Provider<Tracker> trackerProvider,
        Provider<MixerManager> sdkProvider, Provider<PurchaseManager> purchaseManagerProvider) {
    // Asserts are skipped unless enabled, so a null provider is only caught as a
    // NullPointerException during injection.
    assert parentViewInjector != null;
    this.parentViewInjector = parentViewInjector;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  @Override public void injectMembers(FxPanelView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, the order Dagger keeps for a class and its parents.
    parentViewInjector.injectMembers(instance);
    instance.productManager = productManagerProvider.get();
    instance.tracker = trackerProvider.get();
    // The MixerManager provider fills the field named sdkManager; each get is asked anew per
    // injection.
    instance.sdkManager = sdkProvider.get();
    instance.purchaseManager = purchaseManagerProvider.get();
  }

  public static MembersInjector<FxPanelView> create(MembersInjector<FrameLayout> parentViewInjector,
        Provider<ProductManager> productManagerProvider, Provider<Tracker> trackerProvider,
        Provider<MixerManager> sdkProvider, Provider<PurchaseManager> purchaseManagerProvider) {
    return new FxPanelMembersInjector(parentViewInjector, productManagerProvider, trackerProvider, sdkProvider, purchaseManagerProvider);
  }
}

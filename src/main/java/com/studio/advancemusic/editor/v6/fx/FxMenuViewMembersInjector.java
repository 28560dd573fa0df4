/*
 * The static create is the factory a Dagger component calls; the constructor keeps only
 * references, and each injection asks both providers again, so what the view receives depends on
 * their scopes.
 */
package com.studio.advancemusic.editor.v6.fx;

import android.widget.FrameLayout;

import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.fx.ui.menu.FxMenuView;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the two manager fields of FxMenuView after the FrameLayout members.
 */
public final class FxMenuViewMembersInjector implements MembersInjector<FxMenuView> {
  private final MembersInjector<FrameLayout> parentViewInjector;

  private final Provider<SkinManager> skinProvider;

  private final Provider<ProductManager> productManagerProvider;

  public FxMenuViewMembersInjector(MembersInjector<FrameLayout> parentViewInjector,
        Provider<SkinManager> skinProvider, Provider<ProductManager> productManagerProvider) {
    // These asserts check nothing unless assertions are enabled; a null argument then surfaces as
    // a NullPointerException during injection.
    assert parentViewInjector != null;
    this.parentViewInjector = parentViewInjector;
    assert skinProvider != null;
    this.skinProvider = skinProvider;
    assert productManagerProvider != null;
    this.productManagerProvider = productManagerProvider;
  }

  @Override public void injectMembers(FxMenuView instance) {
    // Checked before the parent injector runs, so a null instance never reaches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentViewInjector.injectMembers(instance);
    // Direct field writes need the fields visible from this package; FxMenuView declares them
    // public.
    instance.skinManager = skinProvider.get();
    instance.productManager = productManagerProvider.get();
  }

  public static MembersInjector<FxMenuView> create(MembersInjector<FrameLayout> parentViewInjector,
        Provider<SkinManager> skinProvider, Provider<ProductManager> productManagerProvider) {
    return new FxMenuViewMembersInjector(parentViewInjector, skinProvider, productManagerProvider);
  }
}

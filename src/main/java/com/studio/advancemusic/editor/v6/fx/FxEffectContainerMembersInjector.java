/*
 * Dagger MembersInjector for FxEffectContainer: it runs the LinearLayout injector on the instance,
 * then sets skinManager and fxStateManager from their providers.
 */
package com.studio.advancemusic.editor.v6.fx;

import android.widget.LinearLayout;

import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings("unchecked") public final class FxEffectContainerMembersInjector
      implements MembersInjector<FxEffectContainer> {
  private final MembersInjector<LinearLayout> parentViewInjector;

  private final Provider<SkinManager> skinProvider;

  private final Provider<ProductManager> fxStateManagerProvider;

  /**
   * The asserts run only when assertions are enabled; the providers are kept and resolved only
   * inside injectMembers.
   */
  public FxEffectContainerMembersInjector(MembersInjector<LinearLayout> parentViewInjector,
        Provider<SkinManager> skinProvider, Provider<ProductManager> fxStateManagerProvider) {
    assert parentViewInjector != null;
    this.parentViewInjector = parentViewInjector;
    assert skinProvider != null;
    this.skinProvider = skinProvider;
    assert fxStateManagerProvider != null;
    this.fxStateManagerProvider = fxStateManagerProvider;
  }

  /**
   * Each call takes values from the providers afresh; whether they return shared instances depends
   * on the provider's scope.
   */
  @Override public void injectMembers(FxEffectContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentViewInjector.injectMembers(instance);
    instance.skinManager = skinProvider.get();
    instance.fxStateManager = fxStateManagerProvider.get();
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<FxEffectContainer> create(MembersInjector<LinearLayout> parentViewInjector,
        Provider<SkinManager> skinProvider, Provider<ProductManager> fxStateManagerProvider) {
    return new FxEffectContainerMembersInjector(
          parentViewInjector, skinProvider, fxStateManagerProvider);
  }
}

/*
 * Dagger members injector for SamplerPanel: injectMembers runs the ViewGroup superclass injector
 * first, then sets skinManager from its provider; create is the factory for it.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.view.ViewGroup;

import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamplerPanelMembersInjector implements MembersInjector<SamplerPanel> {
  private final MembersInjector<ViewGroup> parentInjector;
  private final Provider<SkinManager> skinManagerProvider;

  public SamplerPanelMembersInjector(
      MembersInjector<ViewGroup> parentInjector, Provider<SkinManager> skinManagerProvider) {
    // These checks run only when Java assertions are enabled.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert skinManagerProvider != null;
    this.skinManagerProvider = skinManagerProvider;
  }

  @Override
  public void injectMembers(SamplerPanel instance) {
    // A null panel is rejected before any injection happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    instance.skinManager = skinManagerProvider.get();
  }

  public static MembersInjector<SamplerPanel> create(
      MembersInjector<ViewGroup> parentInjector, Provider<SkinManager> skinManagerProvider) {
    return new SamplerPanelMembersInjector(parentInjector, skinManagerProvider);
  }
}

/*
 * Fills an AutomixActivityApp's injected fields. injectMembers rejects a null instance, lets the
 * base AutomixActivity injector fill the inherited fields first, then assigns skinManager from the
 * provider. create is a static factory that wraps the constructor, where both dependencies are
 * asserted non-null; those checks only take effect when assertions are enabled.
 */
package com.studio.advancemusic.editor.activities;

import com.edjing.core.activities.automix.AutomixActivity;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AutomixActivityMembersInjector implements MembersInjector<AutomixActivityApp> {
  private final MembersInjector<AutomixActivity> baseInjector;
  private final Provider<SkinManager> skinProvider;

  public AutomixActivityMembersInjector(MembersInjector<AutomixActivity> baseInjector,
      Provider<SkinManager> skinProvider) {
    assert baseInjector != null;
    this.baseInjector = baseInjector;
    assert skinProvider != null;
    this.skinProvider = skinProvider;
  }

  @Override
  public void injectMembers(AutomixActivityApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base injection runs first, so the inherited members are set before the subclass field, and
    // skinProvider.get() is called once per injection.
    baseInjector.injectMembers(instance);
    instance.skinManager = skinProvider.get();
  }

  public static MembersInjector<AutomixActivityApp> create(
      MembersInjector<AutomixActivity> baseInjector,
      Provider<SkinManager> skinProvider) {
    return new AutomixActivityMembersInjector(baseInjector, skinProvider);
  }
}

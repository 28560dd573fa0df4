/*
 * Supplies LegacyProductManager instances to dependency injection by asking the module for one,
 * using the application and ad manager taken from their providers.
 */
package com.studio.advancemusic.editor.purchase;

import android.app.Application;

import com.djit.android.sdk.ads.core.AdsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LegacyProductManagerFactory implements Factory<LegacyProductManager> {
  private final LegacyProductManagerModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<AdsManager> adManagerProvider;

  public LegacyProductManagerFactory(
      LegacyProductManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AdsManager> adManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // accepted.
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert adManagerProvider != null;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public LegacyProductManager get() {
    // Each get resolves both providers and calls the module again, and the module builds a new
    // manager every time, so instances are not shared.
    LegacyProductManager manager =
        module.provideLegacyProductManager(applicationProvider.get(), adManagerProvider.get());
    // A null result is turned into a NullPointerException instead of being returned.
    if (manager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return manager;
  }

  public static Factory<LegacyProductManager> create(
      LegacyProductManagerModule module,
      Provider<Application> applicationProvider,
      Provider<AdsManager> adManagerProvider) {
    return new LegacyProductManagerFactory(module, applicationProvider, adManagerProvider);
  }
}

/*
 * Dagger factory that produces the ads configuration by calling AdsModule.provideAdsConfiguration
 * with the Application from its provider.
 */
package com.studio.advancemusic.editor.ads;

import android.app.Application;

public final class AdsModuleProvideFactory implements dagger.internal.Factory {
  private final AdsModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public AdsModuleProvideFactory(AdsModule module, javax.inject.Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public com.djit.android.sdk.a.b.a_2 get() {
    // Nothing is cached: each get() asks the provider for the Application and builds a fresh
    // configuration. A null result becomes a NullPointerException instead of being returned.
    com.djit.android.sdk.a.b.a_2 provided = module.provideAdsConfiguration(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static dagger.internal.Factory<com.djit.android.sdk.ads.core.AdsManager> create(
      AdsModule module, javax.inject.Provider<Application> applicationProvider) {
    return new AdsModuleProvideFactory(module, applicationProvider);
  }
}

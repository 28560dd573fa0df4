package com.studio.advancemusic.editor.ads;

import android.app.Application;

public final class AdsModuleProvideFactory implements b.a.b_2 {
  private final AdsModule module;
  private final javax.a.a_2<Application> application;

  public AdsModuleProvideFactory(AdsModule module, javax.a.a_2<Application> application) {
    // These asserts only run when assertions are enabled. Otherwise a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert application != null;
    this.application = application;
  }

  @Override
  public Object b() {
    return get();
  }

  public com.djit.android.sdk.a.b.a_2 get() {
    com.djit.android.sdk.a.b.a_2 provided = module.provideAdsConfiguration(application.b());
    // A null configuration fails here rather than reaching whoever asked for it.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static b.a.b_2<com.djit.android.sdk.a.b.a_2> create(
      AdsModule module, javax.a.a_2<Application> application) {
    return new AdsModuleProvideFactory(module, application);
  }
}

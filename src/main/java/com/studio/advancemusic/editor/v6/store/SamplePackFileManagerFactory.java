/*
 * Dagger factory that creates a SamplePackFileManager on each get. It passes the application from
 * its provider to the module and rejects a null result. Being unscoped, each get yields a new
 * manager that points at the same samples folder.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import dagger.internal.Factory;

public final class SamplePackFileManagerFactory implements Factory<SamplePackFileManager> {
  private final SamplePackFileManagerModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public SamplePackFileManagerFactory(SamplePackFileManagerModule module, javax.inject.Provider<Application> applicationProvider) {  
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SamplePackFileManager get() {  
    // The application is fetched on every get rather than captured when the factory is built.
    SamplePackFileManager provided = module.provideFileManager(applicationProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<SamplePackFileManager> create(SamplePackFileManagerModule module, javax.inject.Provider<Application> applicationProvider) {  
    return new SamplePackFileManagerFactory(module, applicationProvider);
  }
}

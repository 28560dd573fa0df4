/*
 * Dagger factory that builds a SamplerManager through SamplerManagerModule, passing the
 * application, pack loader and pack repository taken from its providers. Each get() call asks the
 * providers and the module again. With the module shown, that gives a new SamplerManager on every
 * call unless the caller caches it.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.app.Application;

import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SamplerManagerFactory implements Factory<SamplerManager> {
   private final SamplerManagerModule module;
   private final Provider<Application> applicationProvider;
   private final Provider<SamplerPackLoader> packLoaderProvider;
   private final Provider<SamplePackManager> packRepositoryProvider;

   public SamplerManagerFactory(
           SamplerManagerModule module,
           Provider<Application> applicationProvider,
           Provider<SamplerPackLoader> packLoaderProvider,
           Provider<SamplePackManager> packRepositoryProvider) {
      // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
      // stored unchecked.
      assert module != null;
      this.module = module;
      assert applicationProvider != null;
      this.applicationProvider = applicationProvider;
      assert packLoaderProvider != null;
      this.packLoaderProvider = packLoaderProvider;
      assert packRepositoryProvider != null;
      this.packRepositoryProvider = packRepositoryProvider;
   }

   @Override
   public SamplerManager get() {
      // The providers are read in argument order on every call.
      SamplerManager manager =
              module.createSamplerManager(
                      applicationProvider.get(),
                      packLoaderProvider.get(),
                      packRepositoryProvider.get());
      // A null from the module becomes a NullPointerException here instead of reaching the caller.
      if (manager == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return manager;
   }

   /**
    * Static entry point that does the same as calling the constructor.
    */
   public static Factory<SamplerManager> create(
           SamplerManagerModule module,
           Provider<Application> applicationProvider,
           Provider<SamplerPackLoader> packLoaderProvider,
           Provider<SamplePackManager> packRepositoryProvider) {
      return new SamplerManagerFactory(
              module, applicationProvider, packLoaderProvider, packRepositoryProvider);
   }
}

/*
 * Dagger factory that builds a SamplerPackLoader through SamplerPackLoaderModule, from the
 * application and the pack file store given by its providers. Each get() asks the module again,
 * which with the module shown gives a new loader on every call.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.app.Application;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SamplerPackLoaderFactory implements Factory<SamplerPackLoader> {
   private final SamplerPackLoaderModule module;
   private final Provider<Application> appProvider;
   private final Provider<SamplePackFileManager> packStoreProvider;

   public SamplerPackLoaderFactory(
           SamplerPackLoaderModule module,
           Provider<Application> appProvider,
           Provider<SamplePackFileManager> packStoreProvider) {
      // The asserts check the arguments only when assertions are enabled at runtime.
      assert module != null;
      this.module = module;
      assert appProvider != null;
      this.appProvider = appProvider;
      assert packStoreProvider != null;
      this.packStoreProvider = packStoreProvider;
   }

   @Override
   public SamplerPackLoader get() {
      SamplerPackLoader loader =
              module.createSamplerPackLoader(appProvider.get(), packStoreProvider.get());
      // Turns a null from the module into a NullPointerException.
      if (loader == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return loader;
   }

   public static Factory<SamplerPackLoader> create(
           SamplerPackLoaderModule module,
           Provider<Application> appProvider,
           Provider<SamplePackFileManager> packStoreProvider) {
      return new SamplerPackLoaderFactory(module, appProvider, packStoreProvider);
   }
}

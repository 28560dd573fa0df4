/*
 * Builds the store graph together with a promo code stack. The builder requires a store module and
 * an app component, and creates a default PromoCodeModule when none is present. initialize chains
 * providers from store data, through the purchase and sampler-pack managers, to the store. It also
 * chains an OkHttp client through a RestAdapter and API service to a PromoCodeManager. Store data
 * and the store are scoped, so getStore returns one instance per component, while the two managers
 * are fetched from the app component on every get.
 */
package com.studio.advancemusic.editor.v6.store;

import com.squareup.okhttp.OkHttpClient;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.promocode.OkHttpClientFactory;
import com.studio.advancemusic.editor.promocode.PromoApiServiceFactory;
import com.studio.advancemusic.editor.promocode.PromoCodeManager;
import com.studio.advancemusic.editor.promocode.PromoCodeManagerFactory;
import com.studio.advancemusic.editor.promocode.PromoCodeModule;
import com.studio.advancemusic.editor.promocode.RestAdapterFactory;
import com.studio.advancemusic.editor.promocode.api.PromoApiService;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;

import dagger.internal.Factory;
import retrofit.RestAdapter;

public final class PromoStoreComponent implements StoreSubcomponentProvider {
  private javax.inject.Provider<StoreData> storeDataProvider;

  private javax.inject.Provider<PurchaseManager> purchaseManagerProvider;

  private javax.inject.Provider<SamplerPackListManager> samplerPackListManagerProvider;

  private javax.inject.Provider<Store> storeProvider;

  private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  private javax.inject.Provider<RestAdapter> restAdapterProvider;

  private javax.inject.Provider<PromoApiService> promoApiServiceProvider;

  private javax.inject.Provider<PromoCodeManager> promoCodeManagerProvider;

  private PromoStoreComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // Created first because the store factory below takes this provider as an input.
    this.storeDataProvider = dagger.internal.ScopedProvider.create(StoreDataFactory.create(builder.storeModule));
  
    this.purchaseManagerProvider = new Factory<PurchaseManager>() {
      private final AppComponent appComponent = builder.edjingAppComponent;

      @Override
      public PurchaseManager get() {
        PurchaseManager provided = appComponent.getPurchaseManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
  
    this.samplerPackListManagerProvider = new Factory<SamplerPackListManager>() {
      private final AppComponent appComponent = builder.edjingAppComponent;

      @Override
      public SamplerPackListManager get() {
        SamplerPackListManager provided = appComponent.getSamplerPackListManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
  
    // Scoped: the store and its inputs are resolved on the first getStore, and the same store is
    // returned afterwards.
    this.storeProvider = dagger.internal.ScopedProvider.create(StoreFactory.create(builder.storeModule, storeDataProvider, purchaseManagerProvider, samplerPackListManagerProvider));
  
    // Each provider in this chain receives the one built just before it, so the client, adapter,
    // service and manager must be created in this order. None is wrapped in ScopedProvider, unlike
    // the store.
    this.okHttpClientProvider = OkHttpClientFactory.create(builder.promoCodeModule);
  
    this.restAdapterProvider = RestAdapterFactory.create(builder.promoCodeModule, okHttpClientProvider);
  
    this.promoApiServiceProvider = PromoApiServiceFactory.create(builder.promoCodeModule, restAdapterProvider);
  
    this.promoCodeManagerProvider = PromoCodeManagerFactory.create(builder.promoCodeModule, promoApiServiceProvider);
  }

  @Override
  public Store getStore() {  
    return storeProvider.get();
  }

  public static final class Builder {
    private StoreModule storeModule;
  
    private PromoCodeModule promoCodeModule;
  
    private AppComponent edjingAppComponent;
  
    private Builder() {  
    }
  
    /**
     * The promo code module has no setter, so it is created here. Only the store module and the
     * app component are mandatory.
     */
    public StoreSubcomponentProvider build() {  
      if (storeModule == null) {
        throw new IllegalStateException("storeModule must be set");
      }
      if (promoCodeModule == null) {
        // Made with the no-argument constructor on the first build. A second build on the same
        // builder reuses it.
        this.promoCodeModule = new PromoCodeModule();
      }
      if (edjingAppComponent == null) {
        throw new IllegalStateException("edjingAppComponent must be set");
      }
      return new PromoStoreComponent(this);
    }
  
    public Builder storeModule(StoreModule storeModule) {  
      if (storeModule == null) {
        throw new NullPointerException("storeModule");
      }
      this.storeModule = storeModule;
      return this;
    }
  
    /**
     * Null is rejected at once, so build's check catches only a setter that was never called.
     */
    public Builder edjingAppComponent(AppComponent edjingAppComponent) {  
      if (edjingAppComponent == null) {
        throw new NullPointerException("edjingAppComponent");
      }
      this.edjingAppComponent = edjingAppComponent;
      return this;
    }
  }
}

/*
 * Wires the DJ-tools store graph. The builder requires a module and an app component, and
 * initialize then creates providers in dependency order. Application and PurchaseManager come from
 * the app component on each get, and a null is rejected. The fragment and the store are wrapped in
 * ScopedProvider, so repeated getDjToolsStore calls on one component return the same store
 * instance.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import com.studio.advancemusic.editor.config.AppComponent;

import dagger.internal.Factory;

public final class DjToolsStoreComponent implements FragmentSubcomponentProvider {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<PurchaseManager> purchaseManagerProvider;

  private javax.inject.Provider<StoreDjToolsFragment> storeDjToolsFragmentProvider;

  private javax.inject.Provider<DjToolsStore> djToolsStoreProvider;

  private DjToolsStoreComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // Not scoped: every get asks the app component again, and a null answer becomes a
    // NullPointerException rather than flowing into the store.
    this.applicationProvider = new Factory<Application>() {
      private final AppComponent appComponent = builder.edjingAppComponent;

      @Override
      public Application get() {
        Application provided = appComponent.getApplication();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
  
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
  
    this.storeDjToolsFragmentProvider = dagger.internal.ScopedProvider.create(DjToolsFragmentFactory.create(builder.djToolsStoreModule));
  
    // Assigned last because the factory receives the three providers above. Assigning it earlier
    // would hand the factory null fields.
    this.djToolsStoreProvider = dagger.internal.ScopedProvider.create(DjToolsStoreFactory.create(builder.djToolsStoreModule, applicationProvider, purchaseManagerProvider, storeDjToolsFragmentProvider));
  }

  @Override
  public DjToolsStore getDjToolsStore() {  
    return djToolsStoreProvider.get();
  }

  public static final class Builder {
    private DjToolsStoreModule djToolsStoreModule;
  
    private AppComponent edjingAppComponent;
  
    private Builder() {  
    }
  
    /**
     * Both fields are checked here because initialize reads them directly and passes them into the
     * factories.
     */
    public FragmentSubcomponentProvider build() {  
      if (djToolsStoreModule == null) {
        throw new IllegalStateException("storeDjToolsModule must be set");
      }
      if (edjingAppComponent == null) {
        throw new IllegalStateException("edjingAppComponent must be set");
      }
      return new DjToolsStoreComponent(this);
    }
  
    /**
     * Null is rejected at once, so build's IllegalStateException fires only when a setter was
     * never called.
     */
    public Builder setDjToolsStoreModule(DjToolsStoreModule djToolsStoreModule) {  
      if (djToolsStoreModule == null) {
        throw new NullPointerException("storeDjToolsModule");
      }
      this.djToolsStoreModule = djToolsStoreModule;
      return this;
    }
  
    public Builder setEdjingAppComponent(AppComponent edjingAppComponent) {  
      if (edjingAppComponent == null) {
        throw new NullPointerException("edjingAppComponent");
      }
      this.edjingAppComponent = edjingAppComponent;
      return this;
    }
  }
}

/*
 * Wires the sample-pack store presenter. The builder requires a SamplePackModule and an app
 * component. initialize gives the presenter factory the application, sample pack manager, file
 * manager and purchase manager from the app component, plus a core object and a store view from
 * the module. The app component lookups run on every get and throw on null. The core, view and
 * presenter are scoped, so getStorePresenter yields one presenter per component.
 */
package com.studio.advancemusic.editor.v6.store;

import android.app.Application;

import com.edjing.core.common.EdjingCore;
import com.studio.advancemusic.editor.config.AppComponent;

import dagger.internal.Factory;

public final class SamplePackComponent implements SamplePackProvider {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<SamplePackManager> samplePackManagerProvider;

  private javax.inject.Provider<SamplePackFileManager> samplePackFileManagerProvider;

  private javax.inject.Provider<PurchaseManager> purchaseManagerProvider;

  private javax.inject.Provider<EdjingCore> edjingCoreProvider;

  private javax.inject.Provider<StoreView> storeViewProvider;

  private javax.inject.Provider<StorePresenter> storePresenterProvider;

  private SamplePackComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
  
    // Each of the four app component adapters follows the same pattern. It captures the component,
    // calls its getter on every get, and turns a null into a NullPointerException.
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
  
    this.samplePackManagerProvider = new Factory<SamplePackManager>() {
      private final AppComponent appComponent = builder.edjingAppComponent;

      @Override
      public SamplePackManager get() {
        SamplePackManager provided = appComponent.getSamplePackManager();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };
  
    this.samplePackFileManagerProvider = new Factory<SamplePackFileManager>() {
      private final AppComponent appComponent = builder.edjingAppComponent;

      @Override
      public SamplePackFileManager get() {
        SamplePackFileManager provided = appComponent.getSamplePackFileManager();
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
  
    // Scoped: the module's core factory runs at most once per component, however often the
    // presenter asks.
    this.edjingCoreProvider = dagger.internal.ScopedProvider.create(EdjingCoreFactory.create(builder.samplePackModule));
  
    this.storeViewProvider = dagger.internal.ScopedProvider.create(StoreViewFactory.create(builder.samplePackModule));
  
    // Assigned after all six inputs because the factory keeps these provider references. A
    // provider assigned later would still be null at this point.
    this.storePresenterProvider = dagger.internal.ScopedProvider.create(StorePresenterFactory.create(builder.samplePackModule, applicationProvider, samplePackManagerProvider, samplePackFileManagerProvider, purchaseManagerProvider, edjingCoreProvider, storeViewProvider));
  }

  @Override
  public StorePresenter getStorePresenter() {  
    // The first call builds the presenter and its scoped inputs, and later calls return the cached
    // presenter.
    return storePresenterProvider.get();
  }

  public static final class Builder {
    private SamplePackModule samplePackModule;
  
    private AppComponent edjingAppComponent;
  
    private Builder() {  
    }
  
    /**
     * Both checks are needed because initialize reads the builder fields directly and would hand
     * nulls to the factories.
     */
    public SamplePackProvider build() {  
      if (samplePackModule == null) {
        throw new IllegalStateException("samplePackModule must be set");
      }
      if (edjingAppComponent == null) {
        throw new IllegalStateException("edjingAppComponent must be set");
      }
      return new SamplePackComponent(this);
    }
  
    /**
     * A null throws immediately and leaves the field unset, so build still reports it as missing.
     */
    public Builder samplePackModule(SamplePackModule samplePackModule) {  
      if (samplePackModule == null) {
        throw new NullPointerException("samplePackModule");
      }
      this.samplePackModule = samplePackModule;
      return this;
    }
  
    public Builder edjingAppComponent(AppComponent edjingAppComponent) {  
      if (edjingAppComponent == null) {
        throw new NullPointerException("edjingAppComponent");
      }
      this.edjingAppComponent = edjingAppComponent;
      return this;
    }
  }
}

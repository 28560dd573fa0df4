/*
 * Wires the promotion presenter's dependencies. The purchase manager comes from the app component.
 * The promo code manager is built by a chain in which an OkHttp client feeds a REST adapter, the
 * adapter feeds the promo API service, and the service feeds the manager. The promo view comes
 * from the promotion module. The builder checks its inputs, initialize builds every provider once,
 * and getPresenter hands out the presenter, which is created on first request and reused
 * afterwards.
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

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit.RestAdapter;

public final class PromotionComponent implements PromoPresenterProvider {
    private Provider<PurchaseManager> purchaseManagerProvider;
    private Provider<OkHttpClient> okHttpClientProvider;
    private Provider<RestAdapter> restAdapterProvider;
    private Provider<PromoApiService> promoApiServiceProvider;
    private Provider<PromoCodeManager> promoCodeManagerProvider;
    private Provider<PromoView> promoViewProvider;
    private Provider<PromoPresenter> promoPresenterProvider;

    private PromotionComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Asks the app component for a purchase manager on every get. A null result becomes a
        // NullPointerException instead of reaching the presenter.
        this.purchaseManagerProvider = new Factory<PurchaseManager>() {
            private final AppComponent edjingAppComponent = builder.edjingAppComponent;

            @Override
            public PurchaseManager get() {
                PurchaseManager provided = edjingAppComponent.getPurchaseManager();
                if (provided == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return provided;
            }
        };

        // The providers are created in dependency order. Each field is assigned before it is
        // passed to the next factory; a field passed while still null would break the chain when
        // an instance is requested.
        this.okHttpClientProvider = OkHttpClientFactory.create(builder.promoCodeModule);

        this.restAdapterProvider = RestAdapterFactory.create(builder.promoCodeModule, this.okHttpClientProvider);

        this.promoApiServiceProvider = PromoApiServiceFactory.create(builder.promoCodeModule, this.restAdapterProvider);

        this.promoCodeManagerProvider = PromoCodeManagerFactory.create(builder.promoCodeModule, this.promoApiServiceProvider);

        // ScopedProvider keeps the first instance it creates, so this component hands out a single
        // promo view and a single presenter.
        this.promoViewProvider =
                dagger.internal.ScopedProvider.create(
                        PromoListenerFactory.create(
                                builder.promotionModule));

        this.promoPresenterProvider =
                dagger.internal.ScopedProvider.create(
                        PromoPresenterFactory.create(
                                builder.promotionModule, this.purchaseManagerProvider, this.promoCodeManagerProvider, this.promoViewProvider));
    }


    public static final class Builder {
        private PromoModule promotionModule;
        private PromoCodeModule promoCodeModule;
        private AppComponent edjingAppComponent;

        private Builder() {
        }


        /**
         * promotionModule and edjingAppComponent are required, and a missing one throws
         * IllegalStateException. promoCodeModule falls back to a new PromoCodeModule when unset.
         */
        public PromoPresenterProvider build() {
            if (promotionModule == null) {
                throw new IllegalStateException("promotionModule must be set");
            }
            if (promoCodeModule == null) {
                this.promoCodeModule = new PromoCodeModule();
            }
            if (edjingAppComponent == null) {
                throw new IllegalStateException("edjingAppComponent must be set");
            }
            return new PromotionComponent(this);
        }


        /**
         * Setters reject null at once with a NullPointerException named after the argument, so
         * build's checks only catch setters that were never called.
         */
        public Builder setPromotionModule(PromoModule promotionModule) {
            if (promotionModule == null) {
                throw new NullPointerException("promotionModule");
            }
            this.promotionModule = promotionModule;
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

    /**
     * Returns the scoped presenter, so repeated calls on one component return the same instance.
     */
    @Override
    public PromoPresenter getPresenter() {
        return this.promoPresenterProvider.get();
    }
}

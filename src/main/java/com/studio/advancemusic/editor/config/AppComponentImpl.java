/*
 * Wires the app's object graph using Dagger's runtime types. The Builder supplies module
 * instances. initialize turns each module into a Factory and wraps most of them in ScopedProvider,
 * so each component creates one instance on first get() and reuses it. It also builds
 * MembersInjectors that copy provider results into views, activities and the Application.
 * Providers are chained: a factory receives the current value of a provider field, so that field
 * must be assigned before the factory is created, or null is captured. The inject and get methods
 * only delegate to these fields.
 */
package com.studio.advancemusic.editor.config;

import android.app.Application;

import com.djit.android.sdk.ads.core.AdsManager;
import com.djit.android.sdk.mixer.MixerManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.activities.AppInvitesMembersInjector;
import com.studio.advancemusic.editor.activities.AutomixActivityApp;
import com.studio.advancemusic.editor.activities.AutomixActivityMembersInjector;
import com.studio.advancemusic.editor.activities.NewsletterHomeActivity;
import com.studio.advancemusic.editor.activities.settings.FreeSettingsActivity;
import com.studio.advancemusic.editor.activities.settings.FreeSettingsMembersInjector;
import com.studio.advancemusic.editor.ads.AdsModule;
import com.studio.advancemusic.editor.ads.AdsModuleProvideFactory;
import com.studio.advancemusic.editor.analytics2.AnalyticsModule;
import com.studio.advancemusic.editor.analytics2.TrackerFactory;
import com.studio.advancemusic.editor.appinvite.AppInviteModule;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.appinvite.AppInvitesManagerFactory;
import com.studio.advancemusic.editor.library.MediaLibraryManager;
import com.studio.advancemusic.editor.mixer.MixerModule;
import com.studio.advancemusic.editor.mixer.MixerModuleFactory;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.productmanager.ProductManagerFactory;
import com.studio.advancemusic.editor.productmanager.ProductManagerModule;
import com.studio.advancemusic.editor.purchase.LegacyProductManager;
import com.studio.advancemusic.editor.purchase.LegacyProductManagerFactory;
import com.studio.advancemusic.editor.purchase.LegacyProductManagerModule;
import com.studio.advancemusic.editor.store.PurchaseManagerFactory;
import com.studio.advancemusic.editor.store.PurchaseManagerModule;
import com.studio.advancemusic.editor.v6.eq.EQPageView;
import com.studio.advancemusic.editor.v6.eq.EQPageViewMembersInjector;
import com.studio.advancemusic.editor.v6.fx.FxEffectContainer;
import com.studio.advancemusic.editor.v6.fx.FxEffectContainerMembersInjector;
import com.studio.advancemusic.editor.v6.fx.ui.menu.FxMenuView;
import com.studio.advancemusic.editor.v6.fx.FxMenuViewMembersInjector;
import com.studio.advancemusic.editor.v6.fx.FxPanelView;
import com.studio.advancemusic.editor.v6.fx.ui.panel.FxPanelMembersInjector;
import com.studio.advancemusic.editor.v6.sampler.FxListView;
import com.studio.advancemusic.editor.v6.sampler.SamplerManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerManagerFactory;
import com.studio.advancemusic.editor.v6.sampler.SamplerManagerModule;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackLoader;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackLoaderFactory;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackLoaderModule;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackMembersInjector;
import com.studio.advancemusic.editor.v6.sampler.SamplerPanel;
import com.studio.advancemusic.editor.v6.sampler.SamplerPanelMembersInjector;
import com.studio.advancemusic.editor.v6.skin.ChangeSkinActivity;
import com.studio.advancemusic.editor.v6.skin.ChangeSkinMembersInjector;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinManagerFactory;
import com.studio.advancemusic.editor.v6.skin.SkinModule;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;
import com.studio.advancemusic.editor.v6.store.SampleModule;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManagerFactory;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManagerModule;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManagerFactory;
import com.studio.advancemusic.editor.v6.store.SamplerFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * Generated implementation of AppComponent.
 */
public final class AppComponentImpl implements AppComponent {
    private MembersInjector<EdjingApp> appInjector;

    private Provider<PurchaseManager> purchaseManagerProvider;

    private Provider<LegacyProductManager> legacyProductManagerProvider;

    private Provider<SamplerPackListManager> samplerPackListManagerProvider;

    private MembersInjector<FxPanelView> fxPanelInjector;

    private Provider<SkinManager> skinManagerProvider;

    private MembersInjector<ChangeSkinActivity> changeSkinInjector;

    private MembersInjector<AutomixActivityApp> automixInjector;

    private MembersInjector activityInjector;

    private MembersInjector<FxEffectContainer> fxEffectContainerInjector;

    /**
     * Used only by injectFreeSettings, which AppComponent does not declare.
     */
    private MembersInjector<FreeSettingsActivity.FreeSettingsFragment> settingsInjector;

    private MembersInjector newsletterInjector;

    private MembersInjector<FxMenuView> fxMenuInjector;

    private MembersInjector<EQPageView> eqViewInjector;

    private MembersInjector<SamplerPanel> samplerPanelInjector;

    private MembersInjector<FxListView> fxListViewInjector;

    /**
     * Not wrapped in ScopedProvider, but every get() asks EdjingAppModule again, which returns the
     * same app object.
     */
    private Provider<Application> applicationProvider;

    private Provider<ProductManager> productManagerProvider;

    private Provider<AdsManager> adsManagerProvider;

    private Provider<SamplePackFileManager> samplePackFileManagerProvider;

    private Provider<SamplerPackLoader> samplerPackLoaderProvider;

    private Provider<SamplePackManager> samplePackManagerProvider;

    private Provider<SamplerManager> samplerManagerProvider;

    private Provider<MixerManager> mixerManagerProvider;

    private Provider<Tracker> trackerProvider;

    private Provider<AppInvitesManager> appInvitesProvider;

    private Provider<PlaybackPauser> pauserProvider;

    /**
     * Filled by an inline Factory in initialize rather than by a module factory.
     */
    private Provider<MediaLibraryManager> mediaLibraryProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already filled all fourteen
     * module fields; initialize therefore never reads a null module.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * setEdjingAppModule must be called on the returned Builder before build(), or build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        // Assigned first because almost every factory after it receives applicationProvider.
        this.applicationProvider = ApplicationProvider.create(builder.edjingAppModule);


        // One ProductManager per component, shared by purchaseManagerProvider and by the fx panel,
        // change-skin, fx effect container, settings and fx menu injectors.
        this.productManagerProvider = ScopedProvider.create(ProductManagerFactory.create(builder.productManagerModule, applicationProvider));


        // Supplies the AdsManager built by AdsModule. purchaseManagerProvider and
        // legacyProductManagerProvider below both take it.
        this.adsManagerProvider = ScopedProvider.create(AdsModuleProvideFactory.create(builder.adsModule, applicationProvider));


        // Needs productManagerProvider and adsManagerProvider, both assigned just above.
        this.purchaseManagerProvider = ScopedProvider.create(PurchaseManagerFactory.create(builder.purchaseManagerModule, applicationProvider, productManagerProvider, adsManagerProvider));


        // Its result ends up in EdjingApp's appInitializer field through appInjector.
        this.legacyProductManagerProvider = ScopedProvider.create(LegacyProductManagerFactory.create(builder.legacyProductManagerModule, applicationProvider, adsManagerProvider));


        // sampleModule is also passed to SamplePackManagerFactory below, so both factories share
        // the same SampleModule instance.
        this.samplerPackListManagerProvider = ScopedProvider.create(SamplerFactory.create(builder.sampleModule, applicationProvider));


        // The base injector is a no-op, so injecting EdjingApp sets only the three fields fed
        // here. The providers are scoped, so a second injectApp call assigns the same objects
        // again.
        this.appInjector =
                EdjingAppMembersInjector.create(
                        MembersInjectors.noOp(),

                        purchaseManagerProvider,

                        legacyProductManagerProvider,

                        samplerPackListManagerProvider
                );


        // Read only by fxPanelInjector and getTracker.
        this.trackerProvider = ScopedProvider.create(TrackerFactory.create(builder.analyticsModule, applicationProvider));


        // Read only by fxPanelInjector and getMixerManager.
        this.mixerManagerProvider = ScopedProvider.create(MixerModuleFactory.create(builder.mixerModule, applicationProvider));


        // Placed after trackerProvider and mixerManagerProvider because it receives both.
        this.fxPanelInjector =
                FxPanelMembersInjector.create(
                        MembersInjectors.noOp(),

                        productManagerProvider,

                        trackerProvider,

                        mixerManagerProvider,

                        purchaseManagerProvider
                );


        // Must precede the seven injectors that take it: change skin, automix, fx effect
        // container, fx menu, EQ page, sampler panel and fx list.
        this.skinManagerProvider = ScopedProvider.create(SkinManagerFactory.create(builder.skinModule, applicationProvider));


        // Receives the skin, product and purchase managers; all three providers are assigned above
        // this point.
        this.changeSkinInjector =

                ChangeSkinMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider,

                        productManagerProvider,

                        purchaseManagerProvider
                );


        this.automixInjector =
                AutomixActivityMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        // Uses the same skin and product manager providers as fxMenuInjector, so both views
        // receive the same instances.
        this.fxEffectContainerInjector =
                FxEffectContainerMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider,
                        productManagerProvider
                );


        // The settings fragment receives only the product manager.
        this.settingsInjector =
                FreeSettingsMembersInjector.create(
                        MembersInjectors.noOp(),

                        productManagerProvider
                );


        // Assigned just before newsletterInjector, which is the one injector that takes it.
        this.appInvitesProvider = ScopedProvider.create(AppInvitesManagerFactory.create(builder.appInviteModule, applicationProvider));


        this.newsletterInjector =
                AppInvitesMembersInjector.create(
                        MembersInjectors.noOp(),
                        appInvitesProvider
                );


        this.fxMenuInjector =
                FxMenuViewMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider,
                        productManagerProvider
                );


        this.eqViewInjector =
                EQPageViewMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        this.samplerPanelInjector =
                SamplerPanelMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        // fxListViewInjector comes from SamplerPackMembersInjector. Like the EQ and sampler panel
        // injectors above, it receives only the skin manager.
        this.fxListViewInjector =
                SamplerPackMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        // samplePackFileManagerProvider feeds both samplerPackLoaderProvider and
        // samplePackManagerProvider, so it must come before them.
        this.samplePackFileManagerProvider = ScopedProvider.create(SamplePackFileManagerFactory.create(builder.samplePackFileManagerModule, applicationProvider));


        // The loader takes only the file manager; samplerManagerProvider below takes this loader.
        this.samplerPackLoaderProvider = ScopedProvider.create(SamplerPackLoaderFactory.create(builder.samplerPackLoaderModule, applicationProvider, samplePackFileManagerProvider));


        // Takes samplerPackListManagerProvider, assigned near the top, so the pack manager and
        // EdjingApp share one SamplerPackListManager.
        this.samplePackManagerProvider = ScopedProvider.create(SamplePackManagerFactory.create(builder.sampleModule, applicationProvider, samplePackFileManagerProvider, samplerPackListManagerProvider));


        // Last of the sampler chain. It depends on samplerPackLoaderProvider and
        // samplePackManagerProvider, and through them on samplePackFileManagerProvider.
        this.samplerManagerProvider = ScopedProvider.create(SamplerManagerFactory.create(builder.samplerModule, applicationProvider, samplerPackLoaderProvider, samplePackManagerProvider));


        // Scoped, so providePlaybackPauser runs once per component. That run happens on the thread
        // of the first get(), which must have a Looper because a Handler is created there.
        this.pauserProvider = ScopedProvider.create(PlaybackPauserProvider.create(builder.pauserModule));


        // The anonymous Factory reads applicationProvider when get() runs, not when it is created,
        // so this entry does not depend on its position. ScopedProvider still limits it to one
        // MediaLibraryManager.
        this.mediaLibraryProvider = ScopedProvider.create(new Factory<MediaLibraryManager>() {
            @Override
            public MediaLibraryManager get() {
                return new MediaLibraryManager(applicationProvider.get());
            }
        });
    }

    @Override
    public void injectApp(EdjingApp app) {
        appInjector.injectMembers(app);
    }

    @Override
    public void injectAutomix(AutomixActivityApp activity) {
        automixInjector.injectMembers(activity);
    }

    @Override
    public void injectChangeSkin(ChangeSkinActivity activity) {
        changeSkinInjector.injectMembers(activity);
    }

    /**
     * Not declared in AppComponent, so it needs a reference typed as AppComponentImpl, while
     * build() returns the interface type.
     */
    public void injectFreeSettings(FreeSettingsActivity.FreeSettingsFragment fragment) {
        settingsInjector.injectMembers(fragment);
    }

    @Override
    public void injectNewsletterHome(NewsletterHomeActivity newsletterHomeActivity) {
        // Delegates to the no-op injector, so no field of the activity is set here.
        MembersInjectors.noOp().injectMembers(newsletterHomeActivity);
    }

    @Override
    public void injectFxEffectContainer(FxEffectContainer fxEffectContainer) {
        fxEffectContainerInjector.injectMembers(fxEffectContainer);
    }

    @Override
    public void injectFxMenu(FxMenuView fxMenuView) {
        fxMenuInjector.injectMembers(fxMenuView);
    }

    @Override
    public void injectEqView(EQPageView eqPageView) {
        eqViewInjector.injectMembers(eqPageView);
    }

    @Override
    public void injectSamplerPanel(SamplerPanel samplerPanel) {
        samplerPanelInjector.injectMembers(samplerPanel);
    }

    @Override
    public void injectFxListView(FxListView fxListView) {
        fxListViewInjector.injectMembers(fxListView);
    }

    @Override
    public void injectFxPanel(FxPanelView fxPanel) {
        fxPanelInjector.injectMembers(fxPanel);
    }

    @Override
    public PurchaseManager getPurchaseManager() {
        // The first call runs PurchaseManagerFactory; later calls return the cached instance.
        return purchaseManagerProvider.get();
    }

    @Override
    public SamplerPackListManager getSamplerPackListManager() {
        return samplerPackListManagerProvider.get();
    }

    @Override
    public Tracker getTracker() {
        return trackerProvider.get();
    }

    @Override
    public SkinManager getSkinManager() {
        return skinManagerProvider.get();
    }

    @Override
    public AppInvitesManager getAppInvitesManager() {
        return appInvitesProvider.get();
    }

    @Override
    public SamplerManager getSamplerManager() {
        // Returns the one SamplerManager built from the loader and pack manager providers, which
        // themselves share one SamplePackFileManager.
        return samplerManagerProvider.get();
    }

    @Override
    public SamplePackManager getSamplePackManager() {
        return samplePackManagerProvider.get();
    }

    @Override
    public SamplerPackLoader getSamplerPackLoader() {
        return samplerPackLoaderProvider.get();
    }

    @Override
    public SamplePackFileManager getSamplePackFileManager() {
        return samplePackFileManagerProvider.get();
    }

    @Override
    public Application getApplication() {
        // Unscoped, yet always the app passed to EdjingAppModule; throws NullPointerException if
        // that app is null.
        return applicationProvider.get();
    }

    @Override
    public MixerManager getMixerManager() {
        return mixerManagerProvider.get();
    }

    @Override
    public ProductManager getProductManager() {
        return productManagerProvider.get();
    }

    @Override
    public PlaybackPauser getPauser() {
        return pauserProvider.get();
    }

    @Override
    public MediaLibraryManager getMediaLibraryManager() {
        return mediaLibraryProvider.get();
    }

    /**
     * Holds module instances until build(). EdjingAppModule is the one module with a setter;
     * build() creates every other module with its default constructor.
     */
    public static final class Builder {
        private EdjingAppModule edjingAppModule;

        private PurchaseManagerModule purchaseManagerModule;

        private ProductManagerModule productManagerModule;

        private LegacyProductManagerModule legacyProductManagerModule;

        private MixerModule mixerModule;

        private AppInviteModule appInviteModule;

        private AdsModule adsModule;

        private AnalyticsModule analyticsModule;

        private SamplePackFileManagerModule samplePackFileManagerModule;

        private SamplerPackLoaderModule samplerPackLoaderModule;

        private SampleModule sampleModule;

        private SkinModule skinModule;

        private SamplerManagerModule samplerModule;

        private PlaybackPauserModule pauserModule;

        private Builder() {
        }

        public Builder setEdjingAppModule(EdjingAppModule edjingAppModule) {
            // Rejecting null here means build() can fail only on a module that was never set.
            if (edjingAppModule == null) {
                throw new NullPointerException("edjingAppModule");
            }
            this.edjingAppModule = edjingAppModule;
            return this;
        }

        /**
         * Throws IllegalStateException when no EdjingAppModule was set, and replaces each other
         * null module with a new default instance. A second build() reuses the same module objects
         * but returns a new component with its own scoped instances. Cached objects therefore
         * belong to a component, not to a Builder.
         */
        public AppComponent build() {

            if (edjingAppModule == null) {
                throw new IllegalStateException("edjingAppModule must be set");
            }
            if (productManagerModule == null) {
                this.productManagerModule = new ProductManagerModule();
            }
            if (purchaseManagerModule == null) {
                this.purchaseManagerModule = new PurchaseManagerModule();
            }
            if (legacyProductManagerModule == null) {
                this.legacyProductManagerModule = new LegacyProductManagerModule();
            }
            if (appInviteModule == null) {
                this.appInviteModule = new AppInviteModule();
            }
            if (adsModule == null) {
                this.adsModule = new AdsModule();
            }
            if (mixerModule == null) {
                this.mixerModule = new MixerModule();
            }
            if (analyticsModule == null) {
                this.analyticsModule = new AnalyticsModule();
            }
            if (skinModule == null) {
                this.skinModule = new SkinModule();
            }
            if (samplerModule == null) {
                this.samplerModule = new SamplerManagerModule();
            }
            if (sampleModule == null) {
                this.sampleModule = new SampleModule();
            }
            if (samplePackFileManagerModule == null) {
                this.samplePackFileManagerModule = new SamplePackFileManagerModule();
            }
            if (samplerPackLoaderModule == null) {
                this.samplerPackLoaderModule = new SamplerPackLoaderModule();
            }
            if (pauserModule == null) {
                this.pauserModule = new PlaybackPauserModule();
            }
            return new AppComponentImpl(this);
        }
    }
}

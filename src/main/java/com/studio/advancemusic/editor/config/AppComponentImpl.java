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
    /**
     * The field names below do not always match the types they hold; go by the type when wiring a
     * new dependency.
     */
    private MembersInjector<EdjingApp> appInjector;

    private Provider<PurchaseManager> musicStoreProvider;

    private Provider<LegacyProductManager> settingsProvider;

    private Provider<SamplerPackListManager> soundSourceProvider;

    private MembersInjector<FxPanelView> fxPanelPresenter;

    private Provider<SkinManager> skinManagerProvider;

    private MembersInjector<ChangeSkinActivity> changeSkinInjector;

    private MembersInjector<AutomixActivityApp> automixInjector;

    private MembersInjector activityInjector;

    private MembersInjector<FxEffectContainer> fxDialogInjector;

    private MembersInjector<FreeSettingsActivity.FreeSettingsFragment> settingsInjector;

    private MembersInjector newsletterInjector;

    private MembersInjector<FxMenuView> fxMenuInjector;

    private MembersInjector<EQPageView> eqViewInjector;

    private MembersInjector<SamplerPanel> sampleListInjector;

    private MembersInjector<FxListView> sampleInjector;

    private Provider<Application> applicationProvider;

    private Provider<ProductManager> repositoryProvider;

    private Provider<AdsManager> preferencesProvider;

    private Provider<SamplePackFileManager> storeProvider;

    private Provider<SamplerPackLoader> samplerCacheProvider;

    private Provider<SamplePackManager> sampleStoreProvider;

    private Provider<SamplerManager> samplerProvider;

    private Provider<MixerManager> sdkProvider;

    private Provider<Tracker> trackerProvider;

    private Provider<AppInvitesManager> appInvitesProvider;

    private Provider<PlaybackPauser> pauserProvider;

    private Provider<MediaLibraryManager> mediaLibraryProvider;

    /**
     * Reached only through Builder.build, which has already given every module except
     * edjingAppModule a default. The assert runs only when assertions are enabled.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Each built component has its own scoped instances, so two components never share managers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters. Each factory captures the provider fields passed to it at this moment. A
     * dependency must therefore be assigned before any factory that takes it, or a null provider
     * is captured. applicationProvider comes first because nearly every factory needs it.
     */
    private void initialize(final Builder builder) {

        // Left unscoped. Every get reads the module again and throws if it holds no app.
        this.applicationProvider = ApplicationProvider.create(builder.edjingAppModule);


        // ScopedProvider keeps the first instance it gets. Each dependency is therefore built at
        // most once per component, on the first get, not here.
        this.repositoryProvider = ScopedProvider.create(ProductManagerFactory.create(builder.analyticsModule, applicationProvider));


        // Supplies the AdsManager built by AdsModule. musicStoreProvider and settingsProvider
        // below both take it.
        this.preferencesProvider = ScopedProvider.create(AdsModuleProvideFactory.create(builder.audioModule, applicationProvider));


        // Needs repositoryProvider and preferencesProvider, both assigned just above.
        this.musicStoreProvider = ScopedProvider.create(PurchaseManagerFactory.create(builder.hostModule, applicationProvider, repositoryProvider, preferencesProvider));


        this.settingsProvider = ScopedProvider.create(LegacyProductManagerFactory.create(builder.playerModule, applicationProvider, preferencesProvider));


        // storeModule is also passed to SamplePackManagerFactory below, so both factories share
        // the same SampleModule instance.
        this.soundSourceProvider = ScopedProvider.create(SamplerFactory.create(builder.storeModule, applicationProvider));


        // With noOp as the base injector, nothing is injected for the supertype. Providers are
        // resolved only when injectMembers runs, not while wiring.
        this.appInjector =
                EdjingAppMembersInjector.create(
                        MembersInjectors.noOp(),

                        musicStoreProvider,

                        settingsProvider,

                        soundSourceProvider
                );


        this.trackerProvider = ScopedProvider.create(TrackerFactory.create(builder.eventModule, applicationProvider));


        this.sdkProvider = ScopedProvider.create(MixerModuleFactory.create(builder.mixerModule, applicationProvider));


        this.fxPanelPresenter =
                FxPanelMembersInjector.create(
                        MembersInjectors.noOp(),

                        repositoryProvider,

                        trackerProvider,

                        sdkProvider,

                        musicStoreProvider
                );


        // Most view injectors below take this provider, so it must be assigned before them.
        this.skinManagerProvider = ScopedProvider.create(SkinManagerFactory.create(builder.skinModule, applicationProvider));


        this.changeSkinInjector =

                ChangeSkinMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider,

                        repositoryProvider,

                        musicStoreProvider
                );


        this.automixInjector =
                AutomixActivityMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        // Uses the same skin and repository providers as fxMenuInjector, so both views receive the
        // same instances.
        this.fxDialogInjector =
                FxEffectContainerMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider,
                        repositoryProvider
                );


        this.settingsInjector =
                FreeSettingsMembersInjector.create(
                        MembersInjectors.noOp(),

                        repositoryProvider
                );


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
                        repositoryProvider
                );


        this.eqViewInjector =
                EQPageViewMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        this.sampleListInjector =
                SamplerPanelMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        this.sampleInjector =
                SamplerPackMembersInjector.create(
                        MembersInjectors.noOp(),

                        skinManagerProvider
                );


        // storeProvider feeds both samplerCacheProvider and sampleStoreProvider, so it must come
        // before them.
        this.storeProvider = ScopedProvider.create(SamplePackFileManagerFactory.create(builder.catalogModule, applicationProvider));


        this.samplerCacheProvider = ScopedProvider.create(SamplerPackLoaderFactory.create(builder.sampleCacheModule, applicationProvider, storeProvider));


        this.sampleStoreProvider = ScopedProvider.create(SamplePackManagerFactory.create(builder.storeModule, applicationProvider, storeProvider, soundSourceProvider));


        // Last of the sampler chain. It depends on samplerCacheProvider and sampleStoreProvider,
        // and through them on storeProvider.
        this.samplerProvider = ScopedProvider.create(SamplerManagerFactory.create(builder.samplerModule, applicationProvider, samplerCacheProvider, sampleStoreProvider));


        // Scoped so that every getPauser caller shares one PlaybackPauser and therefore one user
        // count. The pauser and its Handler are created on the first get.
        this.pauserProvider = ScopedProvider.create(PlaybackPauserProvider.create(builder.pauserModule));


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
     * Not declared on AppComponent, so callers need an AppComponentImpl reference to reach it.
     */
    public void injectFreeSettings(FreeSettingsActivity.FreeSettingsFragment fragment) {
        settingsInjector.injectMembers(fragment);
    }

    @Override
    public void injectNewsletterHome(NewsletterHomeActivity newsletterHomeActivity) {
        // Injects nothing; the activity's fields are left as they were.
        MembersInjectors.noOp().injectMembers(newsletterHomeActivity);
    }

    @Override
    public void injectFxDialog(FxEffectContainer fxEffectContainer) {
        fxDialogInjector.injectMembers(fxEffectContainer);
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
    public void injectSampleList(SamplerPanel samplerPanel) {
        sampleListInjector.injectMembers(samplerPanel);
    }

    @Override
    public void injectSampleInjector(FxListView fxListView) {
        sampleInjector.injectMembers(fxListView);
    }

    @Override
    public void injectFxPanel(FxPanelView fxPanel) {
        fxPanelPresenter.injectMembers(fxPanel);
    }

    /**
     * Each scoped getter returns the same instance on every call for this component. The first
     * call builds the instance along with any dependencies not yet built.
     */
    @Override
    public PurchaseManager getMusicStore() {
        return musicStoreProvider.get();
    }

    @Override
    public SamplerPackListManager getSoundSource() {
        return soundSourceProvider.get();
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
    public SamplerManager getSampleCache() {
        return samplerProvider.get();
    }

    @Override
    public SamplePackManager getSampleStore() {
        return sampleStoreProvider.get();
    }

    @Override
    public SamplerPackLoader getSamplerCache() {
        return samplerCacheProvider.get();
    }

    @Override
    public SamplePackFileManager getStore() {
        return storeProvider.get();
    }

    /**
     * Returns the module's app on each call and throws NullPointerException if it is null.
     */
    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public MixerManager getSdk() {
        return sdkProvider.get();
    }

    @Override
    public ProductManager getRepository() {
        return repositoryProvider.get();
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
     * Only edjingAppModule can be set from outside. Every other module is created with its no-arg
     * constructor in build.
     */
    public static final class Builder {
        private EdjingAppModule edjingAppModule;

        private PurchaseManagerModule hostModule;

        private ProductManagerModule analyticsModule;

        private LegacyProductManagerModule playerModule;

        private MixerModule mixerModule;

        private AppInviteModule appInviteModule;

        private AdsModule audioModule;

        private AnalyticsModule eventModule;

        private SamplePackFileManagerModule catalogModule;

        private SamplerPackLoaderModule sampleCacheModule;

        private SampleModule storeModule;

        private SkinModule skinModule;

        private SamplerManagerModule samplerModule;

        private PlaybackPauserModule pauserModule;

        private Builder() {
        }

        /**
         * Rejects null at set time, so the check in build only catches a missing call.
         */
        public Builder setEdjingAppModule(EdjingAppModule edjingAppModule) {
            if (edjingAppModule == null) {
                throw new NullPointerException("edjingAppModule");
            }
            this.edjingAppModule = edjingAppModule;
            return this;
        }

        /**
         * Defaults are filled into this builder. A second build reuses the same module objects
         * while creating new scoped instances.
         */
        public AppComponent build() {

            // This module has no default because it wraps the running app.
            if (edjingAppModule == null) {
                throw new IllegalStateException("edjingAppModule must be set");
            }
            if (analyticsModule == null) {
                this.analyticsModule = new ProductManagerModule();
            }
            if (hostModule == null) {
                this.hostModule = new PurchaseManagerModule();
            }
            if (playerModule == null) {
                this.playerModule = new LegacyProductManagerModule();
            }
            if (appInviteModule == null) {
                this.appInviteModule = new AppInviteModule();
            }
            if (audioModule == null) {
                this.audioModule = new AdsModule();
            }
            if (mixerModule == null) {
                this.mixerModule = new MixerModule();
            }
            if (eventModule == null) {
                this.eventModule = new AnalyticsModule();
            }
            if (skinModule == null) {
                this.skinModule = new SkinModule();
            }
            if (samplerModule == null) {
                this.samplerModule = new SamplerManagerModule();
            }
            if (storeModule == null) {
                this.storeModule = new SampleModule();
            }
            if (catalogModule == null) {
                this.catalogModule = new SamplePackFileManagerModule();
            }
            if (sampleCacheModule == null) {
                this.sampleCacheModule = new SamplerPackLoaderModule();
            }
            if (pauserModule == null) {
                this.pauserModule = new PlaybackPauserModule();
            }
            return new AppComponentImpl(this);
        }
    }
}

package com.studio.advancemusic.editor.config;

import com.edjing.core.app.BaseApplication;
import com.studio.advancemusic.editor.purchase.LegacyProductManager;
import com.studio.advancemusic.editor.v6.sampler.SamplerPackListManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets three fields of EdjingApp by direct assignment, so those fields must stay visible to this
 * package.
 */
public final class EdjingAppMembersInjector implements MembersInjector<EdjingApp> {

    private final MembersInjector<BaseApplication> baseInjector;

    private final Provider<PurchaseManager> musicStoreProvider;

    private final Provider<LegacyProductManager> settingsProvider;

    private final Provider<SamplerPackListManager> soundSourceProvider;

    public EdjingAppMembersInjector(
            MembersInjector<BaseApplication> baseInjector,
            Provider<PurchaseManager> musicStoreProvider,
            Provider<LegacyProductManager> settingsProvider,
            Provider<SamplerPackListManager> soundSourceProvider) {

        // These asserts run only when assertions are enabled; create adds no other check.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert musicStoreProvider != null;
        this.musicStoreProvider = musicStoreProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert soundSourceProvider != null;
        this.soundSourceProvider = soundSourceProvider;
    }

    @Override
    public void injectMembers(EdjingApp instance) {

        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected first. AppComponentImpl passes a no-op here.
        baseInjector.injectMembers(instance);
        // Each get returns the component-wide instance, building it on first use.
        instance.store = musicStoreProvider.get();
        instance.appInitializer = settingsProvider.get();
        instance.samplerManager = soundSourceProvider.get();
    }

    public static MembersInjector<EdjingApp> create(
            MembersInjector<BaseApplication> baseInjector,
            Provider<PurchaseManager> musicStoreProvider,
            Provider<LegacyProductManager> settingsProvider,
            Provider<SamplerPackListManager> soundSourceProvider) {
        return new EdjingAppMembersInjector(
                baseInjector, musicStoreProvider, settingsProvider, soundSourceProvider);
    }
}

package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a SamplerPresenter from the module and seven providers.
 */
public final class PresenterFactory implements Factory<SamplerPresenter> {
    private final SamplerContainerModule module;
    private final Provider<SamplerManager> sampleProvider;
    private final Provider<SamplePackFileManager> settingsProvider;
    private final Provider<SamplerPackListManager> positionStoreProvider;
    private final Provider<SamplePackManager> packStoreProvider;
    private final Provider<SamplerPackLoader> packSelectorProvider;
    private final Provider<SamplerContainerView> containerProvider;
    private final Provider<Integer> positionProvider;

    public PresenterFactory(
            SamplerContainerModule module,
            Provider<SamplerManager> sampleProvider,
            Provider<SamplePackFileManager> settingsProvider,
            Provider<SamplerPackListManager> positionStoreProvider,
            Provider<SamplePackManager> packStoreProvider,
            Provider<SamplerPackLoader> packSelectorProvider,
            Provider<SamplerContainerView> containerProvider,
            Provider<Integer> positionProvider) {
        assert module != null;
        this.module = module;
        assert sampleProvider != null;
        this.sampleProvider = sampleProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert positionStoreProvider != null;
        this.positionStoreProvider = positionStoreProvider;
        assert packStoreProvider != null;
        this.packStoreProvider = packStoreProvider;
        assert packSelectorProvider != null;
        this.packSelectorProvider = packSelectorProvider;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert positionProvider != null;
        this.positionProvider = positionProvider;
    }

    @Override
    public SamplerPresenter get() {
        // Every call reads all seven providers and, through providePresenter, constructs a new
        // SamplerPresenter that registers itself as a listener in its constructor. The seven
        // argument types are all distinct, so a reordered call fails to compile rather than
        // miswiring.
        SamplerPresenter presenter = module.providePresenter(
                sampleProvider.get(),
                settingsProvider.get(),
                positionStoreProvider.get(),
                packStoreProvider.get(),
                packSelectorProvider.get(),
                containerProvider.get(),
                positionProvider.get().intValue());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Static entry point used by DaggerSamplerContainerComponent. Its arguments pass straight to
     * the constructor, which asserts that none is null when assertions are enabled.
     */
    public static Factory<SamplerPresenter> create(
            SamplerContainerModule module,
            Provider<SamplerManager> sampleProvider,
            Provider<SamplePackFileManager> settingsProvider,
            Provider<SamplerPackListManager> positionStoreProvider,
            Provider<SamplePackManager> packStoreProvider,
            Provider<SamplerPackLoader> packSelectorProvider,
            Provider<SamplerContainerView> containerProvider,
            Provider<Integer> positionProvider) {
        return new PresenterFactory(
                module,
                sampleProvider,
                settingsProvider,
                positionStoreProvider,
                packStoreProvider,
                packSelectorProvider,
                containerProvider,
                positionProvider);
    }
}

package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import b.a.b_2;
import javax.a.a_2;

/**
 * Builds a SamplerPresenter from the module and seven providers.
 */
public final class PresenterFactory implements b_2<SamplerPresenter> {
    private final SamplerContainerModule module;
    private final a_2<SamplerManager> sampleProvider;
    private final a_2<SamplePackFileManager> settingsProvider;
    private final a_2<SamplerPackListManager> positionStoreProvider;
    private final a_2<SamplePackManager> packStoreProvider;
    private final a_2<SamplerPackLoader> packSelectorProvider;
    private final a_2<SamplerContainerView> containerProvider;
    private final a_2<Integer> positionProvider;

    public PresenterFactory(
            SamplerContainerModule module,
            a_2<SamplerManager> sampleProvider,
            a_2<SamplePackFileManager> settingsProvider,
            a_2<SamplerPackListManager> positionStoreProvider,
            a_2<SamplePackManager> packStoreProvider,
            a_2<SamplerPackLoader> packSelectorProvider,
            a_2<SamplerContainerView> containerProvider,
            a_2<Integer> positionProvider) {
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
    public SamplerPresenter b() {
        // Every call reads all seven providers and, through providePresenter, constructs a new
        // SamplerPresenter that registers itself as a listener in its constructor. The seven
        // argument types are all distinct, so a reordered call fails to compile rather than
        // miswiring.
        SamplerPresenter presenter = module.providePresenter(
                sampleProvider.b(),
                settingsProvider.b(),
                positionStoreProvider.b(),
                packStoreProvider.b(),
                packSelectorProvider.b(),
                containerProvider.b(),
                positionProvider.b().intValue());
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Static entry point used by DaggerSamplerContainerComponent. Its arguments pass straight to
     * the constructor, which asserts that none is null when assertions are enabled.
     */
    public static b_2<SamplerPresenter> create(
            SamplerContainerModule module,
            a_2<SamplerManager> sampleProvider,
            a_2<SamplePackFileManager> settingsProvider,
            a_2<SamplerPackListManager> positionStoreProvider,
            a_2<SamplePackManager> packStoreProvider,
            a_2<SamplerPackLoader> packSelectorProvider,
            a_2<SamplerContainerView> containerProvider,
            a_2<Integer> positionProvider) {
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

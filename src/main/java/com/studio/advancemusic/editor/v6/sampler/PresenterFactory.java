/*
 * Builds the SamplerPresenter for one container by resolving seven providers and passing their
 * values to the module's providePresenter. The constructor only stores the providers, and nothing
 * is resolved until get(). At that point the lookups in the AppComponent and the module happen in
 * argument order. If any provider throws, or the module returns null, construction stops with that
 * exception.
 */
package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<SamplerPresenter> {
    /**
     * The same module that backs the container and position providers also builds the presenter.
     */
    private final SamplerContainerModule module;
    private final Provider<SamplerManager> samplerProvider;
    private final Provider<SamplePackFileManager> userPacksProvider;
    private final Provider<SamplerPackListManager> positionStoreProvider;
    private final Provider<SamplePackManager> packStoreProvider;
    private final Provider<SamplerPackLoader> packLoaderProvider;
    private final Provider<SamplerContainerView> containerProvider;
    private final Provider<Integer> positionProvider;

    public PresenterFactory(
            SamplerContainerModule module,
            Provider<SamplerManager> samplerProvider,
            Provider<SamplePackFileManager> userPacksProvider,
            Provider<SamplerPackListManager> positionStoreProvider,
            Provider<SamplePackManager> packStoreProvider,
            Provider<SamplerPackLoader> packLoaderProvider,
            Provider<SamplerContainerView> containerProvider,
            Provider<Integer> positionProvider) {
        // The asserts run only when assertions are enabled. Otherwise a null argument is stored
        // and only fails when get() dereferences it.
        assert module != null;
        this.module = module;
        assert samplerProvider != null;
        this.samplerProvider = samplerProvider;
        assert userPacksProvider != null;
        this.userPacksProvider = userPacksProvider;
        assert positionStoreProvider != null;
        this.positionStoreProvider = positionStoreProvider;
        assert packStoreProvider != null;
        this.packStoreProvider = packStoreProvider;
        assert packLoaderProvider != null;
        this.packLoaderProvider = packLoaderProvider;
        assert containerProvider != null;
        this.containerProvider = containerProvider;
        assert positionProvider != null;
        this.positionProvider = positionProvider;
    }

    @Override
    public SamplerPresenter get() {
        // Java evaluates arguments left to right, so the sampler manager is fetched first and the
        // position last. The Integer from positionProvider is unboxed with intValue() for the int
        // parameter.
        SamplerPresenter presenter = module.providePresenter(
                samplerProvider.get(),
                userPacksProvider.get(),
                positionStoreProvider.get(),
                packStoreProvider.get(),
                packLoaderProvider.get(),
                containerProvider.get(),
                positionProvider.get().intValue());
        // A null result becomes a NullPointerException, so a caller never receives a null
        // presenter.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    /**
     * Builds the same factory as the constructor; the component wraps its result in a
     * ScopedProvider.
     */
    public static Factory<SamplerPresenter> create(
            SamplerContainerModule module,
            Provider<SamplerManager> samplerProvider,
            Provider<SamplePackFileManager> userPacksProvider,
            Provider<SamplerPackListManager> positionStoreProvider,
            Provider<SamplePackManager> packStoreProvider,
            Provider<SamplerPackLoader> packLoaderProvider,
            Provider<SamplerContainerView> containerProvider,
            Provider<Integer> positionProvider) {
        return new PresenterFactory(
                module,
                samplerProvider,
                userPacksProvider,
                positionStoreProvider,
                packStoreProvider,
                packLoaderProvider,
                containerProvider,
                positionProvider);
    }
}

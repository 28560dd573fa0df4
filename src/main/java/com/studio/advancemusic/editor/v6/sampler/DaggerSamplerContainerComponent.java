/*
 * Builds the object graph for one sampler container and hands out its SamplerPresenter. The
 * Builder collects a SamplerContainerModule and an AppComponent, and build() refuses to go on
 * without both. initialize then wires the providers: five fetch shared managers from the
 * AppComponent, two read the container view and position from the module, and PresenterFactory
 * combines all seven. The container, position and presenter providers are wrapped in
 * ScopedProvider, which caches the first result. A null from the module or the AppComponent
 * therefore surfaces as a NullPointerException when the presenter is first requested.
 */
package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import dagger.internal.Factory;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

public final class DaggerSamplerContainerComponent implements SamplerContainerComponent {
    /**
     * Each provider field is assigned once in initialize. The presenter provider holds references
     * to the other seven.
     */
    private Provider<SamplerManager> samplerProvider;
    private Provider<SamplePackFileManager> userPacksProvider;
    private Provider<SamplerPackListManager> positionStoreProvider;
    private Provider<SamplePackManager> packStoreProvider;
    private Provider<SamplerPackLoader> packLoaderProvider;
    private Provider<SamplerContainerView> containerProvider;
    private Provider<Integer> positionProvider;
    private Provider<SamplerPresenter> presenterProvider;

    /**
     * Reachable only through Builder.build(), which has already rejected a missing module or
     * AppComponent.
     */
    private DaggerSamplerContainerComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Each anonymous factory copies builder.appComponent into its own field when it is
        // created, so later changes to the Builder do not reach it.
        this.samplerProvider = new Factory<SamplerManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerManager get() {
                // Looked up again on every get() call. A null from the AppComponent becomes a
                // NullPointerException here instead of reaching the presenter constructor.
                SamplerManager samplerManager = appComponent.getSamplerManager();
                if (samplerManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return samplerManager;
            }
        };
        this.userPacksProvider = new Factory<SamplePackFileManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplePackFileManager get() {
                SamplePackFileManager fileManager = appComponent.getSamplePackFileManager();
                if (fileManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return fileManager;
            }
        };
        this.positionStoreProvider = new Factory<SamplerPackListManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerPackListManager get() {
                SamplerPackListManager listManager = appComponent.getSamplerPackListManager();
                if (listManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return listManager;
            }
        };
        this.packStoreProvider = new Factory<SamplePackManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplePackManager get() {
                SamplePackManager packManager = appComponent.getSamplePackManager();
                if (packManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return packManager;
            }
        };
        this.packLoaderProvider = new Factory<SamplerPackLoader>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerPackLoader get() {
                SamplerPackLoader packLoader = appComponent.getSamplerPackLoader();
                if (packLoader == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return packLoader;
            }
        };
        // Only the two module-backed providers and the presenter go through ScopedProvider.create; the five
        // AppComponent providers above are used as created.
        this.containerProvider =
                ScopedProvider.create(ContainerFactory.create(builder.module));
        // The position factory boxes the module's int, and the ScopedProvider keeps that first
        // value for later calls.
        this.positionProvider =
                ScopedProvider.create(PositionFactory.create(builder.module));
        // The presenter factory receives the scoped container and position providers, so it gets
        // their cached values. The presenter provider is scoped too, so providePresenter runs at
        // most once per component, and repeated getPresenter() calls return that same presenter.
        this.presenterProvider =
                ScopedProvider.create(
                        PresenterFactory.create(
                                builder.module,
                                samplerProvider,
                                userPacksProvider,
                                positionStoreProvider,
                                packStoreProvider,
                                packLoaderProvider,
                                containerProvider,
                                positionProvider));
    }

    @Override
    public SamplerPresenter getPresenter() {
        // The first call builds the presenter, which runs every AppComponent lookup and null
        // check. Later calls return the cached presenter.
        return presenterProvider.get();
    }

    /**
     * Either setter rejects null at once, and build() rejects any input that was never set, so no
     * component exists with a missing input.
     */
    public static final class Builder {
        private SamplerContainerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Each call creates a new component with its own scoped providers, so two builds give two
         * separate presenters.
         */
        public SamplerContainerComponent build() {
            if (module == null) {
                throw new IllegalStateException("samplerContainerPresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("edjingAppComponent must be set");
            }
            return new DaggerSamplerContainerComponent(this);
        }

        /**
         * Returns this so the setters can be chained, as SamplerContainerView does.
         */
        public Builder setModule(SamplerContainerModule module) {
            if (module == null) {
                throw new NullPointerException("samplerContainerPresenterModule");
            }
            this.module = module;
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("edjingAppComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}

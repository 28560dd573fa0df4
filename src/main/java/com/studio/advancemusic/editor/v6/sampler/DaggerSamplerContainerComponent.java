package com.studio.advancemusic.editor.v6.sampler;

import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManager;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import b.a.b_2;
import b.a.d_2;
import javax.a.a_2;

/**
 * Wires a SamplerPresenter from a SamplerContainerModule and an AppComponent. It is obtained only
 * through builder(), and build() refuses to run until both have been set.
 */
public final class DaggerSamplerContainerComponent implements SamplerContainerComponent {
    private a_2<SamplerManager> sampleProvider;
    private a_2<SamplePackFileManager> settingsProvider;
    private a_2<SamplerPackListManager> positionStoreProvider;
    private a_2<SamplePackManager> packStoreProvider;
    private a_2<SamplerPackLoader> packSelectorProvider;
    private a_2<SamplerContainerView> containerProvider;
    private a_2<Integer> positionProvider;
    private a_2<SamplerPresenter> presenterProvider;

    private DaggerSamplerContainerComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * presenterProvider is assigned last because PresenterFactory.create takes every other
     * provider field; moving it earlier would hand it null fields.
     */
    private void initialize(final Builder builder) {
        this.sampleProvider = new b_2<SamplerManager>() {
            // The AppComponent is captured when initialize runs, so calling a Builder setter after
            // build() does not affect this component.
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerManager b() {
                // Looked up again on every b() call. A null from the AppComponent becomes a
                // NullPointerException here instead of reaching the presenter constructor.
                SamplerManager samplerManager = appComponent.samplerManager();
                if (samplerManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return samplerManager;
            }
        };
        this.settingsProvider = new b_2<SamplePackFileManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplePackFileManager b() {
                SamplePackFileManager fileManager = appComponent.samplePackFileManager();
                if (fileManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return fileManager;
            }
        };
        this.positionStoreProvider = new b_2<SamplerPackListManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerPackListManager b() {
                SamplerPackListManager listManager = appComponent.samplerPackListManager();
                if (listManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return listManager;
            }
        };
        this.packStoreProvider = new b_2<SamplePackManager>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplePackManager b() {
                SamplePackManager packManager = appComponent.samplePackManager();
                if (packManager == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return packManager;
            }
        };
        this.packSelectorProvider = new b_2<SamplerPackLoader>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public SamplerPackLoader b() {
                SamplerPackLoader packLoader = appComponent.samplerPackLoader();
                if (packLoader == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return packLoader;
            }
        };
        // Only the two module-backed providers and the presenter go through d_2.a; the five
        // AppComponent providers above are used as created.
        this.containerProvider =
                d_2.a(ContainerFactory.create(builder.module));
        this.positionProvider =
                d_2.a(PositionFactory.create(builder.module));
        this.presenterProvider =
                d_2.a(
                        PresenterFactory.create(
                                builder.module,
                                sampleProvider,
                                settingsProvider,
                                positionStoreProvider,
                                packStoreProvider,
                                packSelectorProvider,
                                containerProvider,
                                positionProvider));
    }

    /**
     * SamplerContainerView calls this once per view.
     */
    @Override
    public SamplerPresenter getPresenter() {
        return presenterProvider.b();
    }

    public static final class Builder {
        private SamplerContainerModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails with IllegalStateException when either setter was never called; the setters
         * themselves already reject null.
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

package com.studio.advancemusic.editor.v6.sampler;

import b.a.b_2;

/**
 * Returns the same SamplerContainerView that built the module, so the presenter calls back into
 * its own view.
 */
public final class ContainerFactory implements b_2<SamplerContainerView> {
    private final SamplerContainerModule module;

    public ContainerFactory(SamplerContainerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SamplerContainerView b() {
        SamplerContainerView container = module.getContainer();
        if (container == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return container;
    }

    public static b_2<SamplerContainerView> create(SamplerContainerModule module) {
        return new ContainerFactory(module);
    }
}

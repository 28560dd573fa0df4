/*
 * Supplies the sampler container view held by a SamplerContainerModule as a Factory, and reads it
 * from the module again on each get() call.
 */
package com.studio.advancemusic.editor.v6.sampler;

import dagger.internal.Factory;

public final class ContainerFactory implements Factory<SamplerContainerView> {
    private final SamplerContainerModule module;

    public ContainerFactory(SamplerContainerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SamplerContainerView get() {
        SamplerContainerView container = module.getContainer();
        // A null container fails here with a NullPointerException and is never handed to the
        // presenter.
        if (container == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return container;
    }

    public static Factory<SamplerContainerView> create(SamplerContainerModule module) {
        return new ContainerFactory(module);
    }
}

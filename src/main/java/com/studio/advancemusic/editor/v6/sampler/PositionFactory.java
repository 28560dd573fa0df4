/*
 * Supplies the sampler position held by a SamplerContainerModule as a boxed Integer, reading it
 * from the module on each get() call.
 */
package com.studio.advancemusic.editor.v6.sampler;

import dagger.internal.Factory;

public final class PositionFactory implements Factory<Integer> {
    private final SamplerContainerModule module;

    public PositionFactory(SamplerContainerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer get() {
        // The module's int is autoboxed here.
        Integer position = module.getPosition();
        if (position == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return position;
    }

    public static Factory<Integer> create(SamplerContainerModule module) {
        return new PositionFactory(module);
    }
}

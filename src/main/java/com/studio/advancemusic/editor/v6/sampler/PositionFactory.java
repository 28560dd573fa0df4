package com.studio.advancemusic.editor.v6.sampler;

import b.a.b_2;

/**
 * Supplies the module's position boxed as an Integer; PresenterFactory unboxes it with intValue().
 */
public final class PositionFactory implements b_2<Integer> {
    private final SamplerContainerModule module;

    public PositionFactory(SamplerContainerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Integer b() {
        Integer position = module.getPosition();
        if (position == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return position;
    }

    public static b_2<Integer> create(SamplerContainerModule module) {
        return new PositionFactory(module);
    }
}

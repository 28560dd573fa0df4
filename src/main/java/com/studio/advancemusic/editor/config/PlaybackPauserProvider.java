/*
 * Adapts PlaybackPauserModule to Dagger's Factory. Each get() calls providePlaybackPauser,
 * creating a new pauser and Handler, and rejects a null result. AppComponentImpl wraps it in
 * ScopedProvider, so that happens once per component.
 */
package com.studio.advancemusic.editor.config;

import dagger.internal.Factory;

public final class PlaybackPauserProvider implements Factory<PlaybackPauser> {
    private final PlaybackPauserModule module;

    public PlaybackPauserProvider(PlaybackPauserModule module) {

        assert module != null;
        this.module = module;
    }

    @Override
    public PlaybackPauser get() {
        PlaybackPauser pauser = module.providePlaybackPauser();
        if (pauser == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return pauser;
    }

    public static Factory<PlaybackPauser> create(PlaybackPauserModule module) {
        return new PlaybackPauserProvider(module);
    }
}

/*
 * Builds the pauser from the sound system and deck singletons plus a new Handler bound to the
 * calling thread's Looper.
 */
package com.studio.advancemusic.editor.config;

import android.os.Handler;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;

class PlaybackPauserModule {
    PlaybackPauserModule() {
    }

    PlaybackPauser providePlaybackPauser() {
        return new PlaybackPauser(SoundSystem.getInstance(), SSDeck.getInstance(), new Handler());
    }
}

/*
 * acquire and release keep a count of current users. The first acquire resumes the sound system,
 * and the release that brings the count back to zero schedules a deck check ten seconds later on
 * the handler. Any acquire removes pending checks, so a release followed by an acquire within ten
 * seconds does not pause.
 */
package com.studio.advancemusic.editor.config;

import android.os.Handler;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.edjing.core.utils.Preconditions;

/**
 * Keeps the sound system running while it has users and pauses it some time
 * after the last user leaves, provided neither deck is playing.
 */
public class PlaybackPauser {
    private final SoundSystem soundSystem;
    private final SSDeck deck;
    private final Handler handler;
    private Runnable pauseRunnable = new Runnable() {
        @Override
        public void run() {
            pauseIfDecksIdle();
        }
    };
    /**
     * Number of acquire calls not yet matched by release; pause checks are posted only while it is
     * zero.
     */
    private int users;

    PlaybackPauser(SoundSystem soundSystem, SSDeck deck, Handler handler) {
        Preconditions.checkNotNull(soundSystem);
        Preconditions.checkNotNull(deck);
        Preconditions.checkNotNull(handler);

        this.soundSystem = soundSystem;
        this.deck = deck;
        this.handler = handler;
        users = 0;
    }

    void acquire() {
        handler.removeCallbacks(pauseRunnable);

        if (users == 0) {
            resumePlayback();
        }

        users++;
    }

    void release() {
        users--;

        if (users == 0) {
            postDelayedPause();
        }
    }

    public void resumeIfIdle() {
        if (users == 0) {
            resumePlayback();
        }
    }

    public void pauseIfIdle() {
        if (users == 0) {
            postDelayedPause();
        }
    }

    private void postDelayedPause() {
        handler.postDelayed(pauseRunnable, 10 * 1000);
    }

    private void resumePlayback() {
        soundSystem.resume();
    }

    /**
     * Returns early unless deck ids 0 and 1 each have a controller. It then pauses only if the
     * first controller of both is stopped; with deck 0 playing and deck 1 stopped, playback
     * continues.
     */
    private void pauseIfDecksIdle() {
        boolean[] isPlaying = new boolean[2];
        if (deck.getDeckControllersForId(0).isEmpty() || deck.getDeckControllersForId(1).isEmpty()) {
            return;
        }

        isPlaying[0] = deck.getDeckControllersForId(0).get(0).isPlaying();
        isPlaying[1] = deck.getDeckControllersForId(1).get(0).isPlaying();

        if (!isPlaying[0] && !isPlaying[1]) {
            soundSystem.pause();
        }
    }
}

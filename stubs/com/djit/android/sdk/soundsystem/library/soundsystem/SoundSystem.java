package com.djit.android.sdk.soundsystem.library.soundsystem;

import com.edjing.core.settings.AudioSettings;

/**
 * Stand-in for the maker's sound system (not served): an audio engine is not rebuilt. It keeps
 * whether it runs and the audio settings it was given, and makes no sound.
 */
public class SoundSystem {
    private static final SoundSystem INSTANCE = new SoundSystem();
    private boolean running;
    private AudioSettings audioSettings;

    public static SoundSystem getInstance() {
        return INSTANCE;
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void setAudioSettings(AudioSettings audioSettings) {
        this.audioSettings = audioSettings;
    }

    public AudioSettings getAudioSettings() {
        return audioSettings;
    }
}

package com.djit.android.sdk.soundsystem.library.sampler;

import android.content.Context;

/**
 * Stand-in for the maker's sound system (not served): one sampler's controller. It keeps its
 * samples, the last sample played and its fader, so callers can read them back; it makes no
 * sound.
 */
public class SSSamplerController {
    private final int samplerId;
    private String[] samples = new String[0];
    private int lastPlayedSample = -1;
    private float samplerFader = 1f;

    public SSSamplerController(Context context, int samplerId) {
        this.samplerId = samplerId;
    }

    public int getSamplerId() {
        return samplerId;
    }

    public SSSamplerControllerCallbackManager getSSSamplerControllerCallbackManager() {
        return SSSampler.getInstance().callbackManager;
    }

    void setSamples(String[] samples) {
        this.samples = samples;
    }

    public String[] getSamples() {
        return samples;
    }

    public void playSample(int index) {
        lastPlayedSample = index;
    }

    public int getLastPlayedSample() {
        return lastPlayedSample;
    }

    public void setSamplerFader(float volume) {
        samplerFader = volume;
        SSSampler.getInstance().callbackManager.notifyFader(samplerId, volume);
    }

    public float getSamplerFader() {
        return samplerFader;
    }
}

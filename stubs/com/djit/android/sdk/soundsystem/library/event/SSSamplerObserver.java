package com.djit.android.sdk.soundsystem.library.event;

/**
 * Stand-in for the maker's sound system (not served): sampler observers. Each answer of true
 * unregisters the observer.
 */
public interface SSSamplerObserver {

    interface FaderListener {
        boolean onSamplerFaderChanged(int samplerId, float volume);
    }

    interface PreparationListener {
        boolean onSamplerPreparationSucceeded(int samplerId);

        boolean onSamplerPreparationFailed(int samplerId, int errorCode);
    }
}

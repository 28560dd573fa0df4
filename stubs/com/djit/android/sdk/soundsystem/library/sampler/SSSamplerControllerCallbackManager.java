package com.djit.android.sdk.soundsystem.library.sampler;

import com.djit.android.sdk.soundsystem.library.event.SSSamplerObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's sound system (not served): the sampler's observers. One manager serves
 * every sampler controller, and each event carries its sampler id.
 */
public class SSSamplerControllerCallbackManager {
    private final List<SSSamplerObserver.FaderListener> faderObservers = new ArrayList<>();
    private final List<SSSamplerObserver.PreparationListener> preparationObservers = new ArrayList<>();

    public synchronized void addSamplerFaderObserver(SSSamplerObserver.FaderListener observer) {
        faderObservers.add(observer);
    }

    public synchronized void removeSamplerFaderObserver(SSSamplerObserver.FaderListener observer) {
        faderObservers.remove(observer);
    }

    public synchronized void addSamplerPreparationObserver(SSSamplerObserver.PreparationListener observer) {
        preparationObservers.add(observer);
    }

    public synchronized void removeSamplerPreparationObserver(SSSamplerObserver.PreparationListener observer) {
        preparationObservers.remove(observer);
    }

    synchronized void notifyFader(int samplerId, float volume) {
        for (SSSamplerObserver.FaderListener observer : new ArrayList<>(faderObservers)) {
            if (observer.onSamplerFaderChanged(samplerId, volume)) {
                faderObservers.remove(observer);
            }
        }
    }

    synchronized void notifyPrepared(int samplerId, boolean succeeded) {
        for (SSSamplerObserver.PreparationListener observer : new ArrayList<>(preparationObservers)) {
            boolean remove = succeeded
                    ? observer.onSamplerPreparationSucceeded(samplerId)
                    : observer.onSamplerPreparationFailed(samplerId, 1);
            if (remove) {
                preparationObservers.remove(observer);
            }
        }
    }
}

/*
 * Holds the sound system's two sampler decks, 0 and 1, and the sample pack each deck has loaded.
 * initialize creates and subscribes one controller per deck. It then fills each deck, on a
 * background thread and through SamplerPackLoader, with the saved pack or the default one. Play,
 * fader and crossfader calls go to the deck's controller and require initialize first. Preparation
 * results and every played sample are passed to registered listeners on the main thread, and any
 * listener that returns true is dropped. Each deck's chosen pack id is kept in the default shared
 * preferences under its own key.
 */
package com.studio.advancemusic.editor.v6.sampler;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.djit.android.sdk.soundsystem.library.event.SSSamplerObserver;
import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.djit.android.sdk.soundsystem.library.sampler.SSSamplerController;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntable;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntableController;
import com.studio.advancemusic.editor.v6.store.SamplePack;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;
import com.studio.advancemusic.editor.v6.store.SamplePackList;
import com.studio.advancemusic.editor.v6.store.SamplePackManager;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class SamplerManager implements SSSamplerObserver.PreparationListener {

    private Context context;

    /**
     * Set by initialize and cleared by release. The play, fader, crossfader and
     * addPreparedListener calls throw while it is false.
     */
    private boolean initialized = false;

    /**
     * Lets the notify methods tell whether a call is already on the main thread; when it is not,
     * mainHandler posts the call there.
     */
    private final Thread mainThread;
    private final Handler mainHandler;
    private final List<SamplePlaybackListener> playbackListeners;
    private final List<SamplerPreparedListener> preparationListeners;
    /**
     * Indexed by deck id, so every deckId passed in must be 0 or 1.
     */
    private final SSSamplerController[] samplerControllers;
    /**
     * Also serves as the lock for its own slots, since both the loading thread and setLoadedPack
     * write them.
     */
    private SamplePack[] loadedPacks;
    private SamplerPackLoader packLoader;
    private SamplePackManager packRepository;

    private SSTurntableController turntableController;

    public SamplerManager(Context context, SamplerPackLoader packLoader, SamplePackManager packRepository) {
        mainThread = Looper.getMainLooper().getThread();
        mainHandler = new Handler(Looper.getMainLooper());
        playbackListeners = new ArrayList<>();
        preparationListeners = new ArrayList<>();
        samplerControllers = new SSSamplerController[2];
        loadedPacks = new SamplePack[2];
        this.packLoader = packLoader;
        this.context = context;
        this.packRepository = packRepository;
    }

    public void initialize() {
        // A second call while initialized does nothing. After release, a call runs the whole setup
        // again, including a new loading thread.
        if (!initialized) {
            samplerControllers[0] = new SSSamplerController(context, 0);
            samplerControllers[1] = new SSSamplerController(context, 1);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SamplePack[] packs;
                    // A pack chosen meanwhile through setLoadedPack stays; saved ones fill the rest.
                    synchronized (loadedPacks) {
                        if (loadedPacks[0] == null) loadedPacks[0] = loadSelectedPack(0);
                        if (loadedPacks[1] == null) loadedPacks[1] = loadSelectedPack(1);
                        // Copies the slots so the slow pack loading below runs outside the lock.
                        packs = loadedPacks.clone();
                    }
                    // The two loads run one after the other on this thread, deck 0 first.
                    packLoader.loadSamplerPack(0, packs[0]);
                    packLoader.loadSamplerPack(1, packs[1]);
                }
            }).start();
            // Set as soon as the thread starts, before the packs finish loading. Readiness of the
            // decks is reported through the preparation listeners.
            initialized = true;
            SSSampler.getInstance().suscribeController(samplerControllers[0]);
            SSSampler.getInstance().suscribeController(samplerControllers[1]);
            // Only deck 0's controller gets this observer. The callbacks carry a deck id, which is
            // passed on unchanged.
            samplerControllers[0].getSSSamplerControllerCallbackManager().addSamplerPreparationObserver(this);
            // All crossfader changes go through the first turntable controller.
            turntableController = SSTurntable.getInstance().getTurntableControllers().get(0);
        }
    }

    public void saveSelectedPack(int deckId, String packId) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_" + deckId, packId);
        // apply() writes the change in the background without waiting for it.
        editor.apply();
    }

    /**
     * Returns the saved pack whose id matches the stored id. DEFAULT_PACK is returned when the
     * repository list is null, or when it holds no pack with that id (the default pack is never in
     * the store's list).
     */
    private SamplePack loadSelectedPack(int deckId) {
        // When nothing has been saved, the id read back is the default pack's own id.
        String selectedPackId = getSelectedPackId(deckId);
        SamplePackList savedPacks = packRepository.getPackList();
        if (savedPacks != null) {
            for (SamplePack savedPack : savedPacks.getPacks()) {
                if (savedPack.getPackId().equals(selectedPackId)) {
                    return savedPack;
                }
            }
        }
        return SamplerData.DEFAULT_PACK;
    }

    private String getSelectedPackId(int deckId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Key example: deck 1 reads "SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_1".
        return sharedPreferences.getString("SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_" + deckId, SamplerData.DEFAULT_PACK.getPackId());
    }

    public void release() {
        // Guarded on deck 0's controller, so a repeated release, or one before initialize, does
        // nothing. loadedPacks is left as it is.
        if (samplerControllers[0] != null) {
            samplerControllers[0].getSSSamplerControllerCallbackManager().removeSamplerPreparationObserver(this);
            SSSampler.getInstance().unsuscribeController(samplerControllers[0]);
            SSSampler.getInstance().unsuscribeController(samplerControllers[1]);
            initialized = false;
            samplerControllers[0] = null;
            samplerControllers[1] = null;
        }
    }

    /**
     * Returns false for a null or already added listener, and throws if initialize has not run.
     */
    public boolean addPreparedListener(SamplerPreparedListener listener) {
        checkInitialized();
        synchronized (preparationListeners) {
            if (listener == null || preparationListeners.contains(listener)) {
                return false;
            }
            return preparationListeners.add(listener);
        }
    }

    /**
     * Works even before initialize; removing a listener that is not there changes nothing.
     */
    public void removePreparedListener(SamplerPreparedListener listener) {
        synchronized (preparationListeners) {
            preparationListeners.remove(listener);
        }
    }

    /**
     * Returns null until the loading thread or setLoadedPack fills the slot.
     */
    SamplePack getLoadedPack(int deckId) {
        synchronized (loadedPacks) {
            return loadedPacks[deckId];
        }
    }

    /**
     * Saves the id before setting the slot. It does not load the pack into the sampler.
     */
    void setLoadedPack(int deckId, SamplePack pack) {
        saveSelectedPack(deckId, pack.getPackId());
        synchronized (loadedPacks) {
            loadedPacks[deckId] = pack;
        }
    }



    boolean playSample(final SamplePackPad sample, final int deckId) {
        checkInitialized();
        // The pad's sample index selects which of the deck's samples plays.
        samplerControllers[deckId].playSample(sample.getSampleIndex());
        notifyPlaybackListeners(sample, deckId);
        // Returns true whenever initialize has run; otherwise checkInitialized throws first.
        return true;
    }


    void setSamplerFader(int deckId, float value) {
        checkInitialized();
        samplerControllers[deckId].setSamplerFader(value);
    }


    void setCrossfaderGroup(final int deckId, boolean setCrossFaderGroup) {
        checkInitialized();
        if (setCrossFaderGroup) {
            // When the flag is true, deck 0 goes to group 1 and deck 1 to group 2. When it is
            // false, the deck is set to group 3.
            int crossFaderGroup = (deckId == 0) ? 1 : 2;
            turntableController.setCrossfaderGroupForSamplerId(crossFaderGroup, deckId);
        } else {
            turntableController.setCrossfaderGroupForSamplerId(3, deckId);
        }
    }


    private void notifyPlaybackListeners(final SamplePackPad sample, final int deckId) {
        // A call from another thread is re-posted, and the method runs again on the main thread,
        // so listeners are only called there.
        if (Thread.currentThread() != mainThread) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPlaybackListeners(sample, deckId);
                }
            });
            return;
        }
        synchronized (playbackListeners) {
            ListIterator<SamplePlaybackListener> it = playbackListeners.listIterator();
            while (it.hasNext()) {
                // A listener that returns true is removed through the iterator, which avoids a
                // concurrent modification error during the loop.
                if (it.next().onSamplePlayed(sample, deckId)) {
                    it.remove();
                }
            }
        }
    }

    private void notifyPreparationListeners(final int deckId, final boolean prepared) {
        // Uses the same main-thread hand-off and one-shot removal as notifyPlaybackListeners.
        if (Thread.currentThread() != mainThread) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyPreparationListeners(deckId, prepared);
                }
            });
            return;
        }
        synchronized (preparationListeners) {
            ListIterator<SamplerPreparedListener> it = preparationListeners.listIterator();
            while (it.hasNext()) {
                if (it.next().onSamplerPrepared(deckId, prepared)) {
                    it.remove();
                }
            }
        }
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Call SamplerManager.getInstance().initialize(Context) first.");
        }
    }

    @Override
    public boolean onSamplerPreparationSucceeded(int deckId) {
        // Success and failure both become one listener call with a boolean, which is true here.
        notifyPreparationListeners(deckId, true);
        return false;
    }

    @Override
    public boolean onSamplerPreparationFailed(int deckId, int errorCode) {
        // The error code is not passed on; listeners only see false.
        notifyPreparationListeners(deckId, false);
        return false;
    }

    /**
     * Returning true from onSamplePlayed unregisters the listener after that call.
     */
    interface SamplePlaybackListener {
        boolean onSamplePlayed(SamplePackPad sample, int deckId);
    }

    public interface SamplerPreparedListener {
        boolean onSamplerPrepared(int deckId, boolean prepared);
    }
}

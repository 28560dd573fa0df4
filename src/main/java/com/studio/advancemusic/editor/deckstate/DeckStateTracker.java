/*
 * Decides whether each of two decks is active by counting the features switched on for it: the
 * three EQ gains when they differ from 0.5f, loop, reverse, beat grid, and FX reported by
 * FxStateObserver. Sound-system callbacks flip per-deck flags, and both flag changes and FX
 * changes adjust the shared per-deck activeCounts. Listeners are told true when a deck's count
 * reaches 1 and false when it falls to 0 or below. The constructor registers this tracker with
 * FxStateObserver and with EventBus, so unregister must be called when the tracker is dropped.
 */
package com.studio.advancemusic.editor.deckstate;

import android.content.Context;

import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.djit.android.sdk.soundsystem.library.event.SSBeatGridObserver;
import com.djit.android.sdk.soundsystem.library.event.SSEqualizerObserver;
import com.djit.android.sdk.soundsystem.library.event.SSLoopObserver;
import com.djit.android.sdk.soundsystem.library.event.SSReverseObserver;
import com.edjing.core.utils.EventBus;
import com.studio.advancemusic.editor.v6.fx.ui.grid.common.FxStateObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * DeckStateTracker
 * <p>
 * Track deck state : when if active, and when it's not
 */
public class DeckStateTracker
        implements
        SSBeatGridObserver.State,
        SSEqualizerObserver,
        SSLoopObserver.State,
        SSReverseObserver,
        EventBus.Listener {

    /**
     * Permit to track if each flags is active per deck
     */
    private boolean[][] activeFlags;

    /**
     * Track nb active flags per deck
     */
    private int[] activeCounts;

    /**
     * List of listeners
     */
    private List<DeckStateListener> listeners;

    /**
     * Used to track FX On/Off
     */
    private FxStateObserver fxStateObserver;

    public DeckStateTracker(Context context) {
        // There are two rows, one per deck, of six flags each: indices 0 to 2 are EQ low, mid and
        // high, 3 is loop, 4 is reverse and 5 is beat grid. A deckId or position outside 0 to 1
        // throws ArrayIndexOutOfBoundsException.
        activeFlags = new boolean[2][6];
        activeCounts = new int[2];
        listeners = new ArrayList<>();

        fxStateObserver = new FxStateObserver(context) {
            @Override
            public void onFxStateChanged(boolean active, int position) {
                super.onFxStateChanged(active, position);
                if (active) {
                    activeCounts[position]++;
                } else {
                    activeCounts[position]--;
                }

                // FX changes have no flag of their own and only move the count. A count pushed
                // below 0 is reported as inactive and then set back to 0.
                if (activeCounts[position] <= 0) {
                    notifyListeners(false, position);
                    if (activeCounts[position] < 0) {
                        activeCounts[position] = 0;
                    }
                } else {
                    if (activeCounts[position] == 1) {
                        notifyListeners(true, position);
                    }
                }
            }
        };
        FxStateObserver.register(fxStateObserver);

        EventBus.getInstance().register(this);
    }

    public void unregister() {
        FxStateObserver.unregister(fxStateObserver);
        EventBus.getInstance().unregister(this);
    }

    /**
     * Update state for given deck, on given flagIndex
     *
     * @param flagIndex : Index of Variable
     * @param active,   : true if variable should be activated, false instead
     * @param deck      : The deck reference, should contain deck id
     */
    private void updateFlag(int flagIndex, boolean active, SSDeckController deck) {
        int deckId = deck.getDeckId();
        // Only real changes are counted, so two onLoopActiveChanged(true) calls in a row add 1,
        // not 2.
        if (activeFlags[deckId][flagIndex] != active) {
            activeFlags[deckId][flagIndex] = active;
            if (active) {
                activeCounts[deckId]++;
            } else {
                activeCounts[deckId]--;
                // When the count falls to 0 the deck is reported inactive, and resetting to 0
                // keeps extra decrements from leaving a negative count.
                if (activeCounts[deckId] <= 0) {
                    notifyListeners(false, deckId);
                    activeCounts[deckId] = 0;
                }
            }
            // For example, with nothing switched on, setting the EQ low gain to 0.7f takes the
            // count from 0 to 1 and reports true.
            if (activeCounts[deckId] == 1) {
                notifyListeners(true, deckId);
            }
        }
    }

    @Override
    public void resetDeck(int deckId) {
        // Clears every flag and the count for the deck, and reports inactive even if the deck was
        // already inactive.
        Arrays.fill(activeFlags[deckId], false);
        activeCounts[deckId] = 0;
        notifyListeners(false, deckId);
    }

    public void addListener(DeckStateListener listener) {
        // A listener that is already present, as decided by equals, is not added a second time.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DeckStateListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(boolean isActive, int deckPosition) {
        // A listener must not add or remove listeners from inside its callback, because this
        // for-each over the ArrayList would then throw ConcurrentModificationException.
        for (DeckStateListener listener : listeners) {
            listener.onActiveChanged(isActive, deckPosition);
        }
    }

    @Override
    public void onEqLowGainChanged(float newGain, float previousGain, SSDeckController deck) {
        // Any low gain other than exactly 0.5f counts as active, and the mid and high gains use
        // the same test on flags 1 and 2.
        updateFlag(0, newGain != 0.5f, deck);
    }

    @Override
    public void onEqMedGainChanged(float newGain, float previousGain, SSDeckController deck) {
        updateFlag(1, newGain != 0.5f, deck);
    }

    @Override
    public void onEqHighGainChanged(float newGain, float previousGain, SSDeckController deck) {
        updateFlag(2, newGain != 0.5f, deck);
    }

    @Override
    public void onLoopActiveChanged(boolean active, SSDeckController deck) {
        updateFlag(3, active, deck);
    }

    @Override
    public void onReverseActiveChanged(boolean active, SSDeckController deck) {
        updateFlag(4, active, deck);
    }

    @Override
    public void onBeatGridStatusDidChanged(boolean hasBeatGrid, SSDeckController deck) {
        updateFlag(5, hasBeatGrid, deck);
    }

    /**
     * Notified when a deck becomes active or inactive.
     */
    public interface DeckStateListener {
        void onActiveChanged(boolean isActive, int deckPosition);
    }

}

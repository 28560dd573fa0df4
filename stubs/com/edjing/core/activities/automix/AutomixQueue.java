package com.edjing.core.activities.automix;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;

/**
 * Stand-in for the maker's automix screen (not served): the automix queue; f() is its current
 * track, the one loaded on deck 0, or null.
 */
public class AutomixQueue {

    public String f() {
        return SSDeck.getInstance().getDeckControllersForId(0).get(0).getLoadedFile();
    }
}

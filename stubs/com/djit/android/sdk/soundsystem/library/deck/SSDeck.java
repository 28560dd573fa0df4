package com.djit.android.sdk.soundsystem.library.deck;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the maker's sound system (not served): two decks, 0 and 1, with one controller
 * each.
 */
public class SSDeck {
    private static final SSDeck INSTANCE = new SSDeck();
    private final List<SSDeckController> deck0 = Collections.singletonList(new SSDeckController());
    private final List<SSDeckController> deck1 = Collections.singletonList(new SSDeckController());

    public static SSDeck getInstance() {
        return INSTANCE;
    }

    public List<SSDeckController> getDeckControllersForId(int deckId) {
        return deckId == 0 ? deck0 : deck1;
    }
}

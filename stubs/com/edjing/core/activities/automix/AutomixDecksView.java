package com.edjing.core.activities.automix;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's automix screen (not served): a band of two halves in the decks'
 * colours.
 */
public class AutomixDecksView extends LinearLayout {
    private final android.view.View deckA;
    private final android.view.View deckB;

    public AutomixDecksView(Context context) {
        super(context);
        deckA = new android.view.View(context);
        deckB = new android.view.View(context);
        addView(deckA, new LayoutParams(0, 24, 1));
        addView(deckB, new LayoutParams(0, 24, 1));
    }

    public void setColorDeckA(int color) {
        deckA.setBackgroundColor(color);
    }

    public void setColorDeckB(int color) {
        deckB.setBackgroundColor(color);
    }
}

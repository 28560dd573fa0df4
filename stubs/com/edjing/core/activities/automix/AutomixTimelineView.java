package com.edjing.core.activities.automix;

import android.content.Context;

/**
 * Stand-in for the maker's automix screen (not served): the transition timeline, a band in the
 * decks' colours.
 */
public class AutomixTimelineView extends AutomixDecksView {

    public AutomixTimelineView(Context context) {
        super(context);
    }

    public void setDeckAColor(int color) {
        setColorDeckA(color);
    }

    public void setDeckBColor(int color) {
        setColorDeckB(color);
    }
}

package com.edjing.core.activities.automix;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the maker's automix screen (not served): the level meters, left and right, each a
 * low, a medium and a high band; the progress limit colour is kept with them.
 */
public class AutomixMeterView extends LinearLayout {
    private final android.view.View[] bands = new android.view.View[6];
    private int leftLimitColor;
    private int rightLimitColor;

    public AutomixMeterView(Context context) {
        super(context);
        for (int i = 0; i < bands.length; i++) {
            bands[i] = new android.view.View(context);
            addView(bands[i], new LayoutParams(0, 24, 1));
        }
    }

    public void setLeftLowFreqColor(int color) { bands[0].setBackgroundColor(color); }
    public void setLeftMedFreqColor(int color) { bands[1].setBackgroundColor(color); }
    public void setLeftHighFreqColor(int color) { bands[2].setBackgroundColor(color); }
    public void setLeftProgressLimitColor(int color) { leftLimitColor = color; }
    public void setRightLowFreqColor(int color) { bands[3].setBackgroundColor(color); }
    public void setRightMedFreqColor(int color) { bands[4].setBackgroundColor(color); }
    public void setRightHighFreqColor(int color) { bands[5].setBackgroundColor(color); }
    public void setRightProgressLimitColor(int color) { rightLimitColor = color; }
}

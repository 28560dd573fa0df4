package com.edjing.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Stand-in for the maker's core library (not served): a two-state button; its on and off words
 * tell the states apart.
 */
public class ToggleImageButton extends ToggleButton {

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

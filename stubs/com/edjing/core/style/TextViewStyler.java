package com.edjing.core.style;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Stand-in for the maker's core library (not served): the text styles of the app's labels, bold
 * for titles and selected items, normal for the others.
 */
public class TextViewStyler {
    private static final TextViewStyler INSTANCE = new TextViewStyler();

    public static TextViewStyler getInstance() {
        return INSTANCE;
    }

    public void style(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void applyStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void applySelectedStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void applyUnselectedStyle(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }
}

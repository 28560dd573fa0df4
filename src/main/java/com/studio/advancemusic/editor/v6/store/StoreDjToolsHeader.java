/*
 * Builds its title view in code, starting with the DJ tools title; setup resets the text to that
 * title, and showFullVersion switches to the full-version title when the app is unlocked.
 */
package com.studio.advancemusic.editor.v6.store;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;

/**
 * The header of the DJ tools tab: its title, and whether the full version is unlocked.
 */
public class StoreDjToolsHeader extends LinearLayout {

    private final TextView title;

    public StoreDjToolsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.store_title_text));
        // The padding values are in pixels, so the gap changes with screen density.
        title.setPadding(16, 16, 16, 16);
        addView(title);
    }

    public void setup(DjToolsStore store) {
        title.setText(R.string.store_dj_tools_title);
    }

    void showFullVersion(boolean unlocked) {
        title.setText(unlocked ? R.string.store_dj_tools_full_version : R.string.store_dj_tools_title);
    }
}

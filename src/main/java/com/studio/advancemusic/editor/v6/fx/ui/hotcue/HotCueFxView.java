/*
 * Adds a bottom row of four equal-width buttons to the base effect view, each backed by a flag in
 * cues. A click runs onCueClicked, which changes a flag only when the mode allows it, relabels all
 * buttons and tells the listener whether every cue is now free.
 */
package com.studio.advancemusic.editor.v6.fx.ui.hotcue;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "E": four hot cues. Tapping a free cue sets it; in reset mode tapping a cue
 * clears it. The listener hears whether the deck has no cue left.
 */
public class HotCueFxView extends FxEffectView {

    private final Button[] cueButtons = new Button[4];
    private final boolean[] cues = new boolean[4];
    private boolean resetMode;
    private OnCueStateChangedListener listener;

    public interface OnCueStateChangedListener {
        void onCueStateChanged(int deckId, boolean noCueSet);
    }

    public HotCueFxView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "E");
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < cueButtons.length; i++) {
            final int cue = i;
            cueButtons[i] = new Button(context);
            cueButtons[i].setOnClickListener(v -> onCueClicked(cue));
            // Width 0 with weight 1 splits the row evenly between the four buttons.
            row.addView(cueButtons[i], new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateButtons();
    }

    public boolean hasCues() {
        for (boolean cue : cues) {
            if (cue) {
                return true;
            }
        }
        return false;
    }

    public void setEnabledResetMode(boolean enabled) {
        resetMode = enabled;
    }

    public void setOnCueStateChangedListener(OnCueStateChangedListener listener) {
        this.listener = listener;
    }

    private void onCueClicked(int cue) {
        // A click counts only when the flag differs from the mode's target, true when setting and
        // false in reset mode. Example: cue 2 set and reset mode on, the click clears it; the same
        // click outside reset mode does nothing and tells no one.
        boolean changed = resetMode ? cues[cue] : !cues[cue];
        if (changed) {
            cues[cue] = !resetMode;
            updateButtons();
            if (listener != null) {
                listener.onCueStateChanged(deckId, !hasCues());
            }
        }
    }

    private void updateButtons() {
        for (int i = 0; i < cueButtons.length; i++) {
            // Labels count from 1, so cue index 0 reads as cue 1.
            cueButtons[i].setText(getContext().getString(cues[i] ? R.string.fx_hot_cue_set : R.string.fx_hot_cue_free, i + 1));
        }
    }
}

/*
 * Connects effect "I" to setGateActive on the first controller of its deck, reached through the
 * base view's setLock and product check.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "I": Gate.
 */
public class GateGridView extends FxEffectView {

    public GateGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "I");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setGateActive(active);
    }
}

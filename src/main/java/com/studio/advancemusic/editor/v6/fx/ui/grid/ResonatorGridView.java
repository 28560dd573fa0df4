/*
 * Connects effect "H" to setResonatorActive on the deck's controller, so the base view's lock and
 * pack ownership check control it.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "H": Resonator (steel).
 */
public class ResonatorGridView extends FxEffectView {

    public ResonatorGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "H");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setResonatorActive(active);
    }
}

/*
 * Connects effect "B" to the deck's flanger: every setLock call, including the base view's
 * turn-off after a lost pack, lands in setFlangerActive.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "B": Flanger.
 */
public class FlangerGridView extends FxEffectView {

    public FlangerGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "B");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setFlangerActive(active);
    }
}

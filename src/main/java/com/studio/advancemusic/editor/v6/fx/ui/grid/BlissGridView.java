/*
 * Ties effect "N" to setBlissActive on the deck's controller, so locking turns the effect on and
 * losing its pack turns it off.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "N": Bliss (colour noise).
 */
public class BlissGridView extends FxEffectView {

    public BlissGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "N");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setBlissActive(active);
    }
}

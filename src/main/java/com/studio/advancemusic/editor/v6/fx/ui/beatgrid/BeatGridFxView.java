/*
 * Binds effect "M" to the deck: locking or unlocking switches the controller's beat grid on or
 * off, while the base view supplies layout and name.
 */
package com.studio.advancemusic.editor.v6.fx.ui.beatgrid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "M": Beat grid.
 */
public class BeatGridFxView extends FxEffectView {

    public BeatGridFxView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "M");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setBeatGridActive(active);
    }
}

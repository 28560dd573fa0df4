/*
 * Binds effect "O" to the deck controller: setLock and the base view's ownership check reach
 * setCvTkFilterActive through this override.
 */
package com.studio.advancemusic.editor.v6.fx.ui.curve;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "O": Band-pass filter.
 */
public class CvTkFilterView extends FxEffectView {

    public CvTkFilterView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "O");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setCvTkFilterActive(active);
    }
}

/*
 * Ties effect "P" to setDvTkFilterActive on the deck's first controller, so the base view's lock
 * and ownership checks switch the filter.
 */
package com.studio.advancemusic.editor.v6.fx.ui.curve;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "P": Band-stop filter.
 */
public class DvTkFilterView extends FxEffectView {

    public DvTkFilterView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "P");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setDvTkFilterActive(active);
    }
}

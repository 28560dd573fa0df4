/*
 * Ties effect "F" to setAbsorbActive on the deck's first controller; the base view calls it from
 * setLock and turns it off once the pack is not owned.
 */
package com.studio.advancemusic.editor.v6.fx.ui.filter;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "F": Absorb filter.
 */
public class AbsorbFilterView extends FxEffectView {

    public AbsorbFilterView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "F");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setAbsorbActive(active);
    }
}

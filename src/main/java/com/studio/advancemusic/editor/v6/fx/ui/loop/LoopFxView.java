/*
 * Ties the effect view lettered "C" for one deck to that deck's loop: setEffectActive passes each
 * on or off state straight to the inherited deckController.
 */
package com.studio.advancemusic.editor.v6.fx.ui.loop;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "C": Loop.
 */
public class LoopFxView extends FxEffectView {

    public LoopFxView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "C");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setLoopActive(active);
    }
}

/*
 * Adds nothing to the base view, so setLock on effect "K" reaches the empty setEffectActive and
 * leaves the deck unchanged.
 */
package com.studio.advancemusic.editor.v6.fx.ui.display;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "K": Double beat.
 */
public class FxDisplayView extends FxEffectView {

    public FxDisplayView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "K");
    }
}

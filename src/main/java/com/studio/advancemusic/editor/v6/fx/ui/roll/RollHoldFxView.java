/*
 * Builds the Roll filter effect's panel for one deck; all of its behaviour comes from the base
 * effect view, keyed by "J".
 */
package com.studio.advancemusic.editor.v6.fx.ui.roll;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "J": Roll filter.
 */
public class RollHoldFxView extends FxEffectView {

    public RollHoldFxView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "J");
    }
}

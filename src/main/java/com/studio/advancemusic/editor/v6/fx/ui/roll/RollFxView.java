/*
 * Builds the Roll effect's panel for one deck; all of its behaviour comes from the base effect
 * view, keyed by "G".
 */
package com.studio.advancemusic.editor.v6.fx.ui.roll;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "G": Roll.
 */
public class RollFxView extends FxEffectView {

    public RollFxView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "G");
    }
}

/*
 * Connects effect "Q" to setReverbActive; the base view locks it on or off and switches it off
 * once its pack is not owned.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "Q": Reverb.
 */
public class ReverbGridView extends FxEffectView {

    public ReverbGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "Q");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setReverbActive(active);
    }
}

/*
 * Connects effect "L" to setPhaserActive; layout, name and skin colour come from the base view,
 * the switching from this override.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "L": Phaser.
 */
public class PhaserGridView extends FxEffectView {

    public PhaserGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "L");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setPhaserActive(active);
    }
}

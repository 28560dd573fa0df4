/*
 * Ties effect "A" to setEchoActive; the base view's setLock and product check both switch the echo
 * through this override.
 */
package com.studio.advancemusic.editor.v6.fx.ui.grid;

import android.content.Context;

import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "A": Echo.
 */
public class EchoGridView extends FxEffectView {

    public EchoGridView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "A");
    }

    @Override
    protected void setEffectActive(boolean active) {
        deckController.setEchoActive(active);
    }
}

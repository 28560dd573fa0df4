/*
 * Base view for a deck's effect panels. The constructor takes the deck's first controller,
 * inflates the catalogue layout, or the grid layout for an unknown id whose raw id then serves as
 * the name, and applies the skin. setLock and onProductsUpdated both end in setEffectActive, which
 * does nothing here, so a subclass that drives the deck overrides only that method; onStart,
 * onStop and onRemoved are empty hooks.
 */
package com.studio.advancemusic.editor.v6.fx.ui.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.fx.FxCatalog;
import com.studio.advancemusic.editor.v6.fx.model.FxDefinition;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of one effect of a deck: its layout from FxCatalog, its name in the deck's colour. The
 * lock turns the effect on or off on the deck's controller; an effect whose pack is no longer
 * owned is turned off.
 */
public abstract class FxEffectView extends FrameLayout {

    protected final int deckId;
    protected final SSDeckController deckController;
    private final String fxId;
    private final TextView nameView;

    protected FxEffectView(Context context, int deckId, SkinPalette skin, String fxId) {
        super(context);
        this.deckId = deckId;
        this.fxId = fxId;
        // Takes the first controller listed for this deck id; an empty list would throw here.
        deckController = SSDeck.getInstance().getDeckControllersForId(deckId).get(0);
        FxDefinition definition = FxCatalog.effects.get(fxId);
        inflate(context, definition != null ? definition.getLayoutRes() : R.layout.platine_fx_grid_view, this);
        nameView = (TextView) findViewById(R.id.fx_effect_name);
        nameView.setText(definition != null ? definition.getName() : fxId);
        applySkin(skin);
    }

    public void applySkin(SkinPalette skin) {
        // Deck 0 reads palette entry 1, any other deck entry 2.
        nameView.setTextColor(ContextCompat.getColor(getContext(), skin.getResource(deckId == 0 ? 1 : 2)));
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onRemoved() {
    }

    public void onProductsUpdated() {
        // Only unlocking happens here: an owned pack leaves the effect as it is.
        if (!EdjingApp.getInstance(getContext()).getAppComponent().getProductManager().isFxPackOwned(fxId)) {
            setLock(false);
        }
    }

    public void setLock(boolean lock) {
        setEffectActive(lock);
    }

    /**
     * Turns this view's effect on or off on the deck's controller; effects without a switch there
     * ignore it.
     */
    protected void setEffectActive(boolean active) {
    }
}

/*
 * An effect view that, after the base constructor has inflated and skinned it, passes itself to
 * the application component for injection; until then skinManager and productManager are null.
 */
package com.studio.advancemusic.editor.v6.fx.ui.menu;

import android.content.Context;

import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.v6.fx.ui.base.FxEffectView;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * The view of effect "D": Reverse. FxMenuViewMembersInjector sets its managers.
 */
public class FxMenuView extends FxEffectView {

    /**
     * Public because the injector in another package writes them directly.
     */
    public SkinManager skinManager;
    public ProductManager productManager;

    public FxMenuView(Context context, int deckId, SkinPalette skin) {
        super(context, deckId, skin, "D");
        EdjingApp.getInstance(context).getAppComponent().injectFxMenu(this);
    }
}

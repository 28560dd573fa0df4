/*
 * An immutable set of display data for one effect; FxEffectView looks these up in
 * FxCatalog.effects and reads the layout and name.
 */
package com.studio.advancemusic.editor.v6.fx.model;

/**
 * How an effect shows: its name, icon and layout, and whether its lock toggle is shown.
 */
public class FxDefinition {
    private final String name;
    /**
     * iconRes and layoutRes hold Android resource ids.
     */
    private final int iconRes;
    private final int layoutRes;
    private final boolean toggleable;

    public FxDefinition(String name, int iconRes, int layoutRes, boolean reserved, boolean toggleable) {
        this.name = name;
        this.iconRes = iconRes;
        this.layoutRes = layoutRes;
        this.toggleable = toggleable;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public boolean isToggleable() {
        return toggleable;
    }
}

/*
 * A plain cupboard entity: its public fields map to columns and _id to the row key, which is null
 * on objects built by these constructors.
 */
package com.studio.advancemusic.editor.v6.fx.model;

/**
 * One effect of a deck's fx list, stored in the fx database: its id (a FxCatalog key), deck,
 * whether it is the deck's selected effect, and its place in the list.
 */
public class FX {
    public Long _id;
    public String fxId;
    public int deckId;
    public boolean isSelected;
    public int position;

    /**
     * The empty constructor lets cupboard build objects from stored rows.
     */
    public FX() {
    }

    public FX(String fxId, int deckId, boolean isSelected, int position) {
        this.fxId = fxId;
        this.deckId = deckId;
        this.isSelected = isSelected;
        this.position = position;
    }
}

/*
 * Pairs an id with a table of keys to resources; SkinManager builds each palette, and callers look
 * up resources by key.
 */
package com.studio.advancemusic.editor.v6.skin;

import android.util.SparseIntArray;

/**
 * A skin: the resource each skin key stands for. Keys: 1 and 2 the deck A and B colours, 101-103
 * and 104-106 the left and right meter colours, 208 and 209 the decks' play-button animations,
 * 504 the panel background, 505 and 506 the decks' button backgrounds, 709 and 710 the decks'
 * lock backgrounds, 711 and 712 the decks' "on" colours, 801 the automix background colour, 803
 * and 804 the decks' automix colours, 805 the automix decks background.
 */
public class SkinPalette {

    private final String id;
    private final SparseIntArray resources;

    SkinPalette(String id, SparseIntArray resources) {
        this.id = id;
        this.resources = resources;
    }

    public String getId() {
        return id;
    }

    public int getResource(int key) {
        // A key with no entry gives 0, which is not a usable resource id, so callers must ask only
        // for keys the palette was built with.
        return resources.get(key);
    }
}

/*
 * Holds the sku field, which only getSku reads and which stays null unless filled in.
 */
package com.studio.advancemusic.editor.promocode.api.model;

/**
 * The promo API's answer to a code: the SKU it unlocks, or none.
 */
public class PromoCodeResult {

    private String sku;

    public String getSku() {
        return sku;
    }
}

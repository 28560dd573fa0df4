/*
 * Product record mapped by Gson, holding a title, SKU, price, discount and unlocked function. The
 * JSON keys differ from the field names for the SKU, price and discount.
 */
package com.studio.advancemusic.editor.v6.store;

import com.google.gson.annotations.SerializedName;

class StoreProduct {
    @SerializedName("title")
    private String title;

    @SerializedName("mSku")
    private String sku = null;

    @SerializedName("mPrice")
    private String price = null;

    @SerializedName("mDiscount")
    private int discount = 0;

    @SerializedName("functionUnlocked")
    private String functionUnlocked;

    StoreProduct(String sku, String title, String price, int discount, String functionUnlocked) {
        this.title = title;
        this.sku = sku;
        this.price = price;
        this.discount = discount;
        this.functionUnlocked = functionUnlocked;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the price with ',' replaced by '.'.
     */
    public void setPrice(String price) {
        // Throws NullPointerException on a null price. Example: "1,99" is stored as "1.99". Every
        // comma is replaced, so "1,000,50" becomes "1.000.50".
        this.price = price.replace(',', '.');
    }

    public int getDiscount() {
        return discount;
    }

    public String getFunctionUnlocked() {
        return functionUnlocked;
    }
}

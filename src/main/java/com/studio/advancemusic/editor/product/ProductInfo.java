/*
 * Holds a product identifier with a changeable owned flag, and supplies the default catalogue of
 * products, none of which is owned at the start.
 */
package com.studio.advancemusic.editor.product;

import java.util.ArrayList;
import java.util.List;

public class ProductInfo {

    /**
     * The identifier is final, so after construction only the ownership can change, through
     * setOwned.
     */
    private final String productId;
    private boolean owned = false;

    public ProductInfo(String productId, boolean owned) {
        this.productId = productId;
        this.owned = owned;
    }

    public String getProductId() {
        return productId;
    }

    public boolean getOwned() {
        return owned;
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }

    public static List<ProductInfo> createDefaultProducts() {
        // Each call returns a new list of 19 entries in a fixed order: one precueing product,
        // twelve single-letter IDs F through Q, five skins a through e, and one native-ads
        // product. Ownership can be changed in one list without affecting any other.
        List<ProductInfo> productInfos = new ArrayList<>();
        productInfos.add(new ProductInfo("precueing.product", false));
        productInfos.add(new ProductInfo("F", false));
        productInfos.add(new ProductInfo("G", false));
        productInfos.add(new ProductInfo("H", false));
        productInfos.add(new ProductInfo("I", false));
        productInfos.add(new ProductInfo("J", false));
        productInfos.add(new ProductInfo("K", false));
        productInfos.add(new ProductInfo("L", false));
        productInfos.add(new ProductInfo("M", false));
        productInfos.add(new ProductInfo("N", false));
        productInfos.add(new ProductInfo("O", false));
        productInfos.add(new ProductInfo("P", false));
        productInfos.add(new ProductInfo("Q", false));
        productInfos.add(new ProductInfo("skin_a", false));
        productInfos.add(new ProductInfo("skin_b", false));
        productInfos.add(new ProductInfo("skin_c", false));
        productInfos.add(new ProductInfo("skin_d", false));
        productInfos.add(new ProductInfo("skin_e", false));
        productInfos.add(new ProductInfo("nativeAds.Library.product", false));

        return productInfos;
    }
}

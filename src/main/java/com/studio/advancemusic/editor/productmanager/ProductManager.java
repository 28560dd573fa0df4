/*
 * Tracks which products are owned, using default shared preferences. The constructor loads flags
 * for the default products, and isOwned reads them, falling back to preferences for unknown ids.
 * setOwned updates the in-memory product, persists the flag and notifies listeners. Fx checks
 * treat the catalog's A to E range as always free.
 */
package com.studio.advancemusic.editor.productmanager;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.studio.advancemusic.editor.product.ProductInfo;
import com.studio.advancemusic.editor.promocode.PromoCodeManager;
import com.studio.advancemusic.editor.v6.fx.FxCatalog;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows which products the user owns: the default products, and any other product id unlocked
 * since. Owned flags are kept in the default preferences.
 */
public class ProductManager {

    /**
     * Prefix for each flag: product id "x" is stored under this prefix followed by "x".
     */
    private static final String KEY_OWNED = "ProductManager.key.OWNED_";

    private final SharedPreferences preferences;
    private final List<ProductInfo> products;
    /**
     * Each listener is held once, and setOwned iterates over a copy of this list.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void onProductsUpdated();

        void onFxLockReset(int deckId);
    }

    public ProductManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        products = ProductInfo.createDefaultProducts();
        for (ProductInfo product : products) {
            // Any id never saved reads as not owned.
            product.setOwned(preferences.getBoolean(KEY_OWNED + product.getProductId(), false));
        }
    }

    /**
     * The full version was unlocked (by a promo code), so ads and offers are left out.
     */
    public static boolean isUnlockedFor(Application application) {
        return PromoCodeManager.isFullVersionUnlocked(application);
    }

    public boolean isOwned(String productId) {
        ProductInfo product = find(productId);
        // Ids outside the default list still work, through preferences alone.
        return product != null ? product.getOwned() : preferences.getBoolean(KEY_OWNED + productId, false);
    }

    /**
     * The effects A to E are free; any other effect needs its product.
     */
    public boolean isFxPackOwned(String fxId) {
        return FxCatalog.rangeAtoE.contains(fxId) || isOwned(fxId);
    }

    /**
     * Listeners hear every change; withdrawing an effect's product also resets the lock toggles
     * of both decks.
     */
    public void setOwned(String productId, boolean owned) {
        ProductInfo product = find(productId);
        if (product != null) {
            product.setOwned(owned);
        }
        // Apply writes in the background, but the in-memory product is already updated above.
        preferences.edit().putBoolean(KEY_OWNED + productId, owned).apply();
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onProductsUpdated();
            // Resets are sent only when an effect's product is withdrawn, after onProductsUpdated,
            // for decks 0 and 1.
            if (!owned && FxCatalog.effects.containsKey(productId)) {
                listener.onFxLockReset(0);
                listener.onFxLockReset(1);
            }
        }
    }

    public void addListener(Listener listener) {
        // Duplicate adds are ignored, so one listener is never notified twice per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Linear search over the default products that returns null when none matches.
     */
    private ProductInfo find(String productId) {
        for (ProductInfo product : products) {
            if (product.getProductId().equals(productId)) {
                return product;
            }
        }
        return null;
    }
}

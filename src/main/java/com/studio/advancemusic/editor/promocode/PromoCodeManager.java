/*
 * Forwards code redemption to the API service. It separately keeps a static preference flag for
 * whether the full version is unlocked.
 */
package com.studio.advancemusic.editor.promocode;

import android.content.Context;
import android.preference.PreferenceManager;

import com.studio.advancemusic.editor.promocode.api.PromoApiService;
import com.studio.advancemusic.editor.promocode.api.model.PromoCodeResult;
import com.twitter.sdk.android.core.Callback;

/**
 * Redeems promo codes through the promo API and keeps whether the full version was unlocked.
 */
public class PromoCodeManager {

    private static final String KEY_FULL_VERSION_UNLOCKED = "PromoCodeManager.key.FULL_VERSION_UNLOCKED";

    private final PromoApiService apiService;

    public PromoCodeManager(PromoApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * The answer arrives only through the callback. Redeeming does not itself touch the unlock
     * flag.
     */
    public void redeemPromoCode(String code, Callback<PromoCodeResult> callback) {
        apiService.redeem(code, callback);
    }

    /**
     * Writes to the default preferences with apply, which persists in the background.
     */
    public static void setFullVersionUnlocked(Context context, boolean unlocked) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(KEY_FULL_VERSION_UNLOCKED, unlocked).apply();
    }

    /**
     * Reads false until the flag has been set to true.
     */
    public static boolean isFullVersionUnlocked(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_FULL_VERSION_UNLOCKED, false);
    }
}

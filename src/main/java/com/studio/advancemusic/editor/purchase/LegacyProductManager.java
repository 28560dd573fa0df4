/*
 * Answers whether the old full-pack product is owned and keeps a positive answer in the default
 * SharedPreferences. When the stored flag is false, it scans the legacy inapp SQLite table, and if
 * it finds a complete record it saves the flag and tells AdsManager. Instances come only from the
 * nested builder, which checks its inputs and keeps the application context.
 */
package com.studio.advancemusic.editor.purchase;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.djit.android.sdk.ads.core.AdsManager;
import com.edjing.core.utils.DeviceUtils;
import com.studio.advancemusic.editor.purchase.storage.InAppDatabase;

public class LegacyProductManager {

    private AdsManager adManager;

    private InAppDatabase inAppDatabase = null;
    /**
     * This column order sets the cursor indexes read later: 1 is name, 2 is token and 3 is
     * acquiredKind.
     */
    private String[] columns = { "_id", "name", "token", "acquiredKind" };

    private Context context;

    private LegacyProductManager() {}

    /**
     * {@code true} if user owned old full pack product or {@code false} otherwise.
     */
    public boolean isFullPackOwned() {
        // Once the flag is true the database is not read again, but a false flag causes a full
        // table scan on every call.
        boolean isPurchased = readFullPackFlag(context);
        if (!isPurchased) {
            boolean hasStoredRecord = hasStoredInAppRecord();
            isPurchased = hasStoredRecord;
            if (hasStoredRecord) {
                saveFullPackFlag(context, true);
            }
        }

        return isPurchased;
    }

    /**
     * The synchronized keyword makes callers on this instance wait their turn, and open and close
     * also take and release the database lock, so close must follow open to free it.
     */
    private synchronized boolean hasStoredInAppRecord() {
        boolean hasInApp = false;

        inAppDatabase.open();
        Cursor cursor = inAppDatabase.query("inapp", columns);
        if (cursor.moveToFirst()) {
            do {
                String name = cursor.getString(1);
                String token = cursor.getString(2);
                String acquiredKind = cursor.getString(3);
                // A row counts only when all three columns are non-null; the loop carries on after
                // a match, but the result stays true.
                if (name != null && token != null && acquiredKind != null) {
                    hasInApp = true;
                }
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        inAppDatabase.close();

        return hasInApp;
    }

    private boolean saveFullPackFlag(Context context, boolean isPurchased) {
        // Ads are told about the purchase before the preference is written; commit writes at once
        // and returns whether it succeeded.
        if (isPurchased) {
            adManager.onFullPackPurchased();
        }
        SharedPreferences.Editor editor =
                PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(Keys.KEY_OLD_PRODUCT_FULL_PACK, isPurchased);
        return editor.commit();
    }

    public static boolean readFullPackFlag(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(Keys.KEY_OLD_PRODUCT_FULL_PACK, false);
    }

    static class LegacyProductManagerBuilder {

        private Context context;
        private AdsManager adManager;

        LegacyProductManagerBuilder withContext(Context context) {
            this.context = context;
            return this;
        }

        LegacyProductManagerBuilder withAdManager(AdsManager adManager) {
            this.adManager = adManager;
            return this;
        }

        LegacyProductManager build() {
            // The checks run in order: context first, then a device id taken from it, then the ad
            // manager, and each failure throws IllegalArgumentException.
            if (context == null) {
                throw new IllegalArgumentException("use with(Context)");
            }

            if (DeviceUtils.getDeviceId(context) == null) {
                throw new IllegalArgumentException("unable to generate deviceid");
            }

            if (adManager == null) {
                throw new IllegalArgumentException("use setAdManager(AdManager)");
            }

            LegacyProductManager manager = new LegacyProductManager();
            manager.inAppDatabase = InAppDatabase.getInstance(context.getApplicationContext());
            manager.adManager = adManager;
            manager.context = context.getApplicationContext();
            return manager;
        }
    }

    private interface Keys {

        String KEY_OLD_PRODUCT_FULL_PACK = "OldProductManager.Keys.KEY_OLD_PRODUCT_FULL_PACK";
    }
}

/*
 * Builds a LegacyProductManager from the application and ad manager through the builder, which
 * throws IllegalArgumentException if either is null or no device id can be obtained.
 */
package com.studio.advancemusic.editor.purchase;

import android.app.Application;

import com.djit.android.sdk.ads.core.AdsManager;

public class LegacyProductManagerModule {
    LegacyProductManager provideLegacyProductManager(
            final Application application,
            final AdsManager adManager
    ) {
        return new LegacyProductManager.LegacyProductManagerBuilder().withContext(application)
                .withAdManager(adManager)
                .build();
    }
}

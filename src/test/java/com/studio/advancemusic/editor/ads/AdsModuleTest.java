/*
 * Checks the ad placements that AdsModule builds for the free app. Phone and tablet screens get
 * their own unit ids, told apart by the smallest-width qualifier. The placements empty once the
 * full version is owned, whether it was unlocked through a PurchaseManager sharing the same
 * configuration or through the promo-code flag.
 */
package com.studio.advancemusic.editor.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.djit.android.sdk.a.b.a_2;
import com.studio.advancemusic.editor.productmanager.ProductManager;
import com.studio.advancemusic.editor.promocode.PromoCodeManager;
import com.studio.advancemusic.editor.v6.store.PurchaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsModuleTest {

    @Test
    public void placementsTakeTheDevicesUnitIdsUntilTheFullVersionIsUnlocked() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Map.of("fx", AdUnitIds.fxAdIds.get("fxPhone"),
                        "EdjingFreeInterstitial", AdUnitIds.interstitialAdIds.get("interstitialPhone")),
                new AdsModule().provideAdsConfiguration(app).getPlacements());

        // The sw600dp qualifier makes the next configuration take the tablet ids.
        RuntimeEnvironment.setQualifiers("+sw600dp");
        a_2 ads = new AdsModule().provideAdsConfiguration(app);
        assertEquals(Map.of("fx", AdUnitIds.fxAdIds.get("fxTablet"),
                "EdjingFreeInterstitial", AdUnitIds.interstitialAdIds.get("interstitialTablet")), ads.getPlacements());

        // The purchase manager is given this configuration, so its unlocks change these placements
        // in place.
        PurchaseManager purchases = new PurchaseManager(app, new ProductManager(app), ads);
        purchases.unlock(purchases.getSku("skin.gold"));
        // Unlocking a skin leaves both placements in place.
        assertEquals(2, ads.getPlacements().size());
        purchases.unlock(purchases.getSku("fullversion"));
        assertTrue(ads.getPlacements().isEmpty());

        // The promo-code flag alone gives an empty placement map in a newly built configuration.
        PromoCodeManager.setFullVersionUnlocked(app, true);
        assertTrue(new AdsModule().provideAdsConfiguration(app).getPlacements().isEmpty());
    }
}

/*
 * Builds the ads configuration object that AdsModuleProvideFactory hands out. A base callback
 * always puts 0 under com.djit.android.sdk.a.a.a_2.a. When the product is not unlocked, the
 * builder also registers the fx and EdjingFreeInterstitial placements, each taking its tablet or
 * phone unit id from AdUnitIds.
 */
package com.studio.advancemusic.editor.ads;

import android.app.Application;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.productmanager.ProductManager;

public class AdsModule {

  com.djit.android.sdk.a.b.a_2 provideAdsConfiguration(final Application application) {
    com.djit.android.sdk.a.b.a_2.a_3 builder =
        new com.djit.android.sdk.a.b.a_2.a_3().a(new com.djit.android.sdk.a.b.c_2() {
          @Override
          public void a() {
            a.put(com.djit.android.sdk.a.a.a_2.a, 0);
          }
        });

    // ad placements are only registered when the product is not unlocked
    if (!ProductManager.isUnlockedFor(application)) {
      builder.a(new com.djit.android.sdk.a.b.a_2.b_2("fx") {
        @Override
        protected void a() {
          // The tablet check runs when a() is called, not when the builder is made, and reads
          // R.bool.isTablet at that point; false selects the phone id.
          if (application.getResources().getBoolean(R.bool.isTablet)) {
            b.put("fx", AdUnitIds.fxAdIds.get("fxTablet"));
          } else {
            b.put("fx", AdUnitIds.fxAdIds.get("fxPhone"));
          }
        }
      }).a(new com.djit.android.sdk.a.b.a_2.b_2("EdjingFreeInterstitial") {
        @Override
        protected void a() {
          if (application.getResources().getBoolean(R.bool.isTablet)) {
            b.put("EdjingFreeInterstitial", AdUnitIds.interstitialAdIds.get("interstitialTablet"));
          } else {
            b.put("EdjingFreeInterstitial", AdUnitIds.interstitialAdIds.get("interstitialPhone"));
          }
        }
      });
    }
    return builder.a();
  }
}

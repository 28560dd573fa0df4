/*
 * Holds the ad unit identifiers that AdsModule reads, built once in static initialisers into
 * read-only maps. Interstitial ids are keyed by device form and by network, and fx ids by phone or
 * tablet.
 */
package com.studio.advancemusic.editor.ads;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AdUnitIds {

  public static final Map<String, String> interstitialAdIds;

  static {
    Map<String, String> unitIds = new HashMap<>();
    unitIds.put("interstitialPhone", "ca-app-pub-/");
    unitIds.put("interstitialTablet", "ca-app-pub-/");
    unitIds.put("mng", "MNGPlacement");
    unitIds.put("fan", "YOUR_FAN_PLACEMENT_ID");
    unitIds.put("admob", "YOUR_ADMOB_AD_UNIT_ID");
    unitIds.put("admob_mediation", "YOUR_ADMOB_MEDIATION_AD_UNIT_ID");
    // Wrapping in unmodifiableMap makes put on the public map throw UnsupportedOperationException,
    // so the ids can only be set here.
    interstitialAdIds = Collections.unmodifiableMap(unitIds);
  }

  public static final Map<String, String> fxAdIds;

  static {
    Map<String, String> unitIds = new HashMap<>();
    unitIds.put("fxPhone", "YOUR_FX_PHONE_AD_UNIT_ID");
    unitIds.put("fxTablet", "YOUR_FX_TABLET_AD_UNIT_ID");
    fxAdIds = Collections.unmodifiableMap(unitIds);
  }
}

package com.djit.android.sdk.ads.core;

/**
 * Stand-in for the maker's ads SDK (not served): the ads manager is told when the full pack is
 * bought. No ad network is reached.
 */
public interface AdsManager {

    void onFullPackPurchased();
}

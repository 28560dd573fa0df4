package com.djit.android.sdk.end.core;

/**
 * Stand-in for the maker's engagement SDK (not served): a service that is not rebuilt, so init
 * does nothing.
 */
public class EndManager {
    private static final EndManager INSTANCE = new EndManager();

    public static EndManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}

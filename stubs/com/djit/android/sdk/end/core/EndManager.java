package com.djit.android.sdk.end.core;

/**
 * Stand-in for the maker's engagement SDK (not served): a service that is not rebuilt; init only
 * records that it ran.
 */
public class EndManager {
    private static final EndManager INSTANCE = new EndManager();
    private boolean initialized;

    public static EndManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}

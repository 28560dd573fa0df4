package com.edjing.core.i;

import android.content.Context;

/**
 * Stand-in for the maker's core library (not served): the copyright restriction manager. The
 * restriction always applies here, so automix may not start while the turntable records.
 */
public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 a(Context context) {
        return INSTANCE;
    }

    /** Whether the copyright restriction applies. */
    public boolean c() {
        return true;
    }
}

package com.build.gate;

import android.app.Activity;

/**
 * Stand-in for the maker's ad gate (not served): an ad service is not rebuilt, so loading and
 * showing the named placement does nothing.
 */
public class Regex {

    public static void loadAndShow(String placement, Activity activity) {
    }
}

package com.djit.android.sdk.dynamictuto.library;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Stand-in for the maker's tutorial SDK (not served): whether the tutorial was done or skipped,
 * kept in the default preferences.
 */
public class TutorialHelper {
    private static final String KEY_DONE = "TutorialHelper.key.DONE";
    private static final String KEY_SKIPPED = "TutorialHelper.key.SKIPPED";

    /** Done when finished, or when skipped and skipped counts as done. */
    public static boolean isTutorialDone(Context context, boolean skippedCountsAsDone) {
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(KEY_DONE, false)
                || (skippedCountsAsDone && prefs.getBoolean(KEY_SKIPPED, false));
    }

    public static void skipTutorial(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_SKIPPED, true).apply();
    }
}

package com.edjing.core.storage.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's core library (not served): the newsletter registration flags, kept in
 * private preferences.
 */
public class NewsletterPreferences {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("NewsletterPreferences", Context.MODE_PRIVATE);
    }

    public static boolean isRegistered(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setRegistered(Context context, boolean value) {
        prefs(context).edit().putBoolean("registered", value).apply();
    }

    public static void setRegisteredByEmail(Context context, boolean value) {
        prefs(context).edit().putBoolean("email", value).apply();
    }

    public static void setRegisteredByFacebook(Context context, boolean value) {
        prefs(context).edit().putBoolean("facebook", value).apply();
    }

    public static void setRegisteredByGoogle(Context context, boolean value) {
        prefs(context).edit().putBoolean("google", value).apply();
    }
}

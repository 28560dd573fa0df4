package com.djit.android.sdk.a.a;

/**
 * Stand-in for the maker's ads SDK (not served): the key of the ad network that the ads
 * configuration registers.
 */
public class a_2 {

    public static final String a = "admob";
}

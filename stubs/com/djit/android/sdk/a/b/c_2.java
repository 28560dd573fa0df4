package com.djit.android.sdk.a.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's ads SDK (not served): a network set-up; a() fills the map of network
 * keys to their priorities.
 */
public abstract class c_2 {

    protected final Map<String, Integer> a = new HashMap<>();

    public abstract void a();
}

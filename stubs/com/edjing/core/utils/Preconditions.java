package com.edjing.core.utils;

/**
 * Stand-in for the maker's core library (not served): argument checks.
 */
public class Preconditions {

    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
    }
}

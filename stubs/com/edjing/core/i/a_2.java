package com.edjing.core.i;

/**
 * Stand-in for the maker's core library (not served): the flag automix sets once it was allowed
 * to start, and the interface of the screens that play automix.
 */
public class a_2 {

    public static boolean a;

    public interface g_2 {
    }
}

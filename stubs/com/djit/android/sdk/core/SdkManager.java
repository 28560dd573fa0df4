package com.djit.android.sdk.core;

/**
 * Stand-in for the maker's SDK core (not served): the base of the SDK managers; the project calls
 * none of its members.
 */
public class SdkManager {
}

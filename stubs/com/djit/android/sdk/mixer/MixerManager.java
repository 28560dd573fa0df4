package com.djit.android.sdk.mixer;

import android.content.Context;

import com.djit.android.sdk.core.SdkManager;

/**
 * Stand-in for the maker's mixer SDK (not served): the SDK manager of the mixer. The mixing itself
 * is the sound-system stand-in's, so this manager holds nothing.
 */
public class MixerManager extends SdkManager {

    public MixerManager(Context context) {
    }
}

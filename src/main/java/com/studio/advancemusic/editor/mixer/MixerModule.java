/*
 * Creates a new MixerManager from the application each time it is called.
 */
package com.studio.advancemusic.editor.mixer;

import android.app.Application;

import com.djit.android.sdk.mixer.MixerManager;

/**
 * Provides the mixer SDK manager.
 */
public class MixerModule {

    MixerManager provideMixerManager(Application application) {
        return new MixerManager(application);
    }
}

/*
 * Creates a new SkinManager for the given application each time it is called.
 */
package com.studio.advancemusic.editor.v6.skin;

import android.app.Application;

/**
 * Provides the skin manager.
 */
public class SkinModule {

    SkinManager provideSkinManager(Application application) {
        return new SkinManager(application);
    }
}

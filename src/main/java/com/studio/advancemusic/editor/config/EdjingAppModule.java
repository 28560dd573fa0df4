/*
 * Holds the EdjingApp passed in and returns it, typed as Application, to ApplicationProvider.
 */
package com.studio.advancemusic.editor.config;

import android.app.Application;

public class EdjingAppModule {

    private EdjingApp app;

    public EdjingAppModule(EdjingApp app) {
        this.app = app;
    }

    public Application getApp() {
        return app;
    }
}

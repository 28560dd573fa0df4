/*
 * Builds a new AppInvitesManager from the application on every call and caches nothing.
 */
package com.studio.advancemusic.editor.appinvite;

import android.app.Application;

/**
 * Provides the app invites manager.
 */
public class AppInviteModule {

    AppInvitesManager provideAppInvitesManager(Application application) {
        return new AppInvitesManager(application);
    }
}

/*
 * Its constructor ignores the given context, and the class keeps no state.
 */
package com.studio.advancemusic.editor.appinvite;

import android.content.Context;

/**
 * Manages the invitations the user sends to friends. Nothing calls a member of it yet.
 */
public class AppInvitesManager {

    public AppInvitesManager(Context context) {
    }
}

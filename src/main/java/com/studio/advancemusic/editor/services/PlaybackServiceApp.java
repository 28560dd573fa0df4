/*
 * A started, unbound service: every start command asks the pauser to resume playback if it is
 * idle.
 */
package com.studio.advancemusic.editor.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.studio.advancemusic.editor.config.EdjingApp;

/**
 * Started when playback starts off the main screens: it resumes the sound system when no screen
 * uses it.
 */
public class PlaybackServiceApp extends Service {

    public static void start(Context context) {
        context.startService(new Intent(context, PlaybackServiceApp.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EdjingApp.getInstance(this).getAppComponent().getPauser().resumeIfIdle();
        // If killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses any bind request.
        return null;
    }
}

/*
 * Each refresh sets the keep-screen-on flag, stamps the uptime and restarts one self-reposting
 * check on the main looper. The check clears the flag and tells the listener only once
 * keepOnMillis has passed since the latest refresh, so every refresh pushes the timeout back.
 */
package com.studio.advancemusic.editor.ui.screen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.WindowManager;

/**
 * Keeps an activity's screen on for keepOnSeconds after each refresh. It checks every
 * checkSeconds; once the time is up the screen may time out again and the listener is told so.
 * The checks end with the activity.
 */
public class ScreenRefresher {

    private final Activity activity;
    private final long keepOnMillis;
    private final long checkMillis;
    private final ScreenRefreshListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Uptime of the latest refresh, which check compares against keepOnMillis.
     */
    private long refreshTime;

    public interface ScreenRefreshListener {
        void onScreenTimeoutChanged(boolean canScreenTimeout);
    }

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            // A destroyed activity ends the loop without touching its window or the listener, and
            // no further check is posted.
            if (activity.isDestroyed()) {
                return;
            }
            // Example: keepOn 30 s, check 5 s, refresh at uptime 100 s; the checks at about 105 to
            // 125 s repost, and the one at 130 s clears the flag.
            if (SystemClock.uptimeMillis() - refreshTime < keepOnMillis) {
                handler.postDelayed(this, checkMillis);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                listener.onScreenTimeoutChanged(true);
            }
        }
    };

    public ScreenRefresher(Activity activity, int keepOnSeconds, int checkSeconds, ScreenRefreshListener listener) {
        this.activity = activity;
        // Multiplying by a long literal keeps large second counts from overflowing int.
        this.keepOnMillis = keepOnSeconds * 1000L;
        this.checkMillis = checkSeconds * 1000L;
        this.listener = listener;
    }

    public void refresh() {
        refreshTime = SystemClock.uptimeMillis();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Removing the pending check first keeps a single check chain running however often
        // refresh is called.
        handler.removeCallbacks(check);
        handler.postDelayed(check, checkMillis);
    }
}

/*
 * Reports every lifecycle step and each back press of the activity to the SDK lifecycle tracker,
 * on top of the component hand-off it inherits. On the way up (create, start, restart, resume) and
 * for back presses, the framework runs first and the tracker is told after. On the way down
 * (pause, stop, destroy), the tracker is told first, while the activity is still fully alive.
 */
package com.studio.advancemusic.editor.activities.base;

import android.os.Bundle;

import com.djit.android.sdk.tracking.lifecycle.ActivityLifecycleTracker;

public abstract class SdkTrackedActivity extends ConfiguredActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLifecycleTracker.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityLifecycleTracker.onResume(this);
    }

    /**
     * Tracker before super, so the tracker still sees the activity in its resumed state.
     */
    @Override
    protected void onPause() {
        ActivityLifecycleTracker.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityLifecycleTracker.onStart(this);
    }

    @Override
    protected void onStop() {
        ActivityLifecycleTracker.onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityLifecycleTracker.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityLifecycleTracker.onRestart(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityLifecycleTracker.onBackPressed(this);
    }
}

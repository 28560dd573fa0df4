/*
 * Runs the splash screen. onCreate fades the launcher logo out and swaps in a second logo with a
 * short pulse. On API 19 and above it also keeps a ScreenRefresher, which is refreshed in onResume
 * and again one second after each report that the screen may time out. saveSettings and
 * loadSettings persist AudioSettings in the default SharedPreferences under one string-resource
 * key per setting, and getDefaultSettings covers keys never stored. onLoadingFinished then either
 * opens PlatineActivity once at least 3000 ms have passed since creation, or, when TutorialHelper
 * reports the tutorial as not done, fades the logo into a tutorial choice whose buttons open it. A
 * full-screen overlay is added when permissions are denied and removed when they are granted.
 */
package com.studio.advancemusic.editor.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.djit.android.sdk.dynamictuto.library.TutorialHelper;
import com.djit.android.sdk.end.core.EndManager;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.edjing.core.loading.BaseLoadingActivity;
import com.edjing.core.settings.AudioSettings;
import com.edjing.core.views.PermissionOverlay;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.ui.screen.ScreenRefresher;

/**
 * Splash activity shown while the app is loading.
 */
public class LoadingActivity extends BaseLoadingActivity {

    /**
     * Carries the delayed screen refreshes posted from the ScreenRefresher listener; onDestroy
     * clears everything queued on it.
     */
    private Handler handler = new Handler();
    private ImageView logoView;
    /**
     * Listener for the first logo fade; its end callback swaps the image and starts the pulse.
     */
    private Animator.AnimatorListener logoAnimationListener;
    /**
     * Set only in the tutorial path, when the logo fade ends, to fade the tutorial container in.
     */
    private ObjectAnimator tutoAnimator;
    private ScreenRefresher screenRefresher;
    /**
     * Non-null from the first denial until onPermissionsGranted removes the overlay from its
     * parent; the null check in onPermissionsDenied stops repeated denials from stacking overlays.
     */
    private PermissionOverlay permissionOverlay;

    /**
     * An Activity context starts the splash in its own task, while any other context needs
     * FLAG_ACTIVITY_NEW_TASK, because Android requires it when an activity is started from outside
     * an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoadingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // the screen refresher is only used from API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Only built on API 19 and above. onResume calls refresh under the same check, so both
            // checks must stay in step or screenRefresher is null there.
            screenRefresher = new ScreenRefresher(this,
                    3, 2,
                    new ScreenRefresher.ScreenRefreshListener() {

                        @Override
                        public void onScreenTimeoutChanged(boolean canScreenTimeout) {
                            // Each time the screen may time out again, another refresh is
                            // scheduled 1000 ms later. The refresh therefore repeats for as long as
                            // the listener keeps reporting true.
                            if (canScreenTimeout) {
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        screenRefresher.refresh();
                                    }
                                }, 1000);

                            }
                        }
                    });
        }

        super.onCreate(savedInstanceState);

        setLoadingBackground();

        EndManager.getInstance().init();

        logoView = (ImageView) findViewById(R.id.splash_logo);
        logoView.setImageResource(R.drawable.mwm_launcher);
        logoAnimationListener = createLogoAnimationListener();
        // The launcher image stays fully visible for 800 ms and then fades to transparent over 400
        // ms; at the end logoAnimationListener swaps in the second logo.
        logoView
                .animate()
                .setStartDelay(800)
                .alpha(0f)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(logoAnimationListener)
                .start();
    }

    @Override
    protected void onDestroy() {
        logoView.clearAnimation();
        // A refresh posted just before the screen closed would otherwise run after it.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Same API check as where screenRefresher is built; below 19 the field is null.
            screenRefresher.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return com.studio.advancemusic.editor.R.layout.activity_loading;
    }

    /**
     * Vinyl mode and elapsed/remaining time are stored as numeric strings rather than booleans,
     * and loadSettings parses them back with Integer.valueOf, so both methods must keep the same
     * encodings: vinyl "2" or "1", elapsed "0", remaining "1".
     */
    @Override
    protected void saveSettings(SharedPreferences.Editor prefsEditor, AudioSettings audioSettings) {
        Resources res = getResources();

        // mode (vinyl on/off)
        prefsEditor.putString(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyVinylMode),
                String.valueOf(audioSettings.isVinylMode() ? 2 : 1));

        // crossfader curves
        prefsEditor.putInt(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyCrossfaderCurves),
                audioSettings.getCrossfaderCurve());

        // slip mode
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeySlip),
                audioSettings.isSlipMode());

        // pitch interval
        prefsEditor.putFloat(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyManagePitchInterval),
                audioSettings.getPitchInterval());

        // elapsed or remaining time
        prefsEditor.putString(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyElapsedOrRemainingTime),
                String.valueOf(audioSettings.isElapsedTimeDisplayed() ? 0 : 1));

        // loop on beat
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyLoopOnBeat),
                audioSettings.isLoopOnBeat());

        // cue on beat
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyCueOnBeat),
                audioSettings.isCueOnBeat());

        // seek on beat
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeySeekOnBeat),
                audioSettings.isSeekOnBeat());

        // split mode
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeySplit),
                audioSettings.isSplitMode());

        // precueing volume
        prefsEditor.putFloat(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyManagePrecueingVolume),
                audioSettings.getPrecueingVolume());

        // duration of the automix transition
        prefsEditor.putFloat(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyDurationTransitionAutomix),
                audioSettings.getAutomixTransitionDuration());

        // automix start
        prefsEditor.putFloat(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyStartAutomix),
                audioSettings.getAutomixStart());

        // auto sync option on / off
        prefsEditor.putBoolean(
                res.getString(com.studio.advancemusic.editor.R.string.prefKeyActiveAutosync),
                audioSettings.isAutosyncActive());
    }

    /**
     * loadSettings starts from this object, so these values hold for every key not yet in the
     * preferences.
     */
    @Override
    protected AudioSettings getDefaultSettings() {
        return new AudioSettings()
                .setVinylMode(true)  // turntable mode
                .setCrossfaderCurve(1)        // crossfader curve
                .setAutosyncActive(true)
                .setAutomixTransitionDuration(0.75f)
                .setLoopOnBeat(true)     // loop on beat on by default
                .setCueOnBeat(true)     // cueing on beat on by default
                .setSeekOnBeat(true);    // seek on beat on by default
    }

    @Override
    protected AudioSettings loadSettings() {
        // gets a reference to the resources used by the activity
        Resources res = getResources();

        // gets a reference to the default shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // gets a reference to the default audio settings
        AudioSettings audioSettings = getDefaultSettings();

        //***** the following lines of code load the audio settings from the shared preferences if values have already been set *****//

        // mode (vinyl on / off)
        String prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyVinylMode);
        // Each setting is applied only when its key exists, so the fallback passed to getX never
        // takes effect; absent keys keep getDefaultSettings. A stored string that is not a number
        // makes Integer.valueOf throw NumberFormatException. Vinyl mode is stored as 2 (on) or 1
        // (off), as saveSettings writes it.
        if (prefs.contains(prefKey))
            audioSettings.setVinylMode(Integer.valueOf(prefs.getString(prefKey, "0")) == 2);

        // crossfader curve
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyCrossfaderCurves);
        if (prefs.contains(prefKey))
            audioSettings.setCrossfaderCurve(prefs.getInt(prefKey, 1));

        // slip mode
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeySlip);
        if (prefs.contains(prefKey))
            audioSettings.setSlipMode(prefs.getBoolean(prefKey, false));

        // pitch interval
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyManagePitchInterval);
        if (prefs.contains(prefKey))
            audioSettings.setPitchInterval(prefs.getFloat(prefKey, 0.3f));

        // elapsed or remaining time
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyElapsedOrRemainingTime);
        // Elapsed time is displayed only when the stored string parses to 0, which is what
        // saveSettings writes for elapsed, while "1" means remaining.
        if (prefs.contains(prefKey))
            audioSettings.setElapsedTimeDisplayed(Integer.valueOf(prefs.getString(prefKey, "0")) == 0);

        // loop on beat
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyLoopOnBeat);
        if (prefs.contains(prefKey))
            audioSettings.setLoopOnBeat(prefs.getBoolean(prefKey, false));

        // set cue on beat
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyCueOnBeat);
        if (prefs.contains(prefKey))
            audioSettings.setCueOnBeat(prefs.getBoolean(prefKey, false));

        // seek on beat
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeySeekOnBeat);
        if (prefs.contains(prefKey))
            audioSettings.setSeekOnBeat(prefs.getBoolean(prefKey, false));

        // split mode
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeySplit);
        if (prefs.contains(prefKey))
            audioSettings.setSplitMode(prefs.getBoolean(prefKey, false));

        // precueing volume
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyManagePrecueingVolume);
        if (prefs.contains(prefKey))
            audioSettings.setPrecueingVolume(prefs.getFloat(prefKey, 1));

        // duration of the automix transition
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyDurationTransitionAutomix);
        if (prefs.contains(prefKey))
            audioSettings.setAutomixTransitionDuration(prefs.getFloat(prefKey, 0.75f));

        // automix start
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyStartAutomix);
        if (prefs.contains(prefKey))
            audioSettings.setAutomixStart(prefs.getFloat(prefKey, 0));

        // auto sync option on / off
        prefKey = res.getString(com.studio.advancemusic.editor.R.string.prefKeyActiveAutosync);
        if (prefs.contains(prefKey))
            audioSettings.setAutosyncActive(prefs.getBoolean(prefKey, true));

        return audioSettings;
    }

    @Override
    protected void onLoadingFinished() {
        // Keeps the splash on screen for at least 3000 ms counted from creationTime. Finishing
        // 1200 ms after creation gives a delay of 1800 ms, while finishing after 3500 ms gives
        // -500, which is clamped to 0 so the platine opens at once.
        long delay = 3000 - (System.currentTimeMillis() - creationTime);

        if (delay < 0)
            delay = 0;

        // A finished tutorial opens the platine after the delay with fromTuto false; otherwise the
        // tutorial choice is shown, and either button opens the platine with fromTuto true. In
        // both paths the media library refresh and the sound system resume at the end of the
        // method run at once, not after the delay or the animations.
        boolean tutoDone = TutorialHelper.isTutorialDone(this, true);
        if (tutoDone) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    startPlatine(false);
                }
            }, delay);
        } else {

            LinearInterpolator interpolator = new LinearInterpolator();

            // In this path the wait is fixed rather than computed: the logo holds for 3000 ms
            // after loading ends, fades out over 800 ms, and then the tutorial container fades in
            // over another 800 ms.
            ObjectAnimator logoAnimation = ObjectAnimator.ofFloat(logoView, "alpha", 1f, 0f);
            logoAnimation.setStartDelay(3000);
            logoAnimation.setDuration(800);
            logoAnimation.setInterpolator(interpolator);
            logoAnimation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The container is made visible as its fade starts from alpha 0, so it appears
                    // gradually, while GONE removes the logo from the layout.
                    FrameLayout tutoLayout = (FrameLayout) findViewById(R.id.container_splash_tuto);
                    tutoAnimator = ObjectAnimator.ofFloat(tutoLayout, "alpha", 0f, 1f);
                    tutoAnimator.setDuration(800);
                    tutoAnimator.setInterpolator(interpolator);
                    tutoAnimator.start();
                    logoView.setVisibility(View.GONE);
                    tutoLayout.setVisibility(View.VISIBLE);
                }
            });

            logoAnimation.start();

            findViewById(R.id.btn_mix_right_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the tutorial as skipped before opening the platine; the other button
                    // opens the platine without recording anything.
                    TutorialHelper.skipTutorial(LoadingActivity.this);
                    startPlatine(true);
                }
            });

            findViewById(R.id.btn_start_tuto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startPlatine(true);
                }
            });
        }
        ((EdjingApp) getApplicationContext())
                .getAppComponent().getMediaLibraryManager().refresh();
        // resume the sound system
        SoundSystem.getInstance().resume();
    }

    @Override
    protected String[] getRequiredPermissions() {
        // READ_EXTERNAL_STORAGE is requested only from API 16, the level that introduced it; below
        // that only write access is asked for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
        } else {
            return new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
        }
    }

    private void setLoadingBackground() {
        ImageView loadingBackgroundView = (ImageView) findViewById(R.id.loading_background);
        // Returns quietly if the layout has no loading_background view. Low-end devices get a
        // plain resource color and all others get the launch screen drawable.
        if (loadingBackgroundView == null) {
            return;
        }

        if (EdjingApp.isLowEndDevice()) {
            loadingBackgroundView.setBackgroundColor(
                    ContextCompat.getColor(this, R.color.bg_low_device_loading));
        } else {
            loadingBackgroundView.setBackgroundResource(R.drawable.launchscreen_bg);
        }
    }

    private void startPlatine(boolean fromTuto) {
        // redirects the user onto the platine
        Intent intent = new Intent().setClass(getApplicationContext(), PlatineActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task, including this splash, so
        // PlatineActivity becomes the task's only activity and back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // An intent opened from a local notification keeps that action and all of its extras; any
        // other intent has its action, extras and data copied only when each is present.
        if ("LocalNotificationBuilderFree.ACTION_LOCAL_NOTIFICATION_OPEN".equals(getIntent().getAction())) {
            intent.setAction("LocalNotificationBuilderFree.ACTION_LOCAL_NOTIFICATION_OPEN");
            intent.putExtras(getIntent().getExtras());
        } else {

            Intent activityIntent = getIntent();
            if (activityIntent.getAction() != null)
                intent.setAction(activityIntent.getAction());
            if (activityIntent.getExtras() != null)
                intent.putExtras(activityIntent.getExtras());
            if (activityIntent.getData() != null)
                intent.setData(activityIntent.getData());

        }

        // Tells the platine whether it was reached from the tutorial choice (true) or from the
        // direct path (false).
        intent.putExtra("Bundle.BUNDLE_KEY_FIRST_OPENING", fromTuto);

        // The fade_in/fade_out pair applies to this start because overridePendingTransition is
        // called right after startActivity.
        startActivity(intent);

        // closes this activity with a transition fade in-fade out
        overridePendingTransition(com.studio.advancemusic.editor.R.anim.fade_in, com.studio.advancemusic.editor.R.anim.fade_out);
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {
        if (permissionOverlay == null) {
            // The overlay is wired to permissionCallback and added on top of the existing content
            // at full size.
            permissionOverlay = new PermissionOverlay(this, permissionCallback);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(permissionOverlay, layoutParams);
        }
    }

    @Override
    public void onPermissionsGranted() {
        if (permissionOverlay != null) {
            ViewParent viewParent = permissionOverlay.getParent();
            // Removal needs a ViewGroup parent, and the field is cleared only then, which lets a
            // later denial add a fresh overlay.
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(permissionOverlay);
                permissionOverlay = null;
            }
        }
    }

    private Animator.AnimatorListener createLogoAnimationListener() {
        return new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logoView.clearAnimation();
                // Posting to the view's queue makes the image swap and pulse start after this
                // callback returns. The second logo is reset to full opacity and then grows by
                // 7.5% on both axes over 64 ms.
                logoView.post(new Runnable() {
                    @Override
                    public void run() {
                        logoView.setImageResource(R.drawable.loading_logo_edjing);
                        logoView.setAlpha(1.0f);
                        // setListener(null) is needed because the view's ViewPropertyAnimator
                        // keeps its listener between animations; without it this callback would
                        // run again when the pulse ends and repeat the swap.
                        logoView
                                .animate()
                                .scaleXBy(0.075f)
                                .scaleYBy(0.075f)
                                .setListener(null)
                                .setDuration(64)
                                .setInterpolator(new AccelerateDecelerateInterpolator())
                                .start();
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }
}

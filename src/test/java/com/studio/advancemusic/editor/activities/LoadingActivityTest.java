/*
 * Drives the loading screen through Robolectric and checks what it does at start-up. It saves and
 * reloads audio settings in the default shared preferences. It asks for storage and covers the
 * screen with a permission overlay until storage is granted. It starts the sound engine and reads
 * the media store, then after a delay either opens the platine or shows the tutorial choice. Timed
 * steps are reached by advancing the main looper's clock with idle, so the splash delays pass
 * without real waiting.
 */
package com.studio.advancemusic.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.djit.android.sdk.dynamictuto.library.TutorialHelper;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.edjing.core.settings.AudioSettings;
import com.edjing.core.views.PermissionOverlay;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;
import com.studio.advancemusic.editor.config.EdjingApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** A device with one song. */
    public static class OneSongMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The row holds three values whatever the projection, so MatrixCursor.addRow only
            // accepts it when the caller asks for exactly three columns; the values fill those
            // columns in order, and the first is later read back as the track title "Intro".
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Intro", "The Band", "/sdcard/Music/intro.mp3"});
            return cursor;
        }

        /**
         * The other provider methods do nothing: inserts give no uri, and deletes and updates
         * report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task that becomes due
     * on the way.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void savedSettingsLoadBackOverTheDefaults() {
        // get() returns the activity without running its lifecycle, and loadSettings is called on
        // it directly; with nothing stored yet it yields defaults in which vinyl mode and
        // seek-on-beat are on.
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).get();
        AudioSettings defaults = activity.loadSettings();
        assertTrue(defaults.isVinylMode());
        assertTrue(defaults.isSeekOnBeat());

        // Every setter returns the settings, so one chain fills all fields; each gets a distinct
        // value, so a field that was not saved or not read back shows up in the checks below.
        AudioSettings settings = new AudioSettings().setVinylMode(false).setCrossfaderCurve(2).setSlipMode(true)
                .setPitchInterval(0.5f).setElapsedTimeDisplayed(false).setLoopOnBeat(false).setCueOnBeat(false)
                .setSeekOnBeat(false).setSplitMode(true).setPrecueingVolume(0.4f)
                .setAutomixTransitionDuration(0.2f).setAutomixStart(0.6f).setAutosyncActive(false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        SharedPreferences.Editor editor = prefs.edit();
        // saveSettings writes into the given editor, and commit stores the values synchronously so
        // the next loadSettings sees them.
        activity.saveSettings(editor, settings);
        editor.commit();
        AudioSettings loaded = activity.loadSettings();
        assertFalse(loaded.isVinylMode());
        assertEquals(2, loaded.getCrossfaderCurve());
        assertTrue(loaded.isSlipMode());
        assertEquals(0.5f, loaded.getPitchInterval(), 0f);
        assertFalse(loaded.isElapsedTimeDisplayed());
        // One check covers all three on-beat flags and fails if any of them came back on.
        assertFalse(loaded.isLoopOnBeat() || loaded.isCueOnBeat() || loaded.isSeekOnBeat());
        assertTrue(loaded.isSplitMode());
        assertEquals(0.4f, loaded.getPrecueingVolume(), 0f);
        assertEquals(0.2f, loaded.getAutomixTransitionDuration(), 0f);
        assertEquals(0.6f, loaded.getAutomixStart(), 0f);
        assertFalse(loaded.isAutosyncActive());

        editor = prefs.edit();
        // setVinylMode changes loaded itself and returns it, so this saves the reloaded settings
        // with only vinyl mode switched back on.
        activity.saveSettings(editor, loaded.setVinylMode(true));
        editor.commit();
        // Vinyl mode is kept as a string under its preference key, and enabling it stores "2"; the
        // settings screen's list preference uses the same key.
        assertEquals("2", prefs.getString(activity.getString(R.string.prefKeyVinylMode), null));
        assertTrue(activity.loadSettings().isVinylMode());
    }

    @Test
    public void deniedStorageShowsTheOverlayUntilGranted() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Storage is not granted here, so setup makes the activity request permissions, which
        // Robolectric records as a started activity with the request-permissions action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        String[] permissions = activity.getRequiredPermissions();
        // Passes the activity's own permission list back with every entry denied.
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        View content = activity.findViewById(android.R.id.content);
        PermissionOverlay overlay = null;
        // Looks only at the direct children of the content frame; if more than one is a
        // PermissionOverlay, the last one wins.
        for (int i = 0; i < ((android.view.ViewGroup) content).getChildCount(); i++) {
            if (((android.view.ViewGroup) content).getChildAt(i) instanceof PermissionOverlay) {
                overlay = (PermissionOverlay) ((android.view.ViewGroup) content).getChildAt(i);
            }
        }
        assertNotNull(overlay);

        // Storage is granted in the environment too, so it agrees with the granted result
        // delivered next.
        TestScreens.grantStorage();
        activity.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // A detached view has no parent, so this shows that the granted result took the overlay
        // off the screen.
        assertNull(overlay.getParent());
    }

    @Test
    public void aDoneTutorialOpensThePlatineAfterTheSplash() {
        TestScreens.grantStorage();
        // "media" is the media store's authority, so the activity's media queries reach
        // OneSongMediaStore.
        Robolectric.setupContentProvider(OneSongMediaStore.class, "media");
        // Marks the tutorial as done, which selects the path that goes straight to the platine.
        TutorialHelper.skipTutorial(RuntimeEnvironment.getApplication());
        // Pausing first makes the isRunning check below prove that the loading screen started the
        // engine.
        SoundSystem.getInstance().pause();
        Robolectric.buildActivity(LoadingActivity.class).setup();
        // One second in, the engine runs and the media library already holds the provider's one
        // track.
        idle(1);
        assertTrue(SoundSystem.getInstance().isRunning());
        assertEquals("Intro", EdjingApp.getInstance(RuntimeEnvironment.getApplication()).getAppComponent()
                .getMediaLibraryManager().getTracks().get(0).title);
        // Four seconds in, the splash is over and the platine has been started.
        idle(3);
        Intent platine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlatineActivity.class.getName(), platine.getComponent().getClassName());
        // The default passed here is true, so the check only passes when the extra is present and
        // false.
        assertFalse(platine.getBooleanExtra("Bundle.BUNDLE_KEY_FIRST_OPENING", true));
    }

    @Test
    public void anUndoneTutorialOffersItsTwoButtons() {
        TestScreens.grantStorage();
        Context app = RuntimeEnvironment.getApplication();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // With the tutorial not done, nothing is started even after five seconds, and the splash's
        // tutorial container is shown instead.
        idle(5);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_splash_tuto).getVisibility());

        activity.findViewById(R.id.btn_start_tuto).performClick();
        Intent platine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlatineActivity.class.getName(), platine.getComponent().getClassName());
        // The default passed here is false, so the check needs the extra set to true; both buttons
        // open the platine as a first opening.
        assertTrue(platine.getBooleanExtra("Bundle.BUNDLE_KEY_FIRST_OPENING", false));
        // Starting the tutorial leaves it not done, while the mix-now button below marks it done.
        assertFalse(TutorialHelper.isTutorialDone(app, true));

        activity.findViewById(R.id.btn_mix_right_now).performClick();
        platine = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(platine.getBooleanExtra("Bundle.BUNDLE_KEY_FIRST_OPENING", false));
        assertTrue(TutorialHelper.isTutorialDone(app, true));
    }

    @Test
    public void aLowEndDeviceGetsTheFlatBackground() {
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // A low-RAM device makes the loading screen use a plain colour background; the cast fails
        // the test if any other drawable is set.
        shadowOf(am).setIsLowRamDevice(true);
        TestScreens.grantStorage();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.loading_background).getBackground();
        assertEquals(activity.getColor(R.color.bg_low_device_loading), background.getColor());
    }
}

/*
 * Changes settings on the free settings screen as a user does and checks that the loading screen
 * then applies them to the sound system. open builds the activity and returns the preference
 * fragment placed in the content frame. tap clicks a preference's row in the fragment's list and
 * idles so that dialogs and stored values settle. The choices are stored under the same keys that
 * LoadingActivity reads, so they show up in SoundSystem's audio settings.
 */
package com.studio.advancemusic.editor.activities.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.edjing.core.settings.AudioSettings;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.LoadingActivity;
import com.studio.advancemusic.editor.config.EdjingApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FreeSettingsActivityTest {

    private static FreeSettingsActivity.FreeSettingsFragment open() {
        FreeSettingsActivity activity = Robolectric.buildActivity(FreeSettingsActivity.class).setup().get();
        return (FreeSettingsActivity.FreeSettingsFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Taps the preference's row, as a user does. */
    private static void tap(FreeSettingsActivity.FreeSettingsFragment fragment, int key) {
        Preference preference = fragment.findPreference(fragment.getString(key));
        ListView rows = fragment.getView().findViewById(android.R.id.list);
        // The preference's order is used as its row position in the list.
        shadowOf(rows).performItemClick(preference.getOrder());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsChosenHereAreTheOnesTheLoadingScreenApplies() {
        FreeSettingsActivity.FreeSettingsFragment fragment = open();
        // The fragment's product manager must be the component's own instance.
        assertSame(EdjingApp.getInstance(fragment.getActivity()).getAppComponent().getProductManager(), fragment.productManager);
        assertEquals("Vinyl mode", TestScreens.texts(fragment.getView()).get(0));

        // Tapping vinyl mode opens its choice dialog; item 1 is the choice shown as "Off" when the
        // screen is reopened.
        tap(fragment, R.string.prefKeyVinylMode);
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(1);
        // Tapping the split and loop-on-beat rows turns split on and loop-on-beat off, as the
        // applied settings below show.
        tap(fragment, R.string.prefKeySplit);
        tap(fragment, R.string.prefKeyLoopOnBeat);

        TestScreens.grantStorage();
        // A new loading screen, with storage granted, reads the stored preferences and applies
        // them to the sound system once the looper runs.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        AudioSettings applied = SoundSystem.getInstance().getAudioSettings();
        assertFalse(applied.isVinylMode());
        assertTrue(applied.isSplitMode());
        assertFalse(applied.isLoopOnBeat());
        // Cue-on-beat was not tapped and stays on.
        assertTrue(applied.isCueOnBeat());

        // A newly opened fragment shows the stored vinyl choice as its entry.
        ListPreference vinyl = (ListPreference) open().findPreference(fragment.getString(R.string.prefKeyVinylMode));
        assertEquals("Off", vinyl.getEntry());
    }
}

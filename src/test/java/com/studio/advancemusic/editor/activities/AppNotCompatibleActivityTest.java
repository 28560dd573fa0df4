/*
 * Checks AppNotCompatibleActivity: each error code passed to start shows its message in an
 * AlertDialog, and pressing the positive button finishes the screen; started without its code, the
 * activity fails during setup.
 */
package com.studio.advancemusic.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppNotCompatibleActivityTest {

    @Test
    public void eachCodeShowsItsMessageAndClosingTheDialogFinishes() {
        // Indexed by loop counter: codes 0 to 2 have their own text, the fourth entry is the
        // general message.
        String[] messages = {
                "The audio decoder of this device is not supported.",
                "The audio engine can't be loaded on this Android version (text relocations).",
                "The audio engine can't be loaded on this Android version (missing DT_HASH).",
                "The audio engine could not be loaded on this device."};
        for (int code = 0; code < 4; code++) {
            // The fourth case passes 42 rather than 3, so an unlisted code is shown to get the
            // general message.
            AppNotCompatibleActivity.start(RuntimeEnvironment.getApplication(), code == 3 ? 42 : code);
            // start launches through the application, so the intent is read from the application's
            // shadow.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            AppNotCompatibleActivity screen = Robolectric.buildActivity(AppNotCompatibleActivity.class, intent).setup().get();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(messages[code], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

            assertFalse(screen.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Runs the click's posted work so the finish has happened before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void startedWithoutItsCodeItFails() {
        try {
            // No intent extras at all fails with NullPointerException during setup.
            Robolectric.buildActivity(AppNotCompatibleActivity.class).setup();
            fail();
        } catch (NullPointerException expected) {
        }
        try {
            // An intent with extras but no code fails with IllegalStateException instead.
            Robolectric.buildActivity(AppNotCompatibleActivity.class, new Intent().putExtra("other", 1)).setup();
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}

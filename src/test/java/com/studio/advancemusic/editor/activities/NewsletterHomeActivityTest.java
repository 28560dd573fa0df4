/*
 * Exercises the newsletter sign-up screen: opening it through its start method, registering by the
 * e-mail form, the result view, the tracked events, the error dialogs for each sign-in route and
 * the close actions. The form runs as a second Robolectric activity whose result is fed back by
 * hand. The registration answer arrives on the main looper, so each step idles the looper before
 * its outcome is checked.
 */
package com.studio.advancemusic.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.djit.android.sdk.end.events.EventTracker;
import com.edjing.core.storage.preferences.NewsletterPreferences;
import com.edjing.core.tracking.CoreTracker;
import com.edjing.core.ui.preferences.NewsletterFormActivity;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NewsletterHomeActivityTest {

    /**
     * Both trackers keep their events across tests, so they are emptied first to make each test's
     * event lists exact.
     */
    @Before
    public void clearTrackers() {
        EventTracker.getInstance().getEvents().clear();
        CoreTracker.getEvents().clear();
    }

    private static NewsletterHomeActivity open() {
        // The two nulls and the "store" source go to start, which under Robolectric records the
        // intent instead of launching; the activity is then built from that intent so it sees the
        // extras that start put there.
        NewsletterHomeActivity.start(RuntimeEnvironment.getApplication(), null, null, "store");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(NewsletterHomeActivity.class, intent).setup().get();
    }

    /** Taps the email button, types the address in the form, sends it and waits for the answer. */
    private static void registerByForm(NewsletterHomeActivity screen, String email) {
        screen.findViewById(R.id.activity_newsletter_home_button_email).performClick();
        // The email button starts the form for a result, and the recorded request supplies the
        // intent to build the form from.
        Intent formIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        NewsletterFormActivity form = Robolectric.buildActivity(NewsletterFormActivity.class, formIntent).setup().get();
        // The form's first content child holds the address field at position 0 and the send
        // control at position 1.
        ViewGroup fields = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText(email);
        fields.getChildAt(1).performClick();
        // The form's result code and data are delivered back to the home screen by hand, as the
        // system does on return.
        shadowOf(screen).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The loader shows as soon as the result arrives; idling then lets the pending
        // registration answer come in.
        assertEquals(View.VISIBLE, screen.loaderView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog latestDialog() {
        // Fails if the latest dialog is not showing, and the cast fails if it is not a support
        // AlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void theEmailFormRegistersAndTheFooterBandCloses() {
        NewsletterHomeActivity screen = open();
        registerByForm(screen, "dj@example.com");

        assertEquals(View.VISIBLE, screen.congratulationView.getVisibility());
        assertEquals(View.GONE, screen.requestView.getVisibility());
        assertEquals(View.GONE, screen.loaderView.getVisibility());
        assertEquals(View.GONE, screen.toolBar.getVisibility());
        // Registration is recorded both as registered and for the e-mail route.
        assertTrue(NewsletterPreferences.isRegistered(screen, "registered"));
        assertTrue(NewsletterPreferences.isRegistered(screen, "email"));
        // Exactly one registration event and one end event are tracked.
        assertEquals(Arrays.asList("register/registerNewsletter/unreliable"), EventTracker.getInstance().getEvents());
        assertEquals(Arrays.asList("end"), CoreTracker.getEvents());

        // Tapping the footer band on the congratulation view closes the screen.
        screen.findViewById(R.id.activity_newsletter_home_congratulation_footerband).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theTrackingGateSkipsFullPackOwners() {
        // A full-pack flag in the default preferences keeps the end event from being tracked,
        // while registration still succeeds.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("OldProductManager.Keys.KEY_OLD_PRODUCT_FULL_PACK", true).commit();
        NewsletterHomeActivity screen = open();
        registerByForm(screen, "owner@example.com");

        assertEquals(View.VISIBLE, screen.congratulationView.getVisibility());
        assertTrue(CoreTracker.getEvents().isEmpty());
    }

    @Test
    public void errorsShowTheirDialogs() {
        NewsletterHomeActivity screen = open();
        // The Facebook route fails here: the loader shows on the tap and hides once the error
        // arrives.
        screen.findViewById(R.id.activity_newsletter_home_button_facebook).performClick();
        assertEquals(View.VISIBLE, screen.loaderView.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.loaderView.getVisibility());
        AlertDialog dialog = latestDialog();
        assertEquals(Arrays.asList("Registration failed", "Could not connect to Facebook.", "Cancel", "OK"),
                TestScreens.texts(dialog.getWindow().getDecorView()));
        // The positive button dismisses the dialog before the next route is tried.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        screen.findViewById(R.id.activity_newsletter_home_button_googleplus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestScreens.texts(latestDialog().getWindow().getDecorView()).contains("Could not connect to Google."));

        registerByForm(screen, "dj@example.com");
        // Registering the same address a second time gives an already-registered dialog with only
        // an OK button, and the loader is hidden again.
        registerByForm(screen, "dj@example.com");
        assertEquals(Arrays.asList("Registration failed", "You are already registered.", "OK"),
                TestScreens.texts(latestDialog().getWindow().getDecorView()));
        assertEquals(View.GONE, screen.loaderView.getVisibility());
    }

    @Test
    public void aCancelHidesTheLoaderAndHomeCloses() {
        NewsletterHomeActivity screen = open();
        screen.findViewById(R.id.activity_newsletter_home_button_facebook).performClick();
        // A cancelled Facebook login hides the loader.
        screen.onLoginCancelled("facebook");
        assertEquals(View.GONE, screen.loaderView.getVisibility());

        Toolbar toolbar = screen.findViewById(R.id.activity_newsletter_home_tool_bar);
        // The toolbar's navigation button finishes the screen.
        TestScreens.clickNavigation(toolbar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutASourceItRefuses() {
        try {
            // Built without the start intent there is no source, and setup throws
            // IllegalArgumentException; fail marks any other outcome.
            Robolectric.buildActivity(NewsletterHomeActivity.class).setup();
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}

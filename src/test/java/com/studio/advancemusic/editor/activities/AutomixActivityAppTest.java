/*
 * Exercises the automix screen inside the app: refusal while the turntable records, skin colours
 * and keeping the screen awake, picking a deck's track in the library, and when the sound system
 * keeps running. Deck, turntable and sound system are shared singletons, and the helpers read the
 * layout by child position, so layout order changes break the checks. Idle advances the main
 * looper in virtual seconds.
 */
package com.studio.advancemusic.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntableController;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntable;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.library.FreeLibraryActivity;
import com.studio.advancemusic.editor.services.PlaybackServiceApp;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AutomixActivityAppTest {

    /** A device with two songs, one of them without an artist. */
    public static class TwoSongsMediaStore extends LoadingActivityTest.OneSongMediaStore {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Intro", "The Band", "/sdcard/Music/intro.mp3"});
            // A null artist shows the title alone in the library list.
            cursor.addRow(new Object[]{"Outro", null, "/sdcard/Music/outro.mp3"});
            return cursor;
        }
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    private static ViewGroup root(Activity activity) {
        // The first child of the content frame is the root of the activity's own layout.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static int color(View view) {
        // Only works for views whose background is a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private static boolean keptOn(Activity activity) {
        // Tests the keep-screen-on bit in the window flags.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static SSDeckController deck(int deckId) {
        // The first controller registered for the deck id.
        return SSDeck.getInstance().getDeckControllersForId(deckId).get(0);
    }

    @Test
    public void startAutomixIsRefusedWhileTheTurntableRecords() throws Exception {
        // Samplers must be loaded before PlatineActivity is built.
        TestScreens.awaitSamplers();
        PlatineActivity platine = Robolectric.buildActivity(PlatineActivity.class).setup().get();
        SSTurntableController turntable = SSTurntable.getInstance().getTurntableControllers().get(0);
        // While recording, starting automix only shows the restriction toast and starts no
        // activity.
        turntable.setRecording(true);
        AutomixActivityApp.startAutomix(platine);
        assertEquals(platine.getString(R.string.copyright_restriction_message_start_automix_when_recording),
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(platine).getNextStartedActivity());

        // After recording stops, the same call starts AutomixActivityApp.
        turntable.setRecording(false);
        AutomixActivityApp.startAutomix(platine);
        assertEquals(AutomixActivityApp.class.getName(),
                shadowOf(platine).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenTakesTheSkinAndStaysAwakeWhileItShows() {
        ActivityController<AutomixActivityApp> screen = Robolectric.buildActivity(AutomixActivityApp.class).setup();
        AutomixActivityApp automix = screen.get();
        // The screen uses the app component's own skin manager, not a copy.
        assertSame(EdjingApp.getInstance(automix).getAppComponent().getSkinManager(), automix.skinManager);
        SkinPalette palette = automix.skinManager.getPalette();
        ViewGroup root = root(automix);
        // Each view's colour is the one the palette resolves for its key: the root, its second
        // child, and the two deck panels inside the third child.
        assertEquals(automix.getColor(palette.getResource(801)), color(root));
        assertEquals(automix.getColor(palette.getResource(805)), color(root.getChildAt(1)));
        ViewGroup decks = (ViewGroup) root.getChildAt(2);
        assertEquals(automix.getColor(palette.getResource(803)), color(decks.getChildAt(0)));
        assertEquals(automix.getColor(palette.getResource(804)), color(decks.getChildAt(1)));

        assertTrue(keptOn(automix));
        // Still set after 62 virtual seconds, so no timer clears the flag while the screen shows.
        idle(62);
        assertTrue(keptOn(automix));

        screen.pause().stop().destroy();
        // The flag is cleared here after destroy; the check after 10 s shows nothing sets it
        // again.
        automix.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        idle(10);
        assertFalse(keptOn(automix));
    }

    @Test
    public void aTappedDeckGetsTheTrackChosenInTheLibrary() {
        // Registers the two-song store under the "media" authority, and the refresh makes the
        // library read it.
        Robolectric.setupContentProvider(TwoSongsMediaStore.class, "media");
        EdjingApp.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().getMediaLibraryManager().refresh();
        // Deck 1 is emptied first, so a loaded file afterwards can only come from the library
        // pick.
        deck(1).loadFile(null);
        AutomixActivityApp automix = Robolectric.buildActivity(AutomixActivityApp.class).setup().get();
        ((ViewGroup) root(automix).getChildAt(1)).getChildAt(1).performClick();
        // Tapping the deck opens FreeLibraryActivity with an intent for that deck.
        Intent intent = shadowOf(automix).getNextStartedActivity();
        assertEquals(FreeLibraryActivity.class.getName(), intent.getComponent().getClassName());

        FreeLibraryActivity library = Robolectric.buildActivity(FreeLibraryActivity.class, intent).setup().get();
        ListView list = (ListView) root(library);
        // Rows read "title - artist"; the song without an artist shows its title only.
        assertEquals("[Intro - The Band, Outro]", TestScreens.texts(list).toString());
        // Picking position 1, "Outro", loads its path into deck 1 and finishes the library.
        shadowOf(list).performItemClick(1);
        assertEquals("/sdcard/Music/outro.mp3", deck(1).getLoadedFile());
        assertTrue(library.isFinishing());
    }

    @Test
    public void automixPlaybackKeepsTheSoundSystemRunningAfterTheScreens() {
        deck(0).loadFile("/sdcard/Music/intro.mp3");
        // Pausing first means the running state seen next comes from the screen's start.
        SoundSystem.getInstance().pause();
        ActivityController<AutomixActivityApp> screen = Robolectric.buildActivity(AutomixActivityApp.class).setup();
        assertTrue(SoundSystem.getInstance().isRunning());
        ViewGroup root = root(screen.get());
        // The root's last child starts deck 0 and the playback service.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(deck(0).isPlaying());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PlaybackServiceApp.class.getName(), service.getComponent().getClassName());

        screen.pause().stop();
        // While a deck plays, stopping the screen leaves the sound system running.
        idle(11);
        assertTrue(SoundSystem.getInstance().isRunning());

        deck(0).pause();
        screen.restart().resume().pause().stop();
        // With deck 0 paused and the screen stopped again, the sound system stays up for 9 s and
        // stops by 10 s.
        idle(9);
        assertTrue(SoundSystem.getInstance().isRunning());
        idle(1);
        assertFalse(SoundSystem.getInstance().isRunning());

        // Starting the playback service with its intent runs the sound system again.
        Robolectric.buildService(PlaybackServiceApp.class, service).create().startCommand(0, 1);
        assertTrue(SoundSystem.getInstance().isRunning());
    }
}

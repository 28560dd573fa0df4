/*
 * Robolectric tests that drive the platine screen's two sampler panels with real clicks and touch
 * events, then check both the views and the sound-system sampler controllers behind them. The
 * helpers build the activity once the samplers are ready, find a deck's panel and a pad by its
 * text, send centred or positioned touch events, and read back the drawable resource a background
 * was created from. Every step that posts work is followed by idling the main looper, because list
 * swaps, pack loads and drag animations only land once queued tasks run. The tests share state
 * through the SSSampler and SSTurntable singletons, the default shared preferences, and the pack
 * files installed by SamplePackFileManagerTest.
 */
package com.studio.advancemusic.editor.v6.sampler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.djit.android.sdk.soundsystem.library.sampler.SSSamplerController;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntable;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntableController;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.store.SamplePackFileManagerTest;
import com.studio.advancemusic.editor.v6.store.SamplePackPad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w900dp-h450dp-land")
public class SamplerContainerViewTest {

    /**
     * Waits for the samplers before building so the panels find their controllers ready. setup()
     * runs the activity through create, start and resume, and idling the main looper then runs the
     * work the panels posted while attaching.
     */
    private static PlatineActivity platine() throws Exception {
        TestScreens.awaitSamplers();
        PlatineActivity activity = Robolectric.buildActivity(PlatineActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Deck 0 maps to deck A's container and any other number to deck B's. The panel is taken as
     * the container's first child, so this must be called while the panel, not the pack list, is
     * in place.
     */
    private static SamplerContainerView deck(Activity activity, int deck) {
        int id = deck == 0 ? R.id.platine_sampler_deck_a : R.id.platine_sampler_deck_b;
        return (SamplerContainerView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    /**
     * Returns the first sampler controller registered for that id in the SSSampler singleton, so
     * the deck numbers used here are also sampler ids 0 and 1.
     */
    private static SSSamplerController controller(int deck) {
        return SSSampler.getInstance().getSamplersControllersForId(deck).get(0);
    }

    /**
     * Scans the pad grid row by row and returns the first pad whose text matches the name exactly.
     * Only the page on screen is searched, so a name that sits on another page fails with an
     * AssertionError naming it.
     */
    private static SamplePadView pad(SamplerContainerView deck, String name) {
        ViewGroup pads = deck.findViewById(R.id.sampler_panel_pads);
        for (int r = 0; r < pads.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) pads.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (((SamplePadView) row.getChildAt(c)).getText().toString().equals(name)) {
                    return (SamplePadView) row.getChildAt(c);
                }
            }
        }
        throw new AssertionError(name + " is not shown");
    }

    /**
     * Clicking the title swaps the pack list into the container. Idling runs that posted swap
     * before the caller inspects the children.
     */
    private static void openList(SamplerContainerView deck) {
        deck.findViewById(R.id.sampler_panel_container_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean touch(View view, int action) {
        return touch(view, action, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /**
     * Builds a single event whose down time and event time are both now, with no meta state, and
     * dispatches it straight to the view. The returned flag tells whether the view consumed the
     * event, which is how the tests see whether a pad accepts touches.
     */
    private static boolean touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Uses the resource id the Robolectric shadow recorded when the background was inflated, so
     * drawables are compared by resource rather than by pixels.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void padsShowTheDefaultPackAPageAtATimeAndPlayOnTheirDeck() throws Exception {
        PlatineActivity activity = platine();
        SamplerContainerView deckA = deck(activity, 0);
        // The expected texts are the panel title, the eight pads of page one, and then the
        // toggle's OFF label and its Crossfader caption.
        assertEquals(Arrays.asList("edjing essential", "Air Horn", "What?!", "Gunshot", "Cash Machine", "Rise", "Lazer",
                "Are you ready?", "Oh Yeah", "OFF", "Crossfader"), TestScreens.texts(deckA));

        SamplePadView rise = pad(deckA, "Rise");
        assertEquals(R.drawable.pad_off_1, background(rise));
        assertEquals(R.drawable.pad_off_2, background(pad(deckA, "Lazer")));
        // A down event must be consumed. It swaps Rise to its on drawable and plays its sample,
        // and the up event restores the off drawable.
        assertTrue(touch(rise, MotionEvent.ACTION_DOWN));
        assertEquals(R.drawable.pad_on_1, background(rise));
        // Rise is the fifth pad on page one, so it plays zero-based sample index 4.
        assertEquals(4, controller(0).getLastPlayedSample());
        touch(rise, MotionEvent.ACTION_UP);
        assertEquals(R.drawable.pad_off_1, background(rise));
        // Each pad's index holds its own sample: the deck was prepared in the default pack's index order.
        String[] samples = controller(0).getSamples();
        for (SamplePackPad sample : SamplerData.DEFAULT_PACK.getSamples()) {
            assertTrue(samples[sample.getSampleIndex()], samples[sample.getSampleIndex()].endsWith(sample.getSampleName() + ".mp3"));
        }

        // The next-page button replaces all eight pads with the second page of the pack.
        deckA.findViewById(R.id.sampler_panel_next_page).performClick();
        assertEquals(Arrays.asList("Fire Alarm", "edjing", "Bass", "Wooh", "Clap", "Hi-Hat", "Kick", "Snare"),
                TestScreens.texts(deckA.findViewById(R.id.sampler_panel_pads)));
        assertEquals(R.drawable.pad_off_4, background(pad(deckA, "Kick")));
        // Touching deck B's Air Horn plays index 0 on controller 1 and leaves controller 0's last
        // sample at 4, so each panel drives only its own deck.
        SamplePadView airHornB = pad(deck(activity, 1), "Air Horn");
        touch(airHornB, MotionEvent.ACTION_DOWN);
        assertEquals(0, controller(1).getLastPlayedSample());
        assertEquals(4, controller(0).getLastPlayedSample());
        // The default pack fills exactly two pages of eight (deck B's controller holds 16
        // samples), so a second click wraps back to page one, led again by Air Horn.
        deckA.findViewById(R.id.sampler_panel_next_page).performClick();
        assertEquals("Air Horn", TestScreens.texts(deckA.findViewById(R.id.sampler_panel_pads)).get(0));
    }

    @Test
    public void volumeSliderSetsTheFaderAndFollowsIt() throws Exception {
        SeekBar slider = deck(platine(), 1).findViewById(R.id.sampler_panel_volume);
        // x is placed at 40% of the track between the paddings. Progress should land near 40, and
        // the range 30 to 50 allows for the thumb offset and rounding.
        float x = slider.getPaddingLeft() + 0.4f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        touch(slider, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f);
        touch(slider, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f);
        assertTrue(slider.getProgress() > 30 && slider.getProgress() < 50);
        // The deck's fader is set to progress divided by 100, exactly. Deck A's fader stays at its
        // starting value of 1.
        assertEquals(slider.getProgress() / 100f, controller(1).getSamplerFader(), 0);
        assertEquals(1f, controller(0).getSamplerFader(), 0);

        // The slider also follows its own controller: setting 0.7 shows 70, while deck A's change
        // to 0.2 does not move deck B's slider.
        controller(1).setSamplerFader(0.7f);
        controller(0).setSamplerFader(0.2f);
        assertEquals(70, slider.getProgress());
    }

    @Test
    public void crossfaderTogglePutsTheDecksSamplerInItsGroupOrGroupThree() throws Exception {
        PlatineActivity activity = platine();
        SSTurntableController turntable = SSTurntable.getInstance().getTurntableControllers().get(0);
        View toggleA = deck(activity, 0).findViewById(R.id.sampler_pannel_crossfader_control_btn);
        View toggleB = deck(activity, 1).findViewById(R.id.sampler_pannel_crossfader_control_btn);
        // One click on each toggle puts deck A's sampler in crossfader group 1 and deck B's in
        // group 2. A second click on A moves only its sampler to group 3.
        toggleA.performClick();
        toggleB.performClick();
        assertEquals(1, turntable.getCrossfaderGroupForSamplerId(0));
        assertEquals(2, turntable.getCrossfaderGroupForSamplerId(1));
        assertTrue(TestScreens.texts(toggleA).contains("ON"));
        toggleA.performClick();
        assertEquals(3, turntable.getCrossfaderGroupForSamplerId(0));
        assertEquals(2, turntable.getCrossfaderGroupForSamplerId(1));
    }

    @Test
    public void titleOpensThePackListAndItsHighlightStopsForGood() throws Exception {
        SamplerContainerView deckA = deck(platine(), 0);
        View title = deckA.findViewById(R.id.sampler_panel_container_title);
        // The panel is kept so the test can check that closing the list puts the very same
        // instance back, rather than a rebuilt one.
        View panel = deckA.getChildAt(0);
        // On a first screen the title carries a TransitionDrawable, which is its highlight.
        assertTrue(title.getBackground() instanceof TransitionDrawable);

        openList(deckA);
        assertTrue(deckA.getChildAt(0) instanceof FxListView);
        // With the list open, the texts are the panel title, the list heading, the NEW label and
        // the single pack row.
        assertEquals(Arrays.asList("edjing essential", "Sample packs", "NEW", "edjing essential"), TestScreens.texts(deckA));
        deckA.findViewById(R.id.btn_close).performClick();
        assertSame(panel, deckA.getChildAt(0));
        // Opening the list ends the title highlight, and it stays off after the list closes.
        assertFalse(title.getBackground() instanceof TransitionDrawable);

        // A new screen highlights the next-page button, not the title.
        SamplerContainerView again = deck(platine(), 0);
        // The title highlight stays off on a freshly built activity, so its stopped state outlives
        // the screen.
        assertFalse(again.findViewById(R.id.sampler_panel_container_title).getBackground() instanceof TransitionDrawable);
        assertTrue(again.findViewById(R.id.sampler_panel_next_page).getBackground() instanceof TransitionDrawable);
    }

    @Test
    public void packListShowsPacksInStoredOrderAndADragSavesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Installs packOne and caches the store list, so the pack has a name to show.
        SamplePackFileManagerTest.installPackOne(app, true);
        // A stored pack that was never downloaded is left out.
        EdjingApp.getInstance(app).getAppComponent().getSamplerPackListManager().addSamplePack("packGone");
        SamplerContainerView deckA = deck(platine(), 0);
        openList(deckA);
        // Pack One follows the default pack in stored order, and "packGone" is left out.
        assertEquals(Arrays.asList("edjing essential", "Sample packs", "NEW", "edjing essential", "Pack One"), TestScreens.texts(deckA));

        // The user drags Pack One by its handle above the default pack.
        RecyclerView list = deckA.findViewById(R.id.list_fx);
        // Child 2 of the list is the Pack One row, the same row the loading tests click.
        View row = list.getChildAt(2);
        View handle = row.findViewById(R.id.img_move_item);
        // The handle's centre in list coordinates is the row's offset plus the handle's offset
        // plus half its size.
        float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Eight moves of 10 px each, 80 px in total, with a 16 ms frame idled after each. The
        // list's drag handling thus sees a gradual drag and can swap the rows, and the final up
        // lands at the same 80 px offset.
        for (int i = 1; i <= 8; i++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y - i * 10);
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
        }
        touch(list, MotionEvent.ACTION_UP, x, y - 80);
        // A second of idle lets the drop settle before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("Sample packs", "NEW", "Pack One", "edjing essential"), TestScreens.texts(list));

        // The order was saved for deck A only: a new screen lists it again.
        PlatineActivity next = platine();
        openList(deck(next, 0));
        openList(deck(next, 1));
        // subList(3, 5) skips the panel title, heading and NEW label and keeps the two pack rows.
        // Deck A shows the dragged order, while deck B still shows the default one.
        assertEquals(Arrays.asList("Pack One", "edjing essential"), TestScreens.texts(deck(next, 0)).subList(3, 5));
        assertEquals(Arrays.asList("edjing essential", "Pack One"), TestScreens.texts(deck(next, 1)).subList(3, 5));
    }

    @Test
    public void choosingADownloadedPackLoadsItOnItsDeck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SamplePackFileManagerTest.installPackOne(app, true);
        SamplerContainerView deckA = deck(platine(), 0);
        openList(deckA);
        ((RecyclerView) deckA.findViewById(R.id.list_fx)).getChildAt(2).performClick();

        // While loading, the title reads "Loading…" and is disabled, the progress bar shows, and
        // the old pads refuse touches because dispatch returns false.
        assertEquals("Loading…", TestScreens.texts(deckA).get(0));
        assertFalse(deckA.findViewById(R.id.sampler_panel_container_title).isEnabled());
        assertEquals(View.VISIBLE, deckA.findViewById(R.id.sample_panel_progress).getVisibility());
        SamplePadView airHorn = pad(deckA, "Air Horn");
        assertFalse(touch(airHorn, MotionEvent.ACTION_DOWN));

        // Idling runs the pack load to completion.
        shadowOf(Looper.getMainLooper()).idle();
        // The pads follow the pack's listed order C, A, B, but the samples are placed by
        // sampleIndex as kit_a, kit_b, kit_c. Touching C therefore plays index 2.
        assertEquals(Arrays.asList("Pack One", "C", "A", "B", "OFF", "Crossfader"), TestScreens.texts(deckA));
        assertTrue(deckA.findViewById(R.id.sampler_panel_container_title).isEnabled());
        assertEquals(View.GONE, deckA.findViewById(R.id.sample_panel_progress).getVisibility());
        File folder = new File(app.getFilesDir(), "sample/packOne");
        assertArrayEquals(new String[]{new File(folder, "kit_a.wav").getPath(), new File(folder, "kit_b.wav").getPath(),
                new File(folder, "kit_c.wav").getPath()}, controller(0).getSamples());
        // Deck B keeps its 16 default samples.
        assertEquals(16, controller(1).getSamples().length);
        SamplePadView c = pad(deckA, "C");
        assertEquals(R.drawable.pad_off_2, background(c));
        touch(c, MotionEvent.ACTION_DOWN);
        assertEquals(2, controller(0).getLastPlayedSample());
        // The chosen pack id is saved under a key for deck 0.
        assertEquals("packOne", PreferenceManager.getDefaultSharedPreferences(app)
                .getString("SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_0", null));
    }

    @Test
    public void aClosedScreensSamplersStopListeningAndHighlighting() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SamplePackFileManagerTest.installPackOne(app, true);
        TestScreens.awaitSamplers();
        // The activity is fully set up and then torn down before any check is made.
        ActivityController<PlatineActivity> closed = Robolectric.buildActivity(PlatineActivity.class).setup();
        SamplerContainerView closedDeckA = deck(closed.get(), 0);
        closed.pause().stop().destroy();
        // Idling 15 seconds lets any delayed highlight posts run out.
        shadowOf(Looper.getMainLooper()).idleFor(15, TimeUnit.SECONDS);
        // The next-page highlights of the closed screen's panels post nothing more.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        SamplerContainerView deckA = deck(platine(), 0);
        openList(deckA);
        ((RecyclerView) deckA.findViewById(R.id.list_fx)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pack One", TestScreens.texts(deckA).get(0));
        // Loading a pack on the new screen changes only its own panel. The closed screen's deck A
        // panel still shows the default title, so it no longer follows pack changes.
        assertEquals("edjing essential", TestScreens.texts(closedDeckA).get(0));
    }

    @Test
    public void aStartingSamplerLoadsEachDecksSavedPackElseTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = EdjingApp.getInstance(app).getAppComponent();
        // The app's own samplers are ready before the pack files and preferences change. The pack
        // is installed without caching the store list.
        TestScreens.awaitSamplers();
        SamplePackFileManagerTest.installPackOne(app, false);
        // commit() writes synchronously, so start() reads these values.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_0", "packOne")
                .putString("SamplerManager.key.SELECTED_SAMPLE_PACK_DECK_1", "packGone").commit();

        // No store list yet (none cached, the API unreachable): both decks take the default pack.
        SamplerManager sampler = start(app, component);
        assertSame(SamplerData.DEFAULT_PACK, sampler.getLoadedPack(0));
        assertSame(SamplerData.DEFAULT_PACK, sampler.getLoadedPack(1));

        // With the list cached, deck A gets its saved pack; deck B's is not in the list.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("SamplePackNetworkManager.pref.PREF_SAMPLE_PACKS_INFO", SamplePackFileManagerTest.PACK_LIST).commit();
        // The second start reads the cached list, which holds packOne but not packGone.
        sampler = start(app, component);
        assertEquals("Pack One", sampler.getLoadedPack(0).getName());
        assertTrue(controller(0).getSamples()[0].endsWith("sample/packOne/kit_a.wav"));
        assertSame(SamplerData.DEFAULT_PACK, sampler.getLoadedPack(1));
        // Deck B falls back to the 16 default samples.
        assertEquals(16, controller(1).getSamples().length);
    }

    /** Starts a sampler as the app does. */
    private static SamplerManager start(Application app, AppComponent component) throws Exception {
        // Builds the manager from the app component's loader and pack manager, then initializes
        // it. It polls every 50 ms, up to 200 times (about ten seconds), until both controllers
        // hold samples. On timeout it returns anyway and leaves the assertions to report.
        SamplerManager sampler = new SamplerManager(app, component.getSamplerPackLoader(), component.getSamplePackManager());
        sampler.initialize();
        for (int i = 0; i < 200 && (controller(0).getSamples().length == 0 || controller(1).getSamples().length == 0); i++) {
            Thread.sleep(50);
        }
        return sampler;
    }
}

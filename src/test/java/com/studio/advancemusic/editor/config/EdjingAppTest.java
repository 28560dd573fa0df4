/*
 * Checks the application object. Its fields share the component's instances, and it is not
 * initialised right after creation. Its sampler is filled with bundled samples. The sound engine
 * starts when an activity is shown and has stopped ten seconds after that activity leaves the
 * screen.
 */
package com.studio.advancemusic.editor.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.djit.android.sdk.soundsystem.library.soundsystem.SoundSystem;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.benchmark.BenchmarkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EdjingAppTest {

    @Test
    public void startsItsComponentSamplerAndPauser() throws Exception {
        EdjingApp app = (EdjingApp) RuntimeEnvironment.getApplication();
        AppComponent component = app.getAppComponent();
        // The app's fields must hold the component's own instances.
        assertSame(component.getPurchaseManager(), app.purchaseManager);
        assertSame(component.getSamplerPackListManager(), app.samplerPackListManager);
        assertFalse(app.isInitialized());

        TestScreens.awaitSamplers();
        // The first sampler controller for id 1 holds at least sixteen samples; the first and the
        // last are checked by file name.
        String[] samples = SSSampler.getInstance().getSamplersControllersForId(1).get(0).getSamples();
        assertTrue(samples[0].endsWith("edjing_v6_sample_04.mp3"));
        assertTrue(samples[15].endsWith("edjing_v6_sample_13.mp3"));

        // Pausing first makes the running check prove that showing an activity restarts the
        // engine.
        SoundSystem.getInstance().pause();
        ActivityController<BenchmarkActivity> screen = Robolectric.buildActivity(BenchmarkActivity.class).setup();
        assertTrue(SoundSystem.getInstance().isRunning());
        screen.pause().stop();
        // Ten seconds after pause and stop, the engine is no longer running.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertFalse(SoundSystem.getInstance().isRunning());
    }
}

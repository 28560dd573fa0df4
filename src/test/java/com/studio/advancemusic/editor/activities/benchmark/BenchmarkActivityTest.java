/*
 * Checks the device benchmark screen, whose list rates Bluetooth and audio support from the
 * package manager's system features. open sets four features in the shadow package manager before
 * building the screen. rows reads every text in the list in order, and each rating yields a title,
 * a verdict and a description.
 */
package com.studio.advancemusic.editor.activities.benchmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BenchmarkActivityTest {

    /**
     * The features are set before setup, and the ratings below follow from them.
     */
    private static BenchmarkActivity open(boolean bluetooth, boolean lowLatency, boolean pro, boolean output) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, bluetooth);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_AUDIO_LOW_LATENCY, lowLatency);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_AUDIO_PRO, pro);
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_AUDIO_OUTPUT, output);
        return Robolectric.buildActivity(BenchmarkActivity.class).setup().get();
    }

    private static List<String> rows(BenchmarkActivity screen) {
        return TestScreens.texts(screen.findViewById(R.id.list_benchmark));
    }

    @Test
    public void showsTheDeviceRatingsUnderItsTitleAndNavigatesBack() {
        BenchmarkActivity screen = open(true, true, false, true);
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals("Device benchmark", toolbar.getTitle().toString());
        // Bluetooth with low latency rates "Low latency"; audio output with low latency but no pro
        // audio rates "Satisfactory".
        assertEquals(Arrays.asList("Bluetooth", "Low latency", "Bluetooth headphones work with a low delay.",
                "Audio", "Satisfactory", "The audio engine runs well."), rows(screen));

        TestScreens.clickNavigation(toolbar);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachRatingShowsItsOwnTexts() {
        // With no features both ratings are "Not compatible"; Bluetooth and output without low
        // latency give "Compatible" and "Limited".
        assertEquals(Arrays.asList("Bluetooth", "Not compatible", "Bluetooth headphones can't be used to mix on this device.",
                "Audio", "Not compatible", "This device can't run the audio engine."), rows(open(false, false, false, false)));
        assertEquals(Arrays.asList("Bluetooth", "Compatible", "Bluetooth headphones work, with some delay.",
                "Audio", "Limited", "The audio engine runs with limited performance."), rows(open(true, false, false, true)));
        // With all four features, entries 3 to 5 are the audio rating's title, verdict and
        // description, and the verdict is "Optimum".
        assertEquals(Arrays.asList("Audio", "Optimum", "The audio engine runs at its best."),
                rows(open(true, true, true, true)).subList(3, 6));
    }
}

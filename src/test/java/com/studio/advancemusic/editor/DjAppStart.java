/*
 * Walks the DJ app's start path under Robolectric in a landscape 900×450 dp screen: it grants
 * storage, launches LoadingActivity from the launcher intent, lets its timers run, and follows the
 * activity it starts, tapping "mix right now" if none was started. The sampler packs must be ready
 * before PlatineActivity is built from that intent. Each screen's visible texts and a screenshot
 * are printed through TestScreens.
 */
package com.studio.advancemusic.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.studio.advancemusic.editor.activities.LoadingActivity;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

/**
 * Starts the DJ app as a user does, from the launcher through LoadingActivity to PlatineActivity,
 * prints what each screen shows and writes a screenshot of each under target/. Run it with the
 * README's start command; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w900dp-h450dp-land")
public class DjAppStart {

    @Test
    public void start() throws Exception {
        // Granted before any activity starts, so the app finds storage access already given.
        TestScreens.grantStorage();
        // The package's launcher intent, so LoadingActivity starts with what the launcher would
        // send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // Runs the main looper's posted and delayed work for 5 s of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        show(loading, "dj-loading.png");
        // Null means the loading screen started nothing by itself, so the button is tapped
        // instead.
        Intent next = shadowOf(loading).getNextStartedActivity();
        if (next == null) {
            // Prints the button's first visible text before tapping it.
            System.out.println("tapping \"" + TestScreens.texts(loading.findViewById(R.id.btn_mix_right_now)).get(0) + "\"");
            loading.findViewById(R.id.btn_mix_right_now).performClick();
            next = shadowOf(loading).getNextStartedActivity();
        }
        // Blocks until both samplers hold the default pack, which PlatineActivity needs.
        TestScreens.awaitSamplers();
        // Built from the intent the loading screen started, so its extras arrive unchanged.
        PlatineActivity platine = Robolectric.buildActivity(PlatineActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        show(platine, "dj-platine.png");
    }

    private static void show(Activity activity, String shot) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows: "
                + TestScreens.texts(activity.getWindow().getDecorView()));
        System.out.println("   screenshot: " + TestScreens.screenshot(activity, shot));
    }
}

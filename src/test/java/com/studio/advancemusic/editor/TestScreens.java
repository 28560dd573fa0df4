/*
 * Gathers helpers shared by the DJ app's tests and start runs: granting storage permissions,
 * waiting for both samplers to load, collecting the visible texts of a view tree, writing a window
 * screenshot and tapping a toolbar's navigation button. awaitSamplers polls the sampler singleton
 * from the test thread and then idles the main looper.
 */
package com.studio.advancemusic.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.djit.android.sdk.soundsystem.library.sampler.SSSampler;
import com.djit.android.sdk.soundsystem.library.sampler.SSSamplerController;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** What the tests and the start share: permissions, the sampler's start, what a screen shows. */
public final class TestScreens {

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** Waits until both samplers were prepared with the default pack, and tells the listeners. */
    public static void awaitSamplers() throws InterruptedException {
        // 200 tries 50 ms apart give the samplers about 10 s.
        for (int i = 0; i < 200; i++) {
            // Ready means samplers 0 and 1 each report 16 samples; the main looper is then idled
            // so posted listener calls run before returning.
            if (samples(0) == 16 && samples(1) == 16) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the samplers were not prepared");
    }

    private static int samples(int samplerId) {
        List<SSSamplerController> controllers = SSSampler.getInstance().getSamplersControllersForId(samplerId);
        // A sampler without controllers counts as 0 samples, so it keeps the wait going.
        return controllers.isEmpty() ? 0 : controllers.get(0).getSamples().length;
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so none of its children are read.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; views are read depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Writes the activity's window as a PNG under the shot folder (target/ by default). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out window: Bitmap.createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("shot.dir", "target"));
        // Creates the folder if missing, so a fresh shot.dir works.
        dir.mkdirs();
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the toolbar's navigation button, the one child with a content description. */
    public static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Clicks every child that has a content description, not only the first one found.
            if (toolbar.getChildAt(i).getContentDescription() != null) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}

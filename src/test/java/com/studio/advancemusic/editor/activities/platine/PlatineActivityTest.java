/*
 * Builds the platine screen and checks that its injected services are the app component's own
 * instances. It also checks that create, start and resume were tracked, and that each deck's frame
 * holds a sampler view and an fx panel. Sampler loading is awaited first, and the last check looks
 * for three expected texts anywhere in the window.
 */
package com.studio.advancemusic.editor.activities.platine;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.djit.android.sdk.tracking.lifecycle.ActivityLifecycleTracker;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.fx.FxPanelView;
import com.studio.advancemusic.editor.v6.sampler.SamplerContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatineActivityTest {

    @Test
    public void showsEachDecksSamplerAndFxPanel() throws Exception {
        // Sampler loading finishes before the activity is built.
        TestScreens.awaitSamplers();
        PlatineActivity activity = Robolectric.buildActivity(PlatineActivity.class).setup().get();
        AppComponent component = EdjingApp.getInstance(activity).getAppComponent();
        // assertSame demands the very objects the component provides, not equal copies.
        assertSame(component.getSkinManager(), activity.skinManager);
        assertSame(component.getAppInvitesManager(), activity.appInvitesManager);
        assertSame(component.getMixerManager(), activity.sdkManager);
        assertSame(component.getTracker(), activity.tracker);
        assertTrue(ActivityLifecycleTracker.getEvents().containsAll(List.of(
                "PlatineActivity.onCreate", "PlatineActivity.onStart", "PlatineActivity.onResume")));

        // Only each frame's first child is checked, so the sampler and fx views must sit directly
        // in their frames.
        for (int id : new int[]{R.id.platine_sampler_deck_a, R.id.platine_sampler_deck_b}) {
            assertTrue(((ViewGroup) activity.findViewById(id)).getChildAt(0) instanceof SamplerContainerView);
        }
        for (int id : new int[]{R.id.platine_fx_deck_a, R.id.platine_fx_deck_b}) {
            assertTrue(((ViewGroup) activity.findViewById(id)).getChildAt(0) instanceof FxPanelView);
        }
        List<String> texts = TestScreens.texts(activity.getWindow().getDecorView());
        // The collected texts become the failure message, showing what was on screen when a text
        // is missing.
        assertTrue(texts.toString(), texts.contains("edjing essential") && texts.contains("ECHO") && texts.contains("Air Horn"));
    }
}

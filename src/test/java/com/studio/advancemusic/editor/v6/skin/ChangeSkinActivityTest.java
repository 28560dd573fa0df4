/*
 * Robolectric test checking that picking a skin in ChangeSkinActivity recolours text in the
 * platine screen's sampler and fx panels. The platine screen is built first with deck A's pack
 * list open. Text colours are then read as hex strings and compared with the expected skin's deck
 * A and deck B colour resources. A locked skin only raises a toast; once its product is marked
 * owned, clicking applies it, and a panel hidden during a change shows the current skin when it
 * returns.
 */
package com.studio.advancemusic.editor.v6.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangeSkinActivityTest {

    /** The colours of deck A's pack list, deck B's sampler panel and both fx containers' titles. */
    private static List<String> shownColours(PlatineActivity platine) {
        List<String> colours = new ArrayList<>();
        collect(platine.findViewById(R.id.platine_sampler_deck_a), R.id.tv_select_fx, colours);
        collect(platine.findViewById(R.id.platine_sampler_deck_b), R.id.sampler_panel_title, colours);
        for (int deck : new int[]{R.id.platine_fx_deck_a, R.id.platine_fx_deck_b}) {
            collect(platine.findViewById(deck), R.id.platine_center_container_fx_effect_tv_fx_name, colours);
        }
        return colours;
    }

    private static void collect(View root, int id, List<String> colours) {
        View view = root.findViewById(id);
        // A view that is not attached reports "hidden" instead of a colour, so a panel swapped out
        // of its container is never read.
        colours.add(view.isAttachedToWindow() ? Integer.toHexString(((TextView) view).getCurrentTextColor()) : "hidden");
    }

    private static List<String> colours(Activity activity, int deckA, int deckB) {
        List<String> colours = new ArrayList<>();
        // The expected order matches shownColours: deck A's list, deck B's panel, then fx deck A
        // and fx deck B.
        for (int colour : new int[]{deckA, deckB, deckA, deckB}) {
            colours.add(Integer.toHexString(ContextCompat.getColor(activity, colour)));
        }
        return colours;
    }

    @Test
    public void ownedSkinsApplyToTheShownPanels() throws Exception {
        TestScreens.awaitSamplers();
        PlatineActivity platine = Robolectric.buildActivity(PlatineActivity.class).setup().get();
        // Opening deck A's pack list attaches its tv_select_fx so it can be read.
        platine.findViewById(R.id.platine_sampler_deck_a).findViewById(R.id.sampler_panel_container_title).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> defaults = colours(platine, R.color.primary_color_deck_A, R.color.primary_color_deck_B);
        assertEquals(defaults, shownColours(platine));

        ChangeSkinActivity activity = Robolectric.buildActivity(ChangeSkinActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Only "default" is owned, and every other skin carries "(locked)".
        assertEquals(List.of("default", "diamond (locked)", "gold (locked)", "metal (locked)", "neon (locked)"),
                TestScreens.texts(list));

        // Clicking the locked diamond skin shows the locked message and changes neither the skin
        // nor any colour.
        shadowOf(list).performItemClick(1);
        assertEquals(activity.getString(R.string.skin_locked_message), ShadowToast.getTextOfLatestToast());
        assertEquals(SkinManager.DEFAULT_SKIN, activity.skinManager.getCurrentSkin().getId());
        assertEquals(defaults, shownColours(platine));

        // Once the product is owned, the same click applies diamond and its label loses the locked
        // suffix.
        activity.productManager.setOwned("skin.diamond", true);
        shadowOf(list).performItemClick(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("skin.diamond", activity.skinManager.getCurrentSkin().getId());
        assertEquals("diamond", TestScreens.texts(list).get(1));
        assertEquals(colours(platine, R.color.skin_diamond_deck_a, R.color.skin_diamond_deck_b), shownColours(platine));

        shadowOf(list).performItemClick(0);
        assertEquals(SkinManager.DEFAULT_SKIN, activity.skinManager.getCurrentSkin().getId());
        assertEquals(defaults, shownColours(platine));

        // A panel that was hidden while the skin changed back shows the current one again.
        shadowOf(list).performItemClick(1);
        // Diamond is applied, deck B's list is opened to hide its panel, default is chosen, and
        // the list is closed. The panel title must then show the default colour.
        View deckB = platine.findViewById(R.id.platine_sampler_deck_b);
        deckB.findViewById(R.id.sampler_panel_container_title).performClick();
        shadowOf(list).performItemClick(0);
        deckB.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(defaults, shownColours(platine));
    }
}

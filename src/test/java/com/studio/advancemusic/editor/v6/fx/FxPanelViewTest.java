/*
 * Exercises each deck's effect panel on the platine. It covers the effect grid and title, the
 * arrows that cycle through fourteen effects and store the choice, and the effect list opened from
 * the title. It also covers the lock and hot-cue reset toggles, product ownership changes and skin
 * recolouring. Deck state lives in the shared SSDeck controllers and in the stored effect list,
 * read back through FxDatabaseSeeder.seed, so checks go through those as well as the views. Every
 * click is followed by idling the main looper so posted updates run, and helpers find views
 * through each deck's frame.
 */
package com.studio.advancemusic.editor.v6.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;
import com.djit.android.sdk.soundsystem.library.deck.SSDeckController;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.platine.PlatineActivity;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.v6.center.ToggleVectorButton;
import com.studio.advancemusic.editor.v6.fx.database.FxDatabaseSeeder;
import com.studio.advancemusic.editor.v6.fx.model.FX;
import com.studio.advancemusic.editor.v6.fx.ui.grid.EchoGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.FlangerGridView;
import com.studio.advancemusic.editor.v6.fx.ui.grid.GateGridView;
import com.studio.advancemusic.editor.v6.fx.ui.hotcue.HotCueFxView;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Each deck's fx panel on the platine, used as a user does. */
@RunWith(RobolectricTestRunner.class)
public class FxPanelViewTest {

    /**
     * Frame ids for deck 0 and deck 1; each frame's first child is that deck's FxPanelView.
     */
    private static final int[] PANELS = {R.id.platine_fx_deck_a, R.id.platine_fx_deck_b};
    private PlatineActivity activity;
    private AppComponent component;

    @Before
    public void startPlatine() {
        // Echo and gate state sits in the shared deck controllers and outlives a test, so both
        // decks are switched off before the platine is built.
        for (int deck = 0; deck < 2; deck++) {
            SSDeckController controller = controller(deck);
            controller.setEchoActive(false);
            controller.setGateActive(false);
        }
        activity = Robolectric.buildActivity(PlatineActivity.class).setup().get();
        component = EdjingApp.getInstance(activity).getAppComponent();
    }

    @Test
    public void gridShowsEachDecksSelectedEffect() {
        for (int deck = 0; deck < 2; deck++) {
            // seed returns the deck's stored effects: fourteen of them, with ECHO, id "A",
            // selected by default.
            List<FX> stored = FxDatabaseSeeder.seed(activity, deck);
            assertEquals(14, stored.size());
            assertEquals("A", selected(stored));
            int deckColor = ContextCompat.getColor(activity,
                    deck == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B);
            TextView title = title(deck);
            assertEquals("ECHO", title.getText().toString());
            assertEquals(deckColor, title.getCurrentTextColor());
            // The title's left drawable is square for the default effect.
            assertEquals(1f, iconWidthShare(deck), 0.01f);
            assertTrue(effectView(deck) instanceof EchoGridView);
        }
    }

    @Test
    public void arrowsMoveWrapAndStoreTheSelection() {
        click(0, R.id.img_arrow_next);
        assertEquals("FLANGER", title(0).getText().toString());
        assertTrue(effectView(0) instanceof FlangerGridView);
        // Moving on stores FLANGER, id "B", as the deck's selection.
        assertEquals("B", selected(FxDatabaseSeeder.seed(activity, 0)));

        click(0, R.id.img_arrow_previous);
        // From FLANGER, two steps back pass ECHO and wrap to the last effect, ROLL FILTER, stored
        // as "J".
        click(0, R.id.img_arrow_previous);
        assertEquals("ROLL FILTER", title(0).getText().toString());
        assertEquals("J", selected(FxDatabaseSeeder.seed(activity, 0)));
        List<String> titles = new ArrayList<>();
        // Fourteen steps forward from the last effect go once round the whole list, giving its
        // full order, and end back on ROLL FILTER.
        for (int i = 0; i < 14; i++) {
            click(0, R.id.img_arrow_next);
            titles.add(title(0).getText().toString());
        }
        assertEquals(List.of("ECHO", "FLANGER", "LOOP", "REVERSE", "HOT CUE", "FILTER", "ROLL", "STEEL",
                "BEATGRID", "COLOR NOISE", "DOUBLE BEAT", "PHASER", "GATE", "ROLL FILTER"), titles);
        // Deck 1's selection stays on ECHO throughout.
        assertEquals("A", selected(FxDatabaseSeeder.seed(activity, 1)));

        ViewGroup frame = activity.findViewById(PANELS[0]);
        frame.removeAllViews();
        // A new panel for deck 0 reads the stored selection, so it shows ROLL FILTER without any
        // click.
        frame.addView(new FxPanelView(activity, 0));
        idle();
        assertEquals("ROLL FILTER", title(0).getText().toString());
        assertEquals("ECHO", title(1).getText().toString());
    }

    @Test
    public void titleOpensTheListWhereChoosingShowsAndStoresTheEffect() {
        click(0, R.id.img_arrow_previous);
        // The list highlights the current effect in the deck colour; list names are in title case
        // while the panel title is upper case.
        assertEquals(List.of("Roll Filter"), highlighted(openList(0), 0));
        // btn_close closes the list and brings back the panel's effect view.
        panel(0).findViewById(R.id.btn_close).performClick();
        idle();

        chooseInList(0, "Gate");
        assertEquals("GATE", title(0).getText().toString());
        assertTrue(effectView(0) instanceof GateGridView);
        // Choosing from the list stores the effect just as the arrows do; GATE's id is "I".
        assertEquals("I", selected(FxDatabaseSeeder.seed(activity, 0)));

        assertEquals(List.of("Gate"), highlighted(openList(0), 0));
        panel(0).findViewById(R.id.btn_close).performClick();
        idle();
        // After closing, the panel's first child is the effect container again, still on GATE.
        assertTrue(panel(0).getChildAt(0) instanceof FxEffectContainer);
        assertEquals("GATE", title(0).getText().toString());
    }

    @Test
    public void lockToggleTurnsTheEffectOnAndOffOnlyWhenOwned() {
        ToggleVectorButton lock = toggle(0, R.id.platine_fx_grid_view_toggle_unlock);
        ToggleVectorButton reset = toggle(0, R.id.platine_fx_grid_view_toggle_reset_hotcue);
        // For ECHO the lock toggle shows and the hot-cue reset is hidden.
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, reset.getVisibility());
        lock.performClick();
        assertTrue(lock.isChecked() && controller(0).isEchoActive());
        // The toggle acts on its own deck only.
        assertFalse(controller(1).isEchoActive());
        lock.performClick();
        assertFalse(lock.isChecked() || controller(0).isEchoActive());

        chooseInList(0, "Gate");
        // Gate is not owned here, so the toggle neither checks itself nor turns gate on.
        lock.performClick();
        assertFalse(lock.isChecked() || controller(0).isGateActive());

        chooseInList(0, "Loop");
        // Loop shows no lock toggle.
        assertEquals(View.GONE, lock.getVisibility());

        chooseInList(0, "Hot Cue");
        assertEquals(View.GONE, lock.getVisibility());
        assertEquals(View.VISIBLE, reset.getVisibility());
        // With Hot Cue the reset toggle shows but stays disabled until a cue is set.
        assertFalse(reset.isEnabled());
        List<Button> cues = buttons(effectView(0));
        cues.get(0).performClick();
        assertTrue(reset.isEnabled());
        reset.performClick();
        // After reset, tapping the first cue again leaves it labelled "Cue 1" and the reset toggle
        // unchecked and disabled.
        cues.get(0).performClick();
        assertEquals("Cue 1", cues.get(0).getText().toString());
        assertFalse(reset.isEnabled() || reset.isChecked());
    }

    @Test
    public void productUpdatesRefreshTheTitleAndWithdrawalResetsBothLocks() {
        chooseInList(0, "Gate");
        chooseInList(1, "Gate");
        // While Gate is not owned, the title's left drawable is about 0.7 times as wide as it is
        // tall.
        assertEquals(0.7f, iconWidthShare(0), 0.05f);

        // setOwned reaches both panels at once: owning "I" makes the drawable square and lets each
        // deck's toggle turn gate on.
        component.getProductManager().setOwned("I", true);
        for (int deck = 0; deck < 2; deck++) {
            assertEquals(1f, iconWidthShare(deck), 0.01f);
            toggle(deck, R.id.platine_fx_grid_view_toggle_unlock).performClick();
            assertTrue(controller(deck).isGateActive());
        }

        // Withdrawing ownership unchecks both toggles and turns gate off on both decks.
        component.getProductManager().setOwned("I", false);
        for (int deck = 0; deck < 2; deck++) {
            assertEquals(0.7f, iconWidthShare(deck), 0.05f);
            assertFalse(toggle(deck, R.id.platine_fx_grid_view_toggle_unlock).isChecked());
            assertFalse(controller(deck).isGateActive());
        }
    }

    @Test
    public void skinChangeRecoloursTitleArrowsAndToggles() {
        SkinManager skins = component.getSkinManager();
        // Skin 1 in the skin manager's list recolours both panels with its own deck colours.
        skins.setCurrentSkin(skins.getSkins().get(1));
        int[] colors = {R.color.skin_diamond_deck_a, R.color.skin_diamond_deck_b};
        for (int deck = 0; deck < 2; deck++) {
            int color = ContextCompat.getColor(activity, colors[deck]);
            // Arrows and both toggle images are expected to be tinted with the skin's deck colour
            // in SRC_ATOP mode.
            PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            assertEquals(color, title(deck).getCurrentTextColor());
            assertEquals(filter, ((ImageView) panel(deck).findViewById(R.id.img_arrow_next)).getColorFilter());
            assertEquals(filter, ((ImageView) panel(deck).findViewById(R.id.img_arrow_previous)).getColorFilter());
            ToggleVectorButton lock = toggle(deck, R.id.platine_fx_grid_view_toggle_unlock);
            assertEquals(filter, lock.getImageOff().getColorFilter());
            assertEquals(filter, lock.getImageOn().getColorFilter());
            // Pressing and clicking the toggle through both of its states must not drop the skin's
            // tint from either image.
            lock.setPressed(true);
            lock.performClick();
            lock.setPressed(false);
            lock.performClick();
            assertEquals(filter, lock.getImageOff().getColorFilter());
            assertEquals(filter, lock.getImageOn().getColorFilter());
        }
    }

    private FxListView openList(int deck) {
        title(deck).performClick();
        idle();
        FxListView list = (FxListView) panel(deck).getChildAt(0);
        // The list is measured and laid out at 400 by 2000 so its rows exist before they are
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        return list;
    }

    private List<String> highlighted(FxListView list, int deck) {
        // Rows drawn in the deck's default primary colour count as highlighted.
        int deckColor = ContextCompat.getColor(activity,
                deck == 0 ? R.color.primary_color_deck_A : R.color.primary_color_deck_B);
        List<String> names = new ArrayList<>();
        for (View row : views(list.findViewById(R.id.list_fx))) {
            if (row instanceof TextView && ((TextView) row).getCurrentTextColor() == deckColor) {
                names.add(((TextView) row).getText().toString());
            }
        }
        return names;
    }

    private void chooseInList(int deck, String name) {
        // Searches the list's views depth first and clicks the first text that matches exactly; an
        // unknown name fails the test.
        for (View row : views(openList(deck))) {
            if (row instanceof TextView && name.equals(((TextView) row).getText().toString())) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    private static String selected(List<FX> fxList) {
        String id = null;
        for (FX fx : fxList) {
            if (fx.isSelected) {
                // id is still null when the first selected effect is found, so a second selected
                // one fails this check; with none selected the result is null.
                assertEquals(null, id);
                id = fx.fxId;
            }
        }
        return id;
    }

    private float iconWidthShare(int deck) {
        // Width over height of the title's left drawable bounds; zero-height bounds give Infinity
        // or NaN rather than throwing.
        android.graphics.Rect bounds = title(deck).getCompoundDrawables()[0].getBounds();
        return bounds.width() / (float) bounds.height();
    }

    private FxPanelView panel(int deck) {
        // The panel is the frame's first child, so this picks up a panel that replaces the
        // original one in the frame.
        return (FxPanelView) ((ViewGroup) activity.findViewById(PANELS[deck])).getChildAt(0);
    }

    private TextView title(int deck) {
        return panel(deck).findViewById(R.id.platine_center_container_fx_effect_tv_fx_name);
    }

    private ToggleVectorButton toggle(int deck, int id) {
        return panel(deck).findViewById(id);
    }

    private View effectView(int deck) {
        // The effect view is the first child of the panel's effect container.
        return ((ViewGroup) panel(deck).findViewById(R.id.container_fx_effect)).getChildAt(0);
    }

    private void click(int deck, int id) {
        panel(deck).findViewById(id).performClick();
        // Idles after each click so posted updates run before the checks.
        idle();
    }

    private static SSDeckController controller(int deck) {
        // The first controller registered for the deck's id.
        return SSDeck.getInstance().getDeckControllersForId(deck).get(0);
    }

    private static List<Button> buttons(View view) {
        List<Button> buttons = new ArrayList<>();
        for (View v : views(view)) {
            if (v instanceof Button) {
                buttons.add((Button) v);
            }
        }
        return buttons;
    }

    /**
     * Lists the view and all its descendants in depth-first pre-order, root first.
     */
    private static List<View> views(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

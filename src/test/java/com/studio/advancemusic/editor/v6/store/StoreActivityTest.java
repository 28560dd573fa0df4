/*
 * Robolectric tests drive StoreActivity through its DJ tools tab, its options menu and the
 * promo-code fragment, and read the screen back as a list of strings. Every activity is built
 * through open, which drains the main looper so that posted work has run before anything is
 * asserted. The promo test points the promo API at a local MockWebServer through a system property
 * and queues one answer per code, in the order the codes are redeemed. tearDown clears that
 * property and stops the server.
 */
package com.studio.advancemusic.editor.v6.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.djit.android.sdk.a.b.a_2;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.TestScreens;
import com.studio.advancemusic.editor.activities.NewsletterHomeActivity;
import com.studio.advancemusic.editor.ads.AdsModule;
import com.studio.advancemusic.editor.ads.AdsModuleProvideFactory;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.productmanager.ProductManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /**
     * JUnit 4 creates a new test instance for every test method, so each test gets a fresh server
     * with an empty answer queue.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("promo.api.endpoint");
        server.shutdown();
    }

    private static StoreActivity open(Intent intent) {
        // setup() takes the activity through create, start, resume and visible. Idling afterwards
        // runs what it posted while starting, so the assertions see the settled screen.
        StoreActivity activity = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The options menu the action bar shows. */
    private static Menu menu(StoreActivity activity) {
        // AppCompat posts menu rebuilds to the main looper, so the looper is drained first.
        // Without that, item visibility could still show the state from before the last change.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
    }

    private static void openPromoCode(StoreActivity activity) {
        // This runs the item's action as a tap would. Fragment commits are also posted, so the
        // idle that follows is what puts PromoCodeFragment in place.
        menu(activity).performIdentifierAction(R.id.menu_store_promocode, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> content(StoreActivity activity) {
        return TestScreens.texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void djToolsTabOpensTheNewsletterAndThePromoCode() {
        StoreActivity activity = open(new Intent());
        List<String> texts = content(activity);
        // The first four texts are checked in order, and the free offer comes first while nothing
        // is owned.
        assertEquals(List.of("Get it for free", "DJ tools", "Effects", "gate: locked"), texts.subList(0, 4));
        assertTrue(texts.toString(), texts.containsAll(List.of("Skins", "diamond: locked", "Precueing", "product: locked")));
        // Without the precueing extra the tab stays at the top.
        assertEquals(0, activity.findViewById(R.id.store_dj_tools_scrollview).getScrollY());

        activity.findViewById(R.id.store_get_for_free).performClick();
        // Robolectric only records the started intent and does not launch NewsletterHomeActivity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsletterHomeActivity.class.getName(), started.getComponent().getClassName());

        assertTrue(menu(activity).findItem(R.id.menu_store_promocode).isVisible());
        openPromoCode(activity);
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof PromoCodeFragment);
        // The promo item shows on the store and is hidden once the promo fragment fills the
        // content view.
        assertFalse(menu(activity).findItem(R.id.menu_store_promocode).isVisible());

        // This is a second activity, opened with the extra that asks the tab to scroll to the
        // precueing item.
        StoreActivity scrolled = open(new Intent().putExtra(DjToolsStore.ARG_SCROLL_TO_PRECUEING, true));
        View scrollView = scrolled.findViewById(R.id.store_dj_tools_scrollview);
        int contentHeight = ((android.view.ViewGroup) scrollView).getChildAt(0).getHeight();
        int precueing = scrolled.findViewById(R.id.store_dj_tools_precueing).getTop();
        // The expected scroll is the item's top clamped to the largest possible scroll. With a top
        // of 1200, content 1500 tall and a viewport of 800, the largest scroll is 700, so 700 is
        // expected; with a top of 400 it is 400.
        assertEquals(Math.min(precueing, contentHeight - scrollView.getHeight()), scrollView.getScrollY());
    }

    /** Types the code and presses done, then waits for the answer. */
    private static void redeem(StoreActivity activity, String code) throws InterruptedException {
        EditText field = activity.findViewById(R.id.promo_edit_text);
        field.setText(code);
        // The done action submits the code, and the progress view is expected to show while the
        // request runs.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        View progress = activity.findViewById(R.id.promo_progress);
        // This polls for up to 100 rounds of 50 ms, about 5 s, and idles each round so the answer
        // posted back to the main thread is handled. If the progress never shows, the loop ends at
        // once. If it is still visible after 5 s, the method returns anyway and the next
        // assertions fail.
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void promoCodesUnlockWhatTheApiAnswers() throws Exception {
        // MockWebServer serves queued answers first in, first out, whatever the path. So these
        // answer UNKNOWN, SKIN and FULL, in that order.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("{\"sku\": \"com.studio.advancemusic.editor.skin.diamond\"}"));
        server.enqueue(new MockResponse().setBody("{\"sku\": \"com.studio.advancemusic.editor.fullversion\"}"));
        server.start();
        // The endpoint is set before the activity is opened, so it is in place whenever the store
        // reads it.
        System.setProperty("promo.api.endpoint", "http://" + server.getHostName() + ":" + server.getPort());
        StoreActivity activity = open(new Intent());
        ProductManager products = EdjingApp.getInstance(activity).getAppComponent().getProductManager();
        openPromoCode(activity);
        EditText field = activity.findViewById(R.id.promo_edit_text);

        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.promo_hint_error_no_code), field.getHint().toString());
        // The keyboard's "go" key comes with no key event.
        field.onEditorAction(EditorInfo.IME_ACTION_GO);
        // An empty code with done, or with go, shows a hint and sends nothing. The count of zero
        // proves that neither action reached the server.
        assertEquals(0, server.getRequestCount());

        redeem(activity, "UNKNOWN");
        // takeRequest gives the oldest recorded request, and its path shows the code appended
        // after /promocode/.
        assertEquals("/promocode/UNKNOWN", server.takeRequest().getPath());
        assertEquals(activity.getString(R.string.promo_hint_invalid_promo_code), field.getHint().toString());
        assertEquals("", field.getText().toString());
        // A 404 leaves the field visible, clears it and swaps its hint for the invalid-code
        // message.
        assertEquals(View.VISIBLE, field.getVisibility());

        redeem(activity, "SKIN");
        assertEquals(List.of("Code accepted"), content(activity));
        assertTrue(products.isOwned("skin.diamond"));
        // Owning the diamond skin does not unlock the app.
        assertFalse(ProductManager.isUnlockedFor(activity.getApplication()));
        // Popping the back stack returns to the store tab, which now lists the skin as owned.
        activity.getFragmentManager().popBackStackImmediate();
        assertTrue(content(activity).containsAll(List.of("Get it for free", "diamond: owned")));

        openPromoCode(activity);
        redeem(activity, "FULL");
        assertEquals(List.of("Code accepted"), content(activity));
        assertTrue(ProductManager.isUnlockedFor(activity.getApplication()));
        assertTrue(products.isOwned("fullversion"));
        // The ads manager is built through the factory from the application and cast to a_2. Once
        // the full version is owned, its placements must be empty.
        a_2 ads = (a_2) AdsModuleProvideFactory.create(new AdsModule(), activity::getApplication).get();
        assertTrue(ads.getPlacements().isEmpty());
        activity.getFragmentManager().popBackStackImmediate();
        List<String> texts = content(activity);
        // With the full version, the tab's first text becomes the full-version string and the free
        // offer disappears.
        assertEquals(activity.getString(R.string.store_dj_tools_full_version), texts.get(0));
        assertFalse(texts.contains("Get it for free"));
    }
}

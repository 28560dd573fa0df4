package com.edjing.core.activities.automix;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.djit.android.sdk.soundsystem.library.deck.SSDeck;

import java.io.File;

/**
 * Stand-in for the maker's automix screen (not served): the screen's base, built in code. It
 * shows a cover (b) over a background (a), the decks area (A) with one button per deck whose tap
 * calls h(deckId), the deck views n and m, the timeline l_2, the meter r_2 and a play button whose
 * tap starts automix playback (deck 0 plays the queue's current track) and calls n(). m() is its
 * skin hook, called on start; q is the automix queue and a(track, deckId) shows a track on a deck.
 */
public abstract class AutomixActivity extends AppCompatActivity {

    /** Told whether automix may start now (a()) or not (b()). */
    public interface a_2 {
        void a();

        void b();
    }

    protected View a;
    protected ImageView b;
    protected View A;
    protected int v;
    protected int G;
    protected int H;
    protected AutomixDecksView n;
    protected AutomixDecksView m;
    protected AutomixTimelineView l_2;
    protected AutomixMeterView r_2;
    protected final AutomixQueue q = new AutomixQueue();
    protected final Button[] deckButtons = new Button[2];

    /** Automix may always start at once here: true, and the callback is not used. */
    public static boolean a(AppCompatActivity activity, a_2 callback) {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        a = root;
        b = new ImageView(this);
        root.addView(b, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout decks = new LinearLayout(this);
        A = decks;
        for (int i = 0; i < 2; i++) {
            final int deckId = i;
            deckButtons[i] = new Button(this);
            deckButtons[i].setOnClickListener(view -> h(deckId));
            decks.addView(deckButtons[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(decks);
        n = new AutomixDecksView(this);
        m = new AutomixDecksView(this);
        l_2 = new AutomixTimelineView(this);
        r_2 = new AutomixMeterView(this);
        root.addView(n);
        root.addView(m);
        root.addView(l_2);
        root.addView(r_2);
        Button play = new Button(this);
        play.setText("Play automix");
        play.setOnClickListener(view -> {
            SSDeck.getInstance().getDeckControllersForId(0).get(0).play();
            n();
        });
        root.addView(play);
        setContentView(root);
        a(null, 0);
        a(null, 1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        m();
    }

    /** Skin hook: the screen's colours are (re)applied here. */
    protected void m() {
    }

    /** A deck was tapped. */
    protected void h(int deckId) {
    }

    /** Automix playback started. */
    protected void n() {
    }

    /** The library screen. */
    protected abstract Class g();

    /** The screen to go back to. */
    protected abstract Intent o();

    /** Shows the track on the deck's button, or the deck's name without one. */
    protected void a(String track, int deckId) {
        deckButtons[deckId].setText(track != null ? new File(track).getName() : deckId == 0 ? "Deck A" : "Deck B");
    }
}

/*
 * Opens and skins the Automix screen on top of the AutomixActivity base class. startAutomix checks
 * recording and the base class gate before launching. onCreate sets up a ScreenRefresher on KitKat
 * and later, records the start time and requests injection. The m() hook then reads the
 * SkinManager palette and colours the views and both decks. The remaining overrides send deck
 * library requests to FreeLibraryActivity, start PlaybackServiceApp, and return the library class
 * and the loading intent to the base class.
 */
package com.studio.advancemusic.editor.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.build.gate.Regex;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntable;
import com.djit.android.sdk.soundsystem.library.turntable.SSTurntableController;
import com.edjing.core.activities.automix.AutomixActivity;
import com.edjing.core.i.h_2;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.config.EdjingApp;
import com.studio.advancemusic.editor.library.FreeLibraryActivity;
import com.studio.advancemusic.editor.services.PlaybackServiceApp;
import com.studio.advancemusic.editor.ui.screen.ScreenRefresher;
import com.studio.advancemusic.editor.v6.skin.SkinManager;
import com.studio.advancemusic.editor.v6.skin.SkinPalette;

/**
 * Activity which manages the Automix.
 */
public class AutomixActivityApp extends AutomixActivity implements com.edjing.core.i.a_2.g_2 {

	/**
	 * Handler.
	 */
	public Handler handler = new Handler();

	/**
	 * Wall-clock milliseconds captured in onCreate.
	 */
	public long startTime;

	/**
	 * Created only on KitKat and later, so every use sits behind the same SDK check; on older
	 * devices it stays null.
	 */
	private ScreenRefresher screenRefresher;

	/**
	 * Read in m() for the palette, so it must be set before the base class calls m().
	 */
	SkinManager skinManager;

	/**
	 * Start automix activity.
	 * @param activity activité appelante
	 */
	public static void startAutomix(final AppCompatActivity activity) {
		h_2 restrictionManager = h_2.a(activity);
		// Only the first turntable controller is checked for recording.
		SSTurntableController turntable = SSTurntable.getInstance().getTurntableControllers().get(0);
		if (turntable != null && turntable.isRecording()) {
			// When that deck is recording and restrictionManager.c() returns true, a toast is
			// shown and the method returns without opening Automix.
			if (restrictionManager.c()) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getResources().getString(R.string.copyright_restriction_message_start_automix_when_recording),
						Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// If AutomixActivity.a returns true, the screen opens at once. Otherwise it opens only if
		// the callback's a() runs later, which first sets com.edjing.core.i.a_2.a to true. b()
		// leaves the screen closed.
		if (AutomixActivity.a(activity, new a_2() {
			@Override
			public void a() {
				com.edjing.core.i.a_2.a = true;
				Intent automixIntent = new Intent(activity, AutomixActivityApp.class);
				activity.startActivity(automixIntent);
			}

			@Override
			public void b() {
                /* Nothing to do */
			}
		})) {
			activity.startActivity(new Intent(activity, AutomixActivityApp.class));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Regex.loadAndShow("loadAndShow_auto_mixer", this);

		// init screen refresher
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The listener acts only when canScreenTimeout is true. It then posts
			// screenRefresher.refresh() on handler to run 1000 ms later.
			screenRefresher = new ScreenRefresher(this, 3, 2,
					new ScreenRefresher.ScreenRefreshListener() {
						@Override
						public void onScreenTimeoutChanged(boolean canScreenTimeout) {
							if (canScreenTimeout) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										screenRefresher.refresh();
									}
								}, 1000L);
							}
						}
					});
		}

		startTime = System.currentTimeMillis();

		injectComponents(EdjingApp.getInstance(this).getAppComponent());
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Same SDK guard as in onCreate; without it screenRefresher would be null on older
		// devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			screenRefresher.refresh();
		}
	}

	protected void injectComponents(AppComponent appComponent) {
		((EdjingApp) getApplicationContext()).getAppComponent().injectAutomix(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// A refresh posted just before the screen closed would otherwise run after it.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void m() {
		super.m();

        /* SKIN */
		SkinPalette palette = skinManager.getPalette();
		applySkin(palette);
	}

	private void applySkin(SkinPalette palette) {
		// palette.getResource maps a numeric entry to a resource id. That id is either set as a
		// background or resolved to a colour with getColor. Entry 801 feeds both a's background
		// and the colour v.
		Resources res = getResources();

		/* background */
		a.setBackgroundResource(palette.getResource(801));
		v = res.getColor(palette.getResource(801));
		// Both calls use DARKEN, and setColorFilter replaces the previous filter, so v is the
		// filter left in effect.
		b.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.DARKEN);
		b.setColorFilter(v, PorterDuff.Mode.DARKEN);
		// DECK A
		A.setBackgroundResource(palette.getResource(805));
		// Deck A takes its colour from entry 803 but its background from 805. The same colour G
		// goes to n, m and l_2, and Deck B does the same with entry 804 into H.
		G = res.getColor(palette.getResource(803));
		n.setColorDeckA(G);
		m.setColorDeckA(G);
		l_2.setDeckAColor(G);
		// DECK B
		H = res.getColor(palette.getResource(804));
		n.setColorDeckB(H);
		m.setColorDeckB(H);
		l_2.setDeckBColor(H);

		a(q.f(), 0);

		// The right-side frequency colours use entries 104 to 106 and the left side uses 101 to
		// 103. Each progress limit reuses its side's high-frequency colour (106 and 103).
		r_2.setRightLowFreqColor(res.getColor(palette.getResource(104)));
		r_2.setRightMedFreqColor(res.getColor(palette.getResource(105)));
		r_2.setRightHighFreqColor(res.getColor(palette.getResource(106)));
		r_2.setRightProgressLimitColor(res.getColor(palette.getResource(106)));

		r_2.setLeftLowFreqColor(res.getColor(palette.getResource(101)));
		r_2.setLeftMedFreqColor(res.getColor(palette.getResource(102)));
		r_2.setLeftHighFreqColor(res.getColor(palette.getResource(103)));
		r_2.setLeftProgressLimitColor(res.getColor(palette.getResource(103)));
	}

    @Override
    protected void h(int deckId) {
        super.h(deckId);

        // After the base handling, the library for that deck opens in FreeLibraryActivity, the
        // same class g() returns.
        FreeLibraryActivity.startForDeck(this, deckId);
    }

    @Override
    protected void n() {
        super.n();
        // Starts PlaybackServiceApp with the application context after the base n() work.
        PlaybackServiceApp.start(getApplicationContext());
    }

    @Override
    protected Class g() {
        return FreeLibraryActivity.class;
    }

    @Override
    protected Intent o() {
        // Each call builds a new intent for LoadingActivity.
        return new Intent(this, LoadingActivity.class);
    }
}

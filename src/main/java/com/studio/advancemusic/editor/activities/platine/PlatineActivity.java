/*
 * Builds the two-deck main screen. After inflating its layout, it places a sampler view and an fx
 * panel into each deck's containers. The four fields are left to the component that setAppConfig
 * hands this activity to.
 */
package com.studio.advancemusic.editor.activities.platine;

import android.os.Bundle;
import android.view.ViewGroup;

import com.djit.android.sdk.core.SdkManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.R;
import com.studio.advancemusic.editor.activities.base.SdkTrackedActivity;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.v6.fx.FxPanelView;
import com.studio.advancemusic.editor.v6.sampler.SamplerContainerView;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

/**
 * The main screen: for deck A and deck B, that deck's sampler and fx panel.
 */
public class PlatineActivity extends SdkTrackedActivity {
  SkinManager skinManager;

  AppInvitesManager appInvitesManager;

  SdkManager sdkManager;

  Tracker tracker;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_platine);
    // Deck ids 0 and 1 go to both of a deck's views, so each view is tied to its own deck.
    addDeck(0, R.id.platine_sampler_deck_a, R.id.platine_fx_deck_a);
    addDeck(1, R.id.platine_sampler_deck_b, R.id.platine_fx_deck_b);
  }

  /**
   * Each id must name a ViewGroup in activity_platine, or the cast throws. Views are appended, so
   * a second call for the same containers adds a second pair.
   */
  private void addDeck(int deckId, int samplerContainerId, int fxContainerId) {
    ((ViewGroup) findViewById(samplerContainerId)).addView(new SamplerContainerView(this, deckId));
    ((ViewGroup) findViewById(fxContainerId)).addView(new FxPanelView(this, deckId));
  }

  @Override
  protected void setAppConfig(AppComponent appComponent) {
    // Builds a per-screen component on top of the app component and injects this activity into it.
    PlatineComponentImpl.builder().setEdjingAppComponent(appComponent).build().inject(this);
  }
}

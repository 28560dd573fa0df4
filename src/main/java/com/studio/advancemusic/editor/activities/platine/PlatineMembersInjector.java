package com.studio.advancemusic.editor.activities.platine;

import com.djit.android.sdk.core.SdkManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.activities.base.SdkTrackedActivity;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

/**
 * Sets the four PlatineActivity fields from their providers, after the superInjector has run on
 * the same instance.
 */
public final class PlatineMembersInjector implements b.b_2<PlatineActivity> {
  private final b.b_2<SdkTrackedActivity> superInjector;

  private final javax.a.a_2<SkinManager> skinProvider;

  private final javax.a.a_2<AppInvitesManager> appInvitesManagerProvider;

  private final javax.a.a_2<SdkManager> sdkProvider;

  private final javax.a.a_2<Tracker> trackerProvider;

  public  PlatineMembersInjector(
      b.b_2<SdkTrackedActivity> superInjector,
      javax.a.a_2<SkinManager> skinProvider,
      javax.a.a_2<AppInvitesManager> appInvitesManagerProvider,
      javax.a.a_2<SdkManager> sdkProvider,
      javax.a.a_2<Tracker> trackerProvider) {
    assert superInjector != null;
    this.superInjector = superInjector;
    assert skinProvider != null;
    this.skinProvider = skinProvider;
    assert appInvitesManagerProvider != null;
    this.appInvitesManagerProvider = appInvitesManagerProvider;
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void a(PlatineActivity instance) {
    // Checked even when assertions are disabled, and before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.a(instance);
    // Fields are set in this order. If a provider throws, the fields before it stay set and the
    // rest keep their previous values.
    instance.skinManager = skinProvider.b();
    instance.appInvitesManager = appInvitesManagerProvider.b();
    instance.sdkManager = sdkProvider.b();
    instance.tracker = trackerProvider.b();
  }

  public static b.b_2<PlatineActivity> create(
      b.b_2<SdkTrackedActivity> superInjector,
      javax.a.a_2<SkinManager> skinProvider,
      javax.a.a_2<AppInvitesManager> appInvitesManagerProvider,
      javax.a.a_2<SdkManager> sdkProvider,
      javax.a.a_2<Tracker> trackerProvider) {
    return
        new PlatineMembersInjector(
            superInjector, skinProvider, appInvitesManagerProvider, sdkProvider, trackerProvider);
  }
}

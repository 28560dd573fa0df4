/*
 * Fills a PlatineActivity's dependency fields from four providers after letting the parent-class
 * injector run. The component creates it through create and calls injectMembers on an activity
 * instance. Fields are assigned directly, so they must stay visible within this package. The
 * assert checks in the constructor only run when assertions are enabled. A null provider otherwise
 * shows up later, as a NullPointerException during injection.
 */
package com.studio.advancemusic.editor.activities.platine;

import com.djit.android.sdk.core.SdkManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.activities.base.SdkTrackedActivity;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

public final class PlatineMembersInjector implements dagger.MembersInjector<PlatineActivity> {
  private final dagger.MembersInjector<SdkTrackedActivity> superInjector;

  private final javax.inject.Provider<SkinManager> skinProvider;

  private final javax.inject.Provider<AppInvitesManager> appInvitesManagerProvider;

  private final javax.inject.Provider<SdkManager> sdkProvider;

  private final javax.inject.Provider<Tracker> trackerProvider;

  public  PlatineMembersInjector(
      dagger.MembersInjector<SdkTrackedActivity> superInjector,
      javax.inject.Provider<SkinManager> skinProvider,
      javax.inject.Provider<AppInvitesManager> appInvitesManagerProvider,
      javax.inject.Provider<SdkManager> sdkProvider,
      javax.inject.Provider<Tracker> trackerProvider) {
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
  public void injectMembers(PlatineActivity instance) {
    // Injecting into null is an error, not a no-op.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are filled first, so the subclass's values are set last.
    superInjector.injectMembers(instance);
    // One get per field on each injection; whether instances are shared depends on the providers
    // passed in.
    instance.skinManager = skinProvider.get();
    instance.appInvitesManager = appInvitesManagerProvider.get();
    instance.sdkManager = sdkProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; PlatineComponentImpl uses it with a
   * no-op parent injector.
   */
  public static dagger.MembersInjector<PlatineActivity> create(
      dagger.MembersInjector<SdkTrackedActivity> superInjector,
      javax.inject.Provider<SkinManager> skinProvider,
      javax.inject.Provider<AppInvitesManager> appInvitesManagerProvider,
      javax.inject.Provider<SdkManager> sdkProvider,
      javax.inject.Provider<Tracker> trackerProvider) {
    return
        new PlatineMembersInjector(
            superInjector, skinProvider, appInvitesManagerProvider, sdkProvider, trackerProvider);
  }
}

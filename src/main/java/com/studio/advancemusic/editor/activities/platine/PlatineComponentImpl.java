/*
 * Wires the app-level component into a PlatineActivity. The builder must be given the app
 * component before build. initialize then wraps four of its getters as providers and chains them
 * into a PlatineMembersInjector. The order of calls is builder, then setEdjingAppComponent, then
 * build, then inject. Each provider calls back into the app component on every get and refuses
 * null results. As a result, a missing dependency surfaces as a NullPointerException at inject
 * time rather than at build time.
 */
package com.studio.advancemusic.editor.activities.platine;

import com.djit.android.sdk.core.SdkManager;
import com.md.android.smg.analytics.Tracker;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;
import com.studio.advancemusic.editor.config.AppComponent;
import com.studio.advancemusic.editor.v6.skin.SkinManager;

public final class PlatineComponentImpl implements PlatineComponent {
  private javax.inject.Provider<SkinManager> skinProvider;

  private javax.inject.Provider<AppInvitesManager> appInvitesManagerProvider;

  private javax.inject.Provider<SdkManager> sdkProvider;

  private javax.inject.Provider<Tracker> trackerProvider;

  private dagger.MembersInjector<PlatineActivity> activityInjector;

  /**
   * Only reachable through PlatineComponentBuilder.build, which has already checked that the app
   * component is set.
   */
  private PlatineComponentImpl(PlatineComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PlatineComponentBuilder builder() {
    return new PlatineComponentBuilder();
  }

  /**
   * Each factory copies the app component reference when it is created, so later changes to the
   * builder do not affect this component.
   */
  private void initialize(final PlatineComponentBuilder builder) {
    this.skinProvider =
        new dagger.internal.Factory<SkinManager>() {
          // No caching: each get asks the app component again, and the app component decides
          // whether a shared instance is returned.
          private final AppComponent appComponent = builder.edjingAppComponent;

          @Override
          public SkinManager get() {
            SkinManager skinManager = appComponent.getSkinManager();
            if (skinManager == null) {
              // The app component contract forbids null, so a null here fails the injection
              // immediately instead of leaving an unset field in the activity.
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return skinManager;
          }
        };
    this.appInvitesManagerProvider =
        new dagger.internal.Factory<AppInvitesManager>() {
          private final AppComponent appComponent = builder.edjingAppComponent;

          @Override
          public AppInvitesManager get() {
            AppInvitesManager appInvitesManager = appComponent.getAppInvitesManager();
            if (appInvitesManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return appInvitesManager;
          }
        };
    this.sdkProvider =
        new dagger.internal.Factory<SdkManager>() {
          private final AppComponent appComponent = builder.edjingAppComponent;

          @Override
          public SdkManager get() {
            // The SdkManager is taken from getMixerManager on the app component.
            SdkManager sdkManager = appComponent.getMixerManager();
            if (sdkManager == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return sdkManager;
          }
        };
    this.trackerProvider =
        new dagger.internal.Factory<Tracker>() {
          private final AppComponent appComponent = builder.edjingAppComponent;

          @Override
          public Tracker get() {
            Tracker tracker = appComponent.getTracker();
            if (tracker == null) {
              throw new NullPointerException("Cannot return null from a non-@Nullable component method");
            }
            return tracker;
          }
        };
    // The parent injector is a no-op, so only the four fields declared for PlatineActivity are
    // filled.
    this.activityInjector =
        PlatineMembersInjector.create(
            dagger.internal.MembersInjectors.noOp(),
            skinProvider,
            appInvitesManagerProvider,
            sdkProvider,
            trackerProvider);
  }

  @Override
  public void inject(PlatineActivity platineActivity) {
    // Each call injects again and re-reads all four providers.
    activityInjector.injectMembers(platineActivity);
  }

  public static final class PlatineComponentBuilder {
    private PlatineModule platineModule;

    private AppComponent edjingAppComponent;

    private PlatineComponentBuilder() {
    }

    /**
     * Fails with IllegalStateException when setEdjingAppComponent was never called.
     */
    public PlatineComponent build() {
      if (platineModule == null) {
      this.platineModule = new PlatineModule();
      }
      if (edjingAppComponent == null) {
        throw new IllegalStateException("edjingAppComponent must be set");
      }
      return new PlatineComponentImpl(this);
    }

    /**
     * Null is rejected here, at the point of the call, rather than later in build; returns the
     * builder so calls can be chained.
     */
    public PlatineComponentBuilder setEdjingAppComponent(AppComponent edjingAppComponent) {
      if (edjingAppComponent == null) {
        throw new NullPointerException("edjingAppComponent");
      }
      this.edjingAppComponent = edjingAppComponent;
      return this;
    }
  }
}

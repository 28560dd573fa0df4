/*
 * Holds a parent members injector for ConfiguredActivity and a provider of AppInvitesManager, and
 * asserts that both are non-null when it is constructed. The static create factory accepts raw
 * MembersInjector and Provider types and passes them on to the typed constructor.
 */
package com.studio.advancemusic.editor.activities;

import com.studio.advancemusic.editor.activities.base.ConfiguredActivity;
import com.studio.advancemusic.editor.appinvite.AppInvitesManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AppInvitesMembersInjector implements MembersInjector {
  private final MembersInjector<ConfiguredActivity> parentInjector;
  private final Provider<AppInvitesManager> appInvitesManagerProvider;

  public AppInvitesMembersInjector(MembersInjector<ConfiguredActivity> parentInjector,
      Provider<AppInvitesManager> appInvitesManagerProvider) {
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert appInvitesManagerProvider != null;
    this.appInvitesManagerProvider = appInvitesManagerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
  }

  public static MembersInjector create(
      MembersInjector parentInjector,
      Provider appInvitesManagerProvider) {
    return new AppInvitesMembersInjector(parentInjector, appInvitesManagerProvider);
  }
}

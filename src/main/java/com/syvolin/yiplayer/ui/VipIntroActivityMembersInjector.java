/*
 * Sets the user source field of a VipIntroActivity. injectMembers takes one value per call from
 * the constructor's Provider and writes it through the static setter.
 */
package com.syvolin.yiplayer.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;

public final class VipIntroActivityMembersInjector
    implements MembersInjector<VipIntroActivity> {
  public final Provider<AppState> userDataSourceProvider;

  public VipIntroActivityMembersInjector(Provider<AppState> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<VipIntroActivity> create(
      Provider<AppState> userDataSourceProvider) {
    return new VipIntroActivityMembersInjector(userDataSourceProvider);
  }

  /**
   * Static, so the field can be set without an injector. The value is stored directly and null is
   * accepted.
   */
  public static void setUserDataSource(VipIntroActivity instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }

  @Override
  public void injectMembers(VipIntroActivity instance) {
    setUserDataSource(instance, userDataSourceProvider.get());
  }
}

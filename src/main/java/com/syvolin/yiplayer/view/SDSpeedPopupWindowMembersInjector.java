/*
 * Gives an SDSpeedPopupWindow its AppState. injectMembers takes one value from the stored provider
 * on each call and assigns it to the window's userDataSource field through the static setter. That
 * setter can also be called directly with any value.
 */
package com.syvolin.yiplayer.view;

import app.rx.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SDSpeedPopupWindowMembersInjector implements MembersInjector<SDSpeedPopupWindow> {
  public final Provider<AppState> userDataSourceProvider;

  public SDSpeedPopupWindowMembersInjector(Provider<AppState> userDataSourceProvider) {
    this.userDataSourceProvider = userDataSourceProvider;
  }

  public static MembersInjector<SDSpeedPopupWindow> create(
      Provider<AppState> userDataSourceProvider) {
    return new SDSpeedPopupWindowMembersInjector(userDataSourceProvider);
  }

  @Override
  public void injectMembers(SDSpeedPopupWindow instance) {
    injectUserDataSource(instance, userDataSourceProvider.get());
  }

  public static void injectUserDataSource(SDSpeedPopupWindow instance, AppState userDataSource) {
    instance.userDataSource = userDataSource;
  }
}

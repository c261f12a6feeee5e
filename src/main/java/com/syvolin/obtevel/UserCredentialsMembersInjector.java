/*
 * Sets the userDataSource field of a UserCredentials from a Dagger provider of AppState.
 * injectMembers fetches one value per call and passes it to the static setter, replacing whatever
 * the constructor stored.
 */
package com.syvolin.obtevel;

import app.rx.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCredentialsMembersInjector implements MembersInjector<UserCredentials> {
  public final Provider<AppState> userdataProvider;

  public UserCredentialsMembersInjector(Provider<AppState> userdataProvider) {
    this.userdataProvider = userdataProvider;
  }

  public static MembersInjector<UserCredentials> create(Provider<AppState> userdataProvider) {
    return new UserCredentialsMembersInjector(userdataProvider);
  }

  @Override
  public void injectMembers(UserCredentials instance) {
    injectUserDataSource(instance, userdataProvider.get());
  }

  public static void injectUserDataSource(UserCredentials instance, AppState userdata) {
    instance.userDataSource = userdata;
  }
}

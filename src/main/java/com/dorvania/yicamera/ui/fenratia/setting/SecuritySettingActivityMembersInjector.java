/*
 * Gives an existing SecuritySettingActivity its ViewModelFactory: injectMembers fetches a factory
 * from the stored provider and hands it to BaseActivityMembersInjector.injectViewModelFactory
 * together with the activity.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecuritySettingActivityMembersInjector implements MembersInjector<SecuritySettingActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SecuritySettingActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Stores the provider without calling it; nothing is fetched until injection.
   */
  public static MembersInjector<SecuritySettingActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SecuritySettingActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SecuritySettingActivity instance) {
    // Asking the provider here, per call, means each activity gets the value current at injection
    // time.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

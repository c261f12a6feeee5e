/*
 * Gives an AlarmPermitActivity that already exists its ViewModelFactory by fetching one from the
 * stored provider and passing both to BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmPermitActivityMembersInjector implements MembersInjector<AlarmPermitActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlarmPermitActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the provider; no factory is fetched until injectMembers runs.
   */
  public static MembersInjector<AlarmPermitActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlarmPermitActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlarmPermitActivity instance) {
    // The factory is fetched on each injection, never cached here.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dj.g_2;

import javax.inject.Provider;

public final class AlarmPermitActivityMembersInjector implements g_2<AlarmPermitActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AlarmPermitActivityMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static g_2<AlarmPermitActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AlarmPermitActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AlarmPermitActivity instance) {
    // Each call fetches the factory from the provider again, so repeated injections never reuse a
    // value stored by this class.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

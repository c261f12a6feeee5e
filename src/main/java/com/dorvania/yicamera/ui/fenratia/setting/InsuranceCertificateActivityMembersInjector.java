/*
 * Supplies an InsuranceCertificateActivity that already exists with its ViewModelFactory; the
 * stored provider is asked for a factory only inside injectMembers, which passes it to
 * BaseActivityMembersInjector.injectViewModelFactory.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsuranceCertificateActivityMembersInjector implements MembersInjector<InsuranceCertificateActivity> {
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InsuranceCertificateActivityMembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Wraps the provider in a new injector; the provider itself is not called until injectMembers.
   */
  public static MembersInjector<InsuranceCertificateActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InsuranceCertificateActivityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InsuranceCertificateActivity instance) {
    // A fresh get() per call means the activity receives whatever the provider yields at injection
    // time, not at creation time.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

/*
 * Uses a provider held from construction to fetch a view model factory at injection time, and
 * passes it to the shared base-activity helper. The provider is never called outside
 * injectMembers, so creating this injector resolves nothing, and each activity injected triggers
 * its own lookup.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.base.BaseActivityMembersInjector;
import com.dorvania.yicamera.di.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Gives FenraTiaSetupFinishedActivity its view model factory; the activity receives no other
 * member from this class.
 */
public final class FenraTiaSetupFinishedActivityInjector
    implements MembersInjector<FenraTiaSetupFinishedActivity> {
  /**
   * Final and assigned only in the constructor.
   */
  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public FenraTiaSetupFinishedActivityInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static shortcut that does exactly what the constructor does.
   */
  public static MembersInjector<FenraTiaSetupFinishedActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FenraTiaSetupFinishedActivityInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FenraTiaSetupFinishedActivity instance) {
    // The assignment happens in the shared helper; this method only supplies the instance and the
    // factory value.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}

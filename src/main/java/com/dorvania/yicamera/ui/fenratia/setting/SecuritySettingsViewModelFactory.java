/*
 * Creates SecuritySettingsViewModel objects in a fixed order: get() first constructs one from the
 * repository provider through newInstance, then sets its error manager with
 * ViewModelInjector.injectErrorManager, then returns it. Both providers come in at construction
 * and are asked again on every get().
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class SecuritySettingsViewModelFactory implements Factory<SecuritySettingsViewModel> {
  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public SecuritySettingsViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static SecuritySettingsViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new SecuritySettingsViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Supplies only the repository; without the following injectErrorManager step, a view model made
   * here has no error manager set by this code.
   */
  public static SecuritySettingsViewModel newInstance(DataRepository dataRepository) {
    return new SecuritySettingsViewModel(dataRepository);
  }

  @Override
  public SecuritySettingsViewModel get() {
    SecuritySettingsViewModel instance = newInstance(dataRepositoryProvider.get());
    // Must come after newInstance, since the error manager is set on an instance that already
    // exists; each get() does this once for its new object.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

/*
 * Builds DisarmSettingsViewModel instances: get() constructs one with a repository from its
 * provider and then sets the error manager through the shared view model helper. The static
 * createViewModel builds one from a repository alone and leaves the error manager unset, so the
 * caller has to add it, for example with DisarmSettingsViewModelInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class DisarmSettingsViewModelFactory
    implements Factory<DisarmSettingsViewModel> {
  /**
   * Read each time get() runs, so each view model receives the provider's current repository.
   */
  public final Provider<DataRepository> dataRepositoryProvider;

  /**
   * Read only in get(), after the view model already exists.
   */
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public DisarmSettingsViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Same as the constructor; both providers are stored and neither is called yet.
   */
  public static DisarmSettingsViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new DisarmSettingsViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Builds the view model with no error manager; only get() fills that in.
   */
  public static DisarmSettingsViewModel createViewModel(DataRepository dataRepository) {
    return new DisarmSettingsViewModel(dataRepository);
  }

  @Override
  public DisarmSettingsViewModel get() {
    // A new view model is built on every call; nothing is cached here.
    DisarmSettingsViewModel instance = new DisarmSettingsViewModel(
        dataRepositoryProvider.get());
    // Runs after construction, because the error manager is set on an existing instance and not
    // passed to the constructor.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

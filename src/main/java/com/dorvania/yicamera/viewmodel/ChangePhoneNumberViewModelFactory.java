package com.dorvania.yicamera.viewmodel;

import com.dorvania.yicamera.data.DataRepository;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class ChangePhoneNumberViewModelFactory implements Factory<ChangePhoneNumberViewModel> {
  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public ChangePhoneNumberViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static ChangePhoneNumberViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new ChangePhoneNumberViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Takes only the repository. The error manager is not a constructor argument and has to be
   * injected afterwards.
   */
  public static ChangePhoneNumberViewModel newInstance(DataRepository dataRepository) {
    return new ChangePhoneNumberViewModel(dataRepository);
  }

  @Override
  public ChangePhoneNumberViewModel get() {
    ChangePhoneNumberViewModel instance = newInstance(dataRepositoryProvider.get());
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

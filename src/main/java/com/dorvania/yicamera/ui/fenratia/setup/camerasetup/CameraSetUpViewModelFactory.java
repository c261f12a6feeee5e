/*
 * Builds CameraSetUpViewModel objects: get() constructs one with a repository from its provider
 * via newInstance, then sets the error manager through ViewModelInjector.injectErrorManager, and
 * returns it. The two providers are held from construction and each is asked once per get().
 */
package com.dorvania.yicamera.ui.fenratia.setup.camerasetup;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class CameraSetUpViewModelFactory implements Factory<CameraSetUpViewModel> {
  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public CameraSetUpViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static CameraSetUpViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new CameraSetUpViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Passes only the repository; callers using this directly skip the error-manager step and have
   * to inject it themselves.
   */
  public static CameraSetUpViewModel newInstance(DataRepository dataRepository) {
    return new CameraSetUpViewModel(dataRepository);
  }

  @Override
  public CameraSetUpViewModel get() {
    CameraSetUpViewModel instance = newInstance(dataRepositoryProvider.get());
    // Follows construction because the error manager goes onto the finished instance; every get()
    // creates and injects a new view model.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

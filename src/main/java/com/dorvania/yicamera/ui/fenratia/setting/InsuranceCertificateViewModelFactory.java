/*
 * Produces InsuranceCertificateViewModel objects: get() builds one with a repository from its
 * provider, then fills in the error manager through ViewModelInjector.injectErrorManager, and
 * returns it. The two providers are held from construction and each is asked once per get() call.
 */
package com.dorvania.yicamera.ui.fenratia.setting;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class InsuranceCertificateViewModelFactory implements Factory<InsuranceCertificateViewModel> {
  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public InsuranceCertificateViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static InsuranceCertificateViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new InsuranceCertificateViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Only the repository reaches the constructor; this method skips injectErrorManager, so direct
   * callers have to set the error manager themselves.
   */
  public static InsuranceCertificateViewModel newInstance(DataRepository dataRepository) {
    return new InsuranceCertificateViewModel(dataRepository);
  }

  @Override
  public InsuranceCertificateViewModel get() {
    // The new keyword inside newInstance makes every get() return a distinct view model.
    InsuranceCertificateViewModel instance = newInstance(dataRepositoryProvider.get());
    // Runs after the constructor returns, because the error manager is set on the finished
    // instance rather than passed to the constructor.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

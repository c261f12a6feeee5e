/*
 * Builds AcceptInvitationViewModel objects in two steps: get() constructs one from the repository
 * provider through newInstance, then sets its error manager through
 * ViewModelInjector.injectErrorManager before returning it. Both providers are stored at
 * construction and asked again on every get() call.
 */
package com.dorvania.yicamera.ui.fenratia.invitee;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import error.ErrorProviderImpl;

import javax.inject.Provider;

public final class AcceptInvitationViewModelFactory implements Factory<AcceptInvitationViewModel> {
  public final Provider<DataRepository> dataRepositoryProvider;

  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public AcceptInvitationViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  public static AcceptInvitationViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new AcceptInvitationViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Passes only the repository and makes no injectErrorManager call, so a caller using this
   * directly has to inject the error manager itself, as get() does next.
   */
  public static AcceptInvitationViewModel newInstance(DataRepository dataRepository) {
    return new AcceptInvitationViewModel(dataRepository);
  }

  @Override
  public AcceptInvitationViewModel get() {
    AcceptInvitationViewModel instance = newInstance(dataRepositoryProvider.get());
    // Has to follow construction, because the instance must exist before its error manager can be
    // set; each get() builds a new object, so this runs once per view model.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

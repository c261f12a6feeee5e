/*
 * Builds InviteHouseholdMemberViewModel instances in two steps: get() constructs one with a
 * repository from its provider, then sets the error manager through the shared view model helper.
 * createViewModel skips the second step and returns an instance with no error manager, which the
 * caller must supply separately, for example with InviteHouseholdMemberViewModelInjector.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.viewmodel.ViewModelInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import error.ErrorProviderImpl;

public final class InviteHouseholdMemberViewModelFactory
    implements Factory<InviteHouseholdMemberViewModel> {
  /**
   * Read on each get() call and passed straight to the view model constructor.
   */
  public final Provider<DataRepository> dataRepositoryProvider;

  /**
   * Used only after construction, because the error manager is set on the instance and not passed
   * to the constructor.
   */
  public final Provider<ErrorProviderImpl> errorManagerProvider;

  public InviteHouseholdMemberViewModelFactory(Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  /**
   * Stores both providers without calling them; nothing is resolved until get() runs.
   */
  public static InviteHouseholdMemberViewModelFactory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<ErrorProviderImpl> errorManagerProvider) {
    return new InviteHouseholdMemberViewModelFactory(dataRepositoryProvider, errorManagerProvider);
  }

  /**
   * Only the repository is set here; the error manager remains unset until a separate injection
   * step.
   */
  public static InviteHouseholdMemberViewModel createViewModel(DataRepository dataRepository) {
    return new InviteHouseholdMemberViewModel(dataRepository);
  }

  @Override
  public InviteHouseholdMemberViewModel get() {
    // Every call builds a new instance; no view model is reused between calls.
    InviteHouseholdMemberViewModel instance = new InviteHouseholdMemberViewModel(
        dataRepositoryProvider.get());
    // Must come after the constructor above, since it sets the error manager on the object that
    // the constructor returned.
    ViewModelInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }
}

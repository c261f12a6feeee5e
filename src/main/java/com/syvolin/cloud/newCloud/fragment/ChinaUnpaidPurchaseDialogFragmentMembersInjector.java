/*
 * Fills the appParams field of a ChinaUnpaidPurchaseDialogFragment. injectMembers asks the
 * provider for a value on every call and passes it to the static injectAppParams, which writes the
 * field directly and can be called on its own.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;

import di.AppParams;

import javax.inject.Provider;

public final class ChinaUnpaidPurchaseDialogFragmentMembersInjector implements MembersInjector<ChinaUnpaidPurchaseDialogFragment> {
  public final Provider<AppParams> appParamsProvider;

  public ChinaUnpaidPurchaseDialogFragmentMembersInjector(Provider<AppParams> appParamsProvider) {
    this.appParamsProvider = appParamsProvider;
  }

  public static MembersInjector<ChinaUnpaidPurchaseDialogFragment> create(
      Provider<AppParams> appParamsProvider) {
    return new ChinaUnpaidPurchaseDialogFragmentMembersInjector(appParamsProvider);
  }

  @Override
  public void injectMembers(ChinaUnpaidPurchaseDialogFragment instance) {
    // A fresh provider lookup on each call, so repeated injection overwrites the field.
    injectAppParams(instance, appParamsProvider.get());
  }

  public static void injectAppParams(ChinaUnpaidPurchaseDialogFragment instance,
      AppParams appParams) {
    instance.appParams = appParams;
  }
}

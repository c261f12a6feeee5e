/*
 * Sets the appParams field of a ChinaPurchaseDialogFragment. injectMembers fetches one AppParams
 * from the provider on each call and hands it to the static injectAppParams, which callers can
 * also use directly with a value they already hold.
 */
package com.syvolin.cloud.newCloud.fragment;

import dagger.MembersInjector;

import di.AppParams;

import javax.inject.Provider;

public final class ChinaPurchaseDialogFragmentMembersInjector implements MembersInjector<ChinaPurchaseDialogFragment> {
  public final Provider<AppParams> appParamsProvider;

  public ChinaPurchaseDialogFragmentMembersInjector(Provider<AppParams> appParamsProvider) {
    this.appParamsProvider = appParamsProvider;
  }

  public static MembersInjector<ChinaPurchaseDialogFragment> create(Provider<AppParams> appParamsProvider) {
    return new ChinaPurchaseDialogFragmentMembersInjector(appParamsProvider);
  }

  @Override
  public void injectMembers(ChinaPurchaseDialogFragment instance) {
    // get() runs once per injection; whether fragments share one AppParams depends on the
    // provider.
    injectAppParams(instance, appParamsProvider.get());
  }

  public static void injectAppParams(ChinaPurchaseDialogFragment instance, AppParams appParams) {
    instance.appParams = appParams;
  }
}

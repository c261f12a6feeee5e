package com.dorvania.yicamera.viewmodel;

import error.ErrorProviderImpl;

/**
 * Sets errorManager on a BaseViewModel after it is constructed. The field must stay reachable from
 * this class, because the static setter assigns it directly.
 */
public final class ViewModelInjector {

  private ViewModelInjector() {
  }

  public static void injectErrorManager(BaseViewModel instance, ErrorProviderImpl errorManager) {
    instance.errorManager = errorManager;
  }

  public static void injectViewModel(BaseViewModel instance, ErrorProviderImpl errorManager) {
    injectErrorManager(instance, errorManager);
  }
}

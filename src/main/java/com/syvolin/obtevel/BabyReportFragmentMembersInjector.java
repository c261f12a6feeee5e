/*
 * Fills three fields of a BabyReportFragment: the baby info manager, the app state stored as
 * userManager, and the camera service stored as deviceManager. The constructor keeps three
 * providers, and injectMembers reads each in turn and passes the value to its matching static
 * setter. The setters assign the fields directly with no null check, so a provider returning null
 * leaves that field null.
 */
package com.syvolin.obtevel;

import app.rx.AppState;
import app.rx.CameraService;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyReportFragmentMembersInjector implements MembersInjector<BabyReportFragment> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<AppState> userManagerProvider;

  /**
   * Supplies the CameraService that ends up in the fragment's deviceManager field.
   */
  public final Provider<CameraService> deviceManagerProvider;

  public BabyReportFragmentMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<AppState> userManagerProvider, Provider<CameraService> deviceManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<BabyReportFragment> create(
      Provider<BabyInfoManager> babyInfoManagerProvider, Provider<AppState> userManagerProvider,
      Provider<CameraService> deviceManagerProvider) {
    return new BabyReportFragmentMembersInjector(babyInfoManagerProvider, userManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyReportFragment instance) {
    injectMBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  /**
   * The setter name carries the field's m prefix, mBabyInfoManager, unlike the other setters here.
   */
  public static void injectMBabyInfoManager(BabyReportFragment instance,
      BabyInfoManager mBabyInfoManager) {
    instance.mBabyInfoManager = mBabyInfoManager;
  }

  public static void injectUserManager(BabyReportFragment instance, AppState userManager) {
    instance.userManager = userManager;
  }

  public static void injectDeviceManager(BabyReportFragment instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}

/*
 * Populates a BabyDiaryFragment's three dependency fields from the providers given to create or
 * the constructor. injectMembers resolves the BabyInfoManager, then the AppState, then the
 * CameraService provider, and passes each value to a static inject method that writes one field.
 * The same static methods let a caller set one field without going through the providers.
 */
package com.syvolin.obtevel.diary;

import com.syvolin.obtevel.babyinfo.BabyInfoManager;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.CameraService;
import dagger.MembersInjector;

public final class BabyDiaryFragmentMembersInjector
    implements MembersInjector<BabyDiaryFragment> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<AppState> userManagerProvider;

  public final Provider<CameraService> deviceManagerProvider;

  public BabyDiaryFragmentMembersInjector(
      Provider<BabyInfoManager> mBabyInfoManagerProvider,
      Provider<AppState> userManagerProvider,
      Provider<CameraService> deviceManagerProvider) {
    // The parameter's m prefix is dropped here, yet injectBabyInfoManager writes the fragment's
    // mBabyInfoManager field.
    babyInfoManagerProvider = mBabyInfoManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<BabyDiaryFragment> create(
      Provider<BabyInfoManager> mBabyInfoManagerProvider,
      Provider<AppState> userManagerProvider,
      Provider<CameraService> deviceManagerProvider) {
    return new BabyDiaryFragmentMembersInjector(
      mBabyInfoManagerProvider, userManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyDiaryFragment instance) {
    // Providers are asked in this order, so a get that throws leaves the later fields unassigned.
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDeviceManager(BabyDiaryFragment instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectBabyInfoManager(BabyDiaryFragment instance,
      BabyInfoManager mBabyInfoManager) {
    instance.mBabyInfoManager = mBabyInfoManager;
  }

  public static void injectUserManager(BabyDiaryFragment instance,
      AppState userManager) {
    // The AppState value goes into the fragment's userManager field.
    instance.userManager = userManager;
  }
}

/*
 * Populates the four dependency fields of a BabyDetailFragment: a BabyInfoManager, a
 * BabyVoiceManager, a CameraService and a CameraProvider. The providers are stored at
 * construction, and each injectMembers call resolves them one after another and passes each value
 * to its static inject method, which only assigns the field. Field names do not follow the types:
 * the CameraProvider goes into antsManager and the CameraService into deviceManager.
 */
package com.syvolin.obtevel.mybaby;

import com.syvolin.obtevel.CameraProvider;
import com.syvolin.obtevel.babyinfo.BabyInfoManager;
import com.syvolin.obtevel.voice.BabyVoiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.CameraService;

public final class BabyDetailFragmentMembersInjector implements MembersInjector<BabyDetailFragment> {
  public final Provider<BabyInfoManager> babyInfoManagerProvider;

  public final Provider<BabyVoiceManager> babyVoiceManagerProvider;

  public final Provider<CameraService> deviceManagerProvider;

  /**
   * Supplies the CameraProvider that injectAntsManager stores in the fragment's antsManager field.
   */
  public final Provider<CameraProvider> antsManagerProvider;

  public BabyDetailFragmentMembersInjector(Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<BabyVoiceManager> babyVoiceManagerProvider,
      Provider<CameraService> deviceManagerProvider, Provider<CameraProvider> antsManagerProvider) {
    this.babyInfoManagerProvider = babyInfoManagerProvider;
    this.babyVoiceManagerProvider = babyVoiceManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.antsManagerProvider = antsManagerProvider;
  }

  public static MembersInjector<BabyDetailFragment> create(
      Provider<BabyInfoManager> babyInfoManagerProvider,
      Provider<BabyVoiceManager> babyVoiceManagerProvider,
      Provider<CameraService> deviceManagerProvider, Provider<CameraProvider> antsManagerProvider) {
    return new BabyDetailFragmentMembersInjector(babyInfoManagerProvider, babyVoiceManagerProvider,
        deviceManagerProvider, antsManagerProvider);
  }

  @Override
  public void injectMembers(BabyDetailFragment instance) {
    // A provider that throws stops injection part-way, leaving the fields after it unset.
    injectBabyInfoManager(instance, babyInfoManagerProvider.get());
    injectBabyVoiceManager(instance, babyVoiceManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectAntsManager(instance, antsManagerProvider.get());
  }

  /**
   * Assigns the value as given, null included, with no checks.
   */
  public static void injectAntsManager(BabyDetailFragment instance,
      CameraProvider antsManager) {
    instance.antsManager = antsManager;
  }

  public static void injectBabyInfoManager(BabyDetailFragment instance,
      BabyInfoManager babyInfoManager) {
    instance.babyInfoManager = babyInfoManager;
  }

  public static void injectBabyVoiceManager(BabyDetailFragment instance,
      BabyVoiceManager babyVoiceManager) {
    instance.babyVoiceManager = babyVoiceManager;
  }

  public static void injectDeviceManager(BabyDetailFragment instance,
      CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}

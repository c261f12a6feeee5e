/*
 * Fills the database, userManager and deviceManager fields of a BabyInfoManager from three Dagger
 * providers. create wraps the providers in an injector. Each injectMembers call reads the
 * providers in that order and hands each value to a public static setter. The setters assign the
 * fields directly without checks, and a later injection overwrites earlier values.
 */
package com.syvolin.obtevel.babyinfo;

import app.rx.AppState;
import app.rx.CameraService;

import com.syvolin.obtevel.BabyDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyInfoManagerMembersInjector implements MembersInjector<BabyInfoManager> {
  /**
   * Supplies the BabyDatabase; its value is read on each injection, not when the injector is
   * constructed.
   */
  public final Provider<BabyDatabase> databaseProvider;

  public final Provider<AppState> userManagerProvider;

  /**
   * The CameraService from this provider is stored in the manager's deviceManager field.
   */
  public final Provider<CameraService> deviceManagerProvider;

  public BabyInfoManagerMembersInjector(Provider<BabyDatabase> databaseProvider,
      Provider<AppState> userManagerProvider, Provider<CameraService> deviceManagerProvider) {
    this.databaseProvider = databaseProvider;
    this.userManagerProvider = userManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  public static MembersInjector<BabyInfoManager> create(Provider<BabyDatabase> databaseProvider,
      Provider<AppState> userManagerProvider, Provider<CameraService> deviceManagerProvider) {
    return new BabyInfoManagerMembersInjector(databaseProvider, userManagerProvider, deviceManagerProvider);
  }

  @Override
  public void injectMembers(BabyInfoManager instance) {
    injectDatabase(instance, databaseProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDeviceManager(instance, deviceManagerProvider.get());
  }

  public static void injectDatabase(BabyInfoManager instance, BabyDatabase database) {
    instance.database = database;
  }

  public static void injectUserManager(BabyInfoManager instance, AppState userManager) {
    instance.userManager = userManager;
  }

  public static void injectDeviceManager(BabyInfoManager instance, CameraService deviceManager) {
    instance.deviceManager = deviceManager;
  }
}

/*
 * Dagger members injector for HLSPlayer. On each call, injectMembers takes one value from each
 * provider and writes it straight into the player: AppState into cloudConfig, then CameraService
 * into deviceRepository. The static inject methods fill a single field without an injector
 * instance.
 */
package com.syvolin.yiplayer;

import app.rx.AppState;
import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HlsPlayerMembersInjector implements MembersInjector<HLSPlayer> {
  public final Provider<AppState> sourceProvider;

  public final Provider<CameraService> configProvider;

  public HlsPlayerMembersInjector(Provider<AppState> sourceProvider,
      Provider<CameraService> configProvider) {
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  public static MembersInjector<HLSPlayer> create(Provider<AppState> sourceProvider,
      Provider<CameraService> configProvider) {
    return new HlsPlayerMembersInjector(sourceProvider, configProvider);
  }

  @Override
  public void injectMembers(HLSPlayer instance) {
    injectSource(instance, sourceProvider.get());
    injectConfig(instance, configProvider.get());
  }

  public static void injectSource(HLSPlayer instance, AppState source) {
    instance.cloudConfig = source;
  }

  /**
   * The field names differ from the provider names, so match them by type when changing HLSPlayer.
   */
  public static void injectConfig(HLSPlayer instance, CameraService config) {
    instance.deviceRepository = config;
  }
}

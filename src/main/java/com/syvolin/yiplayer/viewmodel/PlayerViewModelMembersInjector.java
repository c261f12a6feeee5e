package com.syvolin.yiplayer.viewmodel;

import app.rx.AppState;
import app.rx.CameraService;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills PlayerViewModel's two data sources, as DaggerPlayerComponent asks.
 */
public final class PlayerViewModelMembersInjector implements MembersInjector<PlayerViewModel> {
	private final Provider<AppState> userDataSource;
	private final Provider<CameraService> deviceDataSource;

	public PlayerViewModelMembersInjector(Provider<AppState> userDataSource, Provider<CameraService> deviceDataSource) {
		this.userDataSource = userDataSource;
		this.deviceDataSource = deviceDataSource;
	}

	public static MembersInjector<PlayerViewModel> create(Provider<AppState> userDataSource, Provider<CameraService> deviceDataSource) {
		return new PlayerViewModelMembersInjector(userDataSource, deviceDataSource);
	}

	@Override
	public void injectMembers(PlayerViewModel instance) {
		injectUserDataSource(instance, userDataSource.get());
		injectDeviceDataSource(instance, deviceDataSource.get());
	}

	public static void injectUserDataSource(PlayerViewModel instance, AppState userDataSource) {
		instance.userDataSource = userDataSource;
	}

	public static void injectDeviceDataSource(PlayerViewModel instance, CameraService deviceDataSource) {
		instance.deviceDataSource = deviceDataSource;
	}
}

package com.syvolin.yiplayer.viewmodel;

import app.rx.AppState;
import app.rx.CameraService;
import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills CloudVideoViewModel's two data sources, as DaggerPlayerComponent asks.
 */
public final class CloudVideoViewModelMembersInjector implements MembersInjector<CloudVideoViewModel> {
	private final Provider<AppState> userDataSource;
	private final Provider<CameraService> deviceDataSource;

	public CloudVideoViewModelMembersInjector(Provider<AppState> userDataSource, Provider<CameraService> deviceDataSource) {
		this.userDataSource = userDataSource;
		this.deviceDataSource = deviceDataSource;
	}

	public static MembersInjector<CloudVideoViewModel> create(Provider<AppState> userDataSource, Provider<CameraService> deviceDataSource) {
		return new CloudVideoViewModelMembersInjector(userDataSource, deviceDataSource);
	}

	@Override
	public void injectMembers(CloudVideoViewModel instance) {
		injectUserDataSource(instance, userDataSource.get());
		injectDeviceDataSource(instance, deviceDataSource.get());
	}

	public static void injectUserDataSource(CloudVideoViewModel instance, AppState userDataSource) {
		instance.userDataSource = userDataSource;
	}

	public static void injectDeviceDataSource(CloudVideoViewModel instance, CameraService deviceDataSource) {
		instance.deviceDataSource = deviceDataSource;
	}
}

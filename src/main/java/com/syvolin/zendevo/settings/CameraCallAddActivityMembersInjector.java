/*
 * Dagger members injector that sets CameraCallAddActivity.userDataSource from an AppState
 * provider. injectMembers asks the provider for a value on each call and assigns it through the
 * static injectUserDataSource, which can also be called directly.
 */
package com.syvolin.zendevo.settings;

import dagger.MembersInjector;
import app.rx.AppState;

import javax.inject.Provider;

public final class CameraCallAddActivityMembersInjector implements MembersInjector<CameraCallAddActivity> {
    public final Provider<AppState> userDataSourceProvider;

    public CameraCallAddActivityMembersInjector(Provider<AppState> provider) {
        this.userDataSourceProvider = provider;
    }

    public static MembersInjector<CameraCallAddActivity> create(Provider<AppState> provider) {
        return new CameraCallAddActivityMembersInjector(provider);
    }

    public static void injectUserDataSource(CameraCallAddActivity cameraCallAddActivity, AppState appState) {
        cameraCallAddActivity.userDataSource = appState;
    }

    @Override
    public void injectMembers(CameraCallAddActivity cameraCallAddActivity) {
        // Calls get() on every injection. Whether that returns a shared AppState depends on the
        // provider's binding.
        injectUserDataSource(cameraCallAddActivity, this.userDataSourceProvider.get());
    }
}

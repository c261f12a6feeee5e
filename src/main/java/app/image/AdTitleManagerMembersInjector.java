/*
 * Dagger members injector for AdTitleManager. injectMembers takes a CameraService from the
 * provider and assigns it to the public liveAdService field through injectService, which can also
 * be called directly with a ready service.
 */
package app.image;

import javax.inject.Provider;

import app.rx.CameraService;
import dagger.MembersInjector;

public final class AdTitleManagerMembersInjector implements MembersInjector<AdTitleManager> {
    public final Provider<CameraService> serviceProvider;

    public AdTitleManagerMembersInjector(Provider<CameraService> serviceProvider2) {
        this.serviceProvider = serviceProvider2;
    }

    public static MembersInjector<AdTitleManager> create(Provider<CameraService> serviceProvider2) {
        return new AdTitleManagerMembersInjector(serviceProvider2);
    }

    @Override
    public void injectMembers(AdTitleManager instance) {
        injectService(instance, this.serviceProvider.get());
    }

    public static void injectService(AdTitleManager instance, CameraService service) {
        instance.liveAdService = service;
    }
}

package app.image;

import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceAdBannerManagerMembersInjector implements MembersInjector<DeviceAdBannerManager> {
  public final Provider<CameraService> provider;

  public DeviceAdBannerManagerMembersInjector(Provider<CameraService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<DeviceAdBannerManager> create(Provider<CameraService> provider) {
    return new DeviceAdBannerManagerMembersInjector(provider);
  }

  @Override
  public void injectMembers(DeviceAdBannerManager instance) {
    injectRepository(instance, provider.get());
  }

  public static void injectRepository(DeviceAdBannerManager instance, CameraService repository) {
    instance.repository = repository;
  }
}

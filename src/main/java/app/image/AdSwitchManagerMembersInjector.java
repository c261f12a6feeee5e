package app.image;

import app.rx.CameraService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdSwitchManagerMembersInjector implements MembersInjector<AdSwitchManager> {
  public final Provider<CameraService> provider;

  public AdSwitchManagerMembersInjector(Provider<CameraService> provider) {
    this.provider = provider;
  }

  public static MembersInjector<AdSwitchManager> create(Provider<CameraService> provider) {
    return new AdSwitchManagerMembersInjector(provider);
  }

  @Override
  public void injectMembers(AdSwitchManager instance) {
    injectRepository(instance, provider.get());
  }

  public static void injectRepository(AdSwitchManager instance, CameraService repository) {
    instance.repository = repository;
  }
}

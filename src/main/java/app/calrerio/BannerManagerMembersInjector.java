package app.calrerio;

import com.syvolin.cloud.newCloud.manager.BannerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.rx.AppState;
import app.rx.EventReporter;

import cloud.jalvovia.CloudService;

public final class BannerManagerMembersInjector implements MembersInjector<BannerManager> {
  public final Provider<CloudService> cloudServiceProvider;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<EventReporter> yiStatisticProvider;

  public BannerManagerMembersInjector(
      Provider<CloudService> cloudServiceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    this.cloudServiceProvider = cloudServiceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
    this.yiStatisticProvider = yiStatisticProvider;
  }

  public static MembersInjector<BannerManager> create(
      Provider<CloudService> cloudServiceProvider,
      Provider<AppState> userDataSourceProvider,
      Provider<EventReporter> yiStatisticProvider) {
    return new BannerManagerMembersInjector(
        cloudServiceProvider, userDataSourceProvider, yiStatisticProvider);
  }

  @Override
  public void injectMembers(BannerManager instance) {
    injectCloudService(instance, cloudServiceProvider.get());
    injectUserDataSource(instance, userDataSourceProvider.get());
    injectYiStatistic(instance, yiStatisticProvider.get());
  }

  public static void injectCloudService(BannerManager instance, CloudService cloudService) {
    instance.cloudService = cloudService;
  }

  public static void injectUserDataSource(BannerManager instance, AppState userDataSource) {
    instance.appState = userDataSource;
  }

  public static void injectYiStatistic(BannerManager instance, EventReporter yiStatistic) {
    instance.eventReporter = yiStatistic;
  }
}

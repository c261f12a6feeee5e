/*
 * Supplies a CloudImageManager by asking CloudModule to build one from an AppState and a
 * CameraService. get() resolves both providers and calls the module again on every call, with no
 * caching of its own; any reuse comes from whatever wraps this factory. The static
 * provideCloudRepository does the actual call and can be used without a factory instance.
 */
package cloud.ellalix;

import com.syvolin.cloud.newCloud.manager.CloudImageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.rx.AppState;
import app.rx.CameraService;

import javax.inject.Provider;

public final class CloudRepositoryFactory implements Factory<CloudImageManager> {
  public final CloudModule module;

  public final Provider<AppState> userDataSourceProvider;

  public final Provider<CameraService> deviceDataSourceProvider;

  public CloudRepositoryFactory(CloudModule module, Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    this.module = module;
    this.userDataSourceProvider = userDataSourceProvider;
    this.deviceDataSourceProvider = deviceDataSourceProvider;
  }

  @Override
  public CloudImageManager get() {
    return provideCloudRepository(module, userDataSourceProvider.get(), deviceDataSourceProvider.get());
  }

  public static CloudRepositoryFactory create(CloudModule module,
      Provider<AppState> userDataSourceProvider,
      Provider<CameraService> deviceDataSourceProvider) {
    return new CloudRepositoryFactory(module, userDataSourceProvider, deviceDataSourceProvider);
  }

  public static CloudImageManager provideCloudRepository(CloudModule instance,
      AppState userDataSource, CameraService deviceDataSource) {
    // A null from provideCloudManager becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(instance.provideCloudManager(userDataSource, deviceDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}

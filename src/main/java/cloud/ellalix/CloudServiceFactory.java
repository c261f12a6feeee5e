/*
 * Supplies a CloudService by calling CloudModule.provideCloudHelper on every get(), with no
 * caching of its own; a null result becomes a NullPointerException carrying the given message.
 */
package cloud.ellalix;

import cloud.jalvovia.CloudService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloudServiceFactory implements Factory<CloudService> {
  public final CloudModule module;

  public CloudServiceFactory(CloudModule module) {
    this.module = module;
  }

  @Override
  public CloudService get() {
    return provideCloudService(module);
  }

  public static CloudServiceFactory create(CloudModule module) {
    return new CloudServiceFactory(module);
  }

  public static CloudService provideCloudService(CloudModule instance) {
    return Preconditions.checkNotNull(instance.provideCloudHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

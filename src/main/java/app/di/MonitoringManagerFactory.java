package app.di;

import com.dorvania.yicamera.data.DataRepository;
import com.dorvania.yicamera.ui.fenratia.MonitoringManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Factory of AppModule.provideMonitoringManager, for AppComponentImpl (what Dagger generates for a @Provides method).
 */
public final class MonitoringManagerFactory implements Factory<MonitoringManager> {
    private final AppModule module;

    private final Provider<DataRepository> dataRepositoryProvider;

    public MonitoringManagerFactory(AppModule module, Provider<DataRepository> dataRepositoryProvider) {
        this.module = module;
        this.dataRepositoryProvider = dataRepositoryProvider;
    }

    @Override
    public MonitoringManager get() {
        return provideMonitoringManager(module, dataRepositoryProvider.get());
    }

    public static MonitoringManagerFactory create(AppModule module, Provider<DataRepository> dataRepositoryProvider) {
        return new MonitoringManagerFactory(module, dataRepositoryProvider);
    }

    public static MonitoringManager provideMonitoringManager(AppModule instance, DataRepository dataRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideMonitoringManager(dataRepository));
    }
}

/*
 * Supplies the app-wide objects Dagger cannot construct on its own: a ContextService, the remote
 * data layer, the service creator, the IO dispatcher, a network state checker and a
 * MonitoringManager. Each is cached once per component.
 */
package app.di

import android.content.Context
import com.dorvania.yicamera.data.DataRepository
import com.dorvania.yicamera.data.remote.RemoteData
import com.dorvania.yicamera.data.remote.ServiceCreator
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.util.NetworkStateChecker
import com.dorvania.yicamera.util.NetworkStateProvider
import com.syvolin.log.AntsLog
import dagger.Module
import dagger.Provides
import di.HttpEngine
import di.context.ContextService
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideDeviceStore(context: Context) = ContextService(context)

    @Provides
    @Singleton
    fun provideRemoteData(
        serviceGenerator: ServiceCreator,
        networkConnectivity: NetworkStateProvider
    ): RemoteData {
        return RemoteData(serviceGenerator, networkConnectivity)
    }

    @Provides
    @Singleton
    fun provideServiceGenerator(httpEngine: HttpEngine): ServiceCreator =
        ServiceCreator(httpEngine)

    /**
     * Any injected CoroutineContext is Dispatchers.IO, so work launched with it runs on the shared
     * I/O thread pool.
     */
    @Provides
    @Singleton
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.IO

    @Provides
    @Singleton
    fun provideNetworkConnectivity(context: Context): NetworkStateProvider {
        return NetworkStateChecker(context)
    }

    @Provides
    @Singleton
    fun provideMonitoringManager(dataRepository: DataRepository): MonitoringManager {
        // Logged only when the component first builds this singleton, not on every injection.
        AntsLog.d("Coming here","Coming here")
        return MonitoringManager(dataRepository)
    }

}

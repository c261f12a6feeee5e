/*
 * Supplies the cloud module's scoped objects to CloudComponent. The AppState and CameraService
 * parameters must be resolvable from the component's graph, which includes its AppComponent
 * dependency.
 */
package cloud.ellalix

import app.rx.AppState
import app.rx.CameraService
import cloud.jalvovia.CloudService
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import dagger.Module
import dagger.Provides

/**
 * ============================================================================
 * Description:
 * 云录制模块依赖提供者，此类CloudModule使用对应的注解@Module
 * ============================================================================
 */
@Module
class CloudModule {
    @Provides
    @CloudScope
    fun provideCloudManager(
        userDataSource: AppState,
        deviceDataSource: CameraService
    ): CloudImageManager {
        return CloudImageManager(userDataSource, deviceDataSource)
    }

    /**
     * Also scoped, so each component holds a single CloudService, created with no arguments.
     */
    @Provides
    @CloudScope
    fun provideCloudHelper(): CloudService {
        return CloudService()
    }
}

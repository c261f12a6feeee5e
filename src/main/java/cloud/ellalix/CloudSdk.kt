/*
 * A singleton entry point for the cloud module. initialize builds the Dagger component and
 * registers the task and banner managers on the event bus. It also loads VIP info, picks a params
 * JSON by server location and the test flag, starts the image database, and then installs a
 * default ModuleConfig. cloudComponent and moduleConfig are lateinit, so reading either before
 * initialize throws UninitializedPropertyAccessException. cloudApi and shareManager stay null
 * until the host assigns them.
 */
package cloud.ellalix

import app.cloud.CloudUrls
import app.calrerio.CloudImageDbManager
import app.log.delegate
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.ServerInfo
import com.syvolin.cloud.newCloud.IShareManager
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import di.AppComponent
import task.TaskManager

/**
 * 云模块独立 SDK 入口，管理内部 Dagger 组件、模块配置与功能开关。
 * 宿主通过 [initialize] 完成所有依赖注入与初始化。
 */
object CloudSdk {

    /**
     * These are mutable settings. The aliases below are computed getters over the four fields, so
     * changing platform changes brand, flavor, channel and the rest together.
     */
    data class ModuleConfig(
        var needBuy: Boolean = false,
        var needStore: Boolean = true,
        var platform: String = "yihome",
        var wechatKey: String = ""
    ) {
        // The screens read these settings under other names.
        val wxAppId get() = wechatKey
        val wechatAppId get() = wechatKey
        /**
         * isPaymentEnabled and isFreeTrialEnabled both follow needBuy and cannot differ.
         */
        val isPaymentEnabled get() = needBuy
        val isFreeTrialEnabled get() = needBuy
        val isStoreEnabled get() = needStore
        val appPlatform get() = platform
        val flavor get() = platform
        val appFlavor get() = platform
        val appType get() = platform
        val brand get() = platform
        val name get() = platform
        val appName get() = platform
        val moduleId get() = platform
        val variant get() = platform
        val channel get() = platform
        val appChannel get() = platform
        val productType get() = platform
    }

    /** The account side of the module's settings, as the Java screens ask for it. */
    object AccountHelper {
        @JvmStatic
        fun getAppPlatform(): String = moduleConfig.platform

        @JvmStatic
        fun getAppType(): String = moduleConfig.appType

        @JvmStatic
        fun getFlavor(): String = moduleConfig.flavor

        @JvmStatic
        fun getAppFlavor(): String = moduleConfig.appFlavor
    }

    /**
     * Gives Java callers CloudSdk.instance as another way to reach the object.
     */
    @JvmField
    val instance: CloudSdk = this

    @JvmStatic
    lateinit var cloudComponent: CloudComponent
    @JvmStatic
    lateinit var moduleConfig: ModuleConfig
    var cloudApi: CloudApi? = null
    var shareManager: IShareManager? = null
    /**
     * Overwritten by initialize, which defaults it to false.
     */
    var useTestServer: Boolean = false

    /**
     * This needs initialize first, because it reads the lateinit cloudComponent.
     */
    fun reset() {
        CloudManager.getInstance().reset()
        cloudComponent.provideCloudManager().hasCachedImages()
    }

    /**
     * 云模块初始化入口。
     *
     * @param appComponent 宿主 AppComponent，用于获取依赖
     * @param useTestServer 是否使用测试服务器（默认 false）
     */
    fun initialize(
        appComponent: AppComponent,
        useTestServer: Boolean = false
    ) {
        this.useTestServer = useTestServer

        DaggerCloudComponent.factory()
            .create(appComponent)
        // This is the component that is kept. It is assigned before the manager calls below, so
        // code they reach can already read cloudComponent.
        cloudComponent = DaggerCloudComponent.factory()
            .create(appComponent)

        TaskManager.getInstance().registerEventBus()

        BannerManager.getInstance().registerEventBus()

        CloudManager.getInstance().loadVipInfo()



        // Location picks the folder and useTestServer picks the file. For example, CHINA with the
        // test server loads china_params/cloud_params_test_only.json, and any other location on
        // release loads params/cloud_params_release.json.
        if (appComponent.serverInfo().location == ServerInfo.ServerLocation.CHINA) {
            delegate.debugNonNull("load china path")
            appComponent.appParams().load(
                BaseApplication.getInstance(),
                when (useTestServer) {
                    true -> "china_params/cloud_params_test_only.json"
                    else -> "china_params/cloud_params_release.json"
                }
            )
            // The buy URL is resolved after load, so the debug line shows the lookup made against
            // the file just loaded.
            delegate.debugNonNull(
                "load buy url = " +
                    (appComponent.appParams()
                        .resolve(
                            CloudUrls.cloudBuyUrl
                        ))
            )
            delegate.debugNonNull("load path = ${appComponent.appParams()}")
        } else {
            delegate.debugNonNull("load international path")
            appComponent.appParams().load(
                BaseApplication.getInstance(),
                when (useTestServer) {
                    true -> "params/cloud_params_test_only.json"
                    else -> "params/cloud_params_release.json"
                }
            )
            delegate.debugNonNull(
                "load international url = " +
                    (appComponent.appParams()
                        .resolve(
                            CloudUrls.cloudBuyUrl
                        ))
            )
            delegate.debugNonNull("load international path = ${appComponent.appParams()}")
        }

        // The image database is opened with the application instance rather than a screen context.
        CloudImageDbManager
            .getInstance()
            .init(BaseApplication.getInstance())

        // Assigned last, so each initialize call replaces any earlier config with the defaults:
        // needBuy false, needStore true, platform "yihome". A host that changes settings must do
        // so after initialize.
        moduleConfig = ModuleConfig()
    }
}

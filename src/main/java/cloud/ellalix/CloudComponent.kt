/*
 * This is the Dagger component of the cloud module. It is bound to CloudScope, built from
 * CloudModule, and depends on the host's AppComponent. CloudSdk.initialize creates it through
 * Factory and stores it. The inject methods fill the @Inject members of objects that already
 * exist: screens, dialogs and managers. provideCloudManager hands out the scoped
 * CloudImageManager.
 */
package cloud.ellalix

import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity
import com.syvolin.cloud.newCloud.activity.CloudManageFragment
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivity
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivity
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.fragment.ChinaUnpaidPurchaseDialogFragment
import com.syvolin.cloud.newCloud.fragment.CloudMyFragment
import com.syvolin.cloud.newCloud.fragment.CloudVideoFragment
import com.syvolin.cloud.newCloud.fragment.RewardVideoFragment
import com.syvolin.cloud.newCloud.fragment.VideoAdFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudImageManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import dagger.Component
import devicemanager.DeviceManager
import di.AppComponent
import task.TaskManager

/**
 * ============================================================================
 * Description:
 * 云录制模块使用Dagger注入，此类CloudComponent使用对应的注解
 * ============================================================================
 */
@CloudScope
@Component(modules = [CloudModule::class], dependencies = [AppComponent::class])
interface CloudComponent {
    /**
     * Each create call builds a separate graph with its own CloudScope instances, so scoped
     * objects are shared only within one component.
     */
    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): CloudComponent
    }

    fun injectTaskManager(taskManager: TaskManager)

    fun injectBannerManager(bannerManager: BannerManager)

    fun injectChinaPurchaseDialog(chinaPurchaseDialogFragment: ChinaPurchaseDialogFragment)

    /**
     * It takes a DeviceManager, whatever the parameter name suggests.
     */
    fun injectCloudDeviceViewModel(cloudDeviceViewModel: DeviceManager)

    fun provideCloudManager(): CloudImageManager

    fun injectManagementServiceManage(cloudManagementServiceManageActivity: CloudManagementServiceManageActivity)

    fun injectVideoAd(videoAdFragment: VideoAdFragment)

    fun injectCloudManage(cloudManageFragment: CloudManageFragment)

    fun injectRewardVideo(rewardVideoFragment: RewardVideoFragment)

    fun injectCloudVideo(cloudVideoFragment: CloudVideoFragment)

    /**
     * Fills the members of the CloudManager instance that is passed in. It creates no new
     * instance.
     */
    fun injectCloudManager(cloudManager: CloudManager)

    fun injectVideoDownload(cloudVideoDownloadActivity: CloudVideoDownloadActivity)

    fun injectImageIndex(cloudImageIndexActivity: CloudImageIndexActivity)

    fun injectPayResult(payResultActivity: PayResultActivity)

    fun injectCloudVideoActivity(cloudVideoActivity: CloudVideoActivity)

    fun injectCloudMy(cloudMyFragment: com.syvolin.cloud.newCloud.fragment.CloudMyFragment)

    fun injectUnpaidPurchaseDialog(chinaUnpaidPurchaseDialogFragment: ChinaUnpaidPurchaseDialogFragment)

    fun injectVideoDownloadBall(cloudVideoDownloadBallActivity: CloudVideoDownloadBallActivity)
}

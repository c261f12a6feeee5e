package app.rx

import com.syvolin.base.ui.BaseActivity

import android.content.pm.PackageManager
import android.widget.FrameLayout

interface AppState {
    fun isTablet(): Boolean
    fun isLoggedIn(): Boolean
    fun isFirstLaunch(): Boolean
    fun isDarkMode(): Boolean
    fun isAutoPlay(): Boolean
    fun isDebugMode(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isWifiOnly(): Boolean
    fun isConnected(): Boolean
    fun isAdsEnabled(): Boolean
    fun isLocationEnabled(): Boolean
    fun getAppVersion(): String
    fun isCloudServiceOpen(): Boolean
    fun isVipUser(): Boolean
    fun isAppInForeground(): Boolean
    fun isBackgroundRunning(): Boolean

    /**
     * Returns the deprecated UserProfile, so calls made through it raise deprecation warnings.
     */
    fun getUserService(): UserProfile

    /** getUserService under the name the player pages call it by. */
    fun getUserInfo(): UserProfile = getUserService()

    // ========== 运行时状态 ==========
    fun isMuted(): Boolean

    fun isPushEnabled(): Boolean
    fun isSdCardInserted(): Boolean
    fun isRecording(): Boolean
    fun isScreenOn(): Boolean
    fun isMetric(): Boolean

    // ========== 功能开关 ==========
    fun isServiceExpired(): Boolean
    fun isNotificationOn(): Boolean
    /**
     * Nullable and untyped: callers must check for null and cast.
     */
    fun getCachedData(): Any?
    fun refreshCache()
    fun isOverseas(): Boolean
    fun isSupportCloud(): Boolean
    /**
     * Null when there is no header to send.
     */
    fun getHttpHeader(): String?
    fun isDeviceOnlineUid(uid: String): Boolean
    fun isSupportFace(): Boolean
    fun getRetryCount(): Int
    fun isCameraShared(uid: String): Boolean
    fun hasValidCloudService(): Boolean

    /** Time-lapse recording is held back (an upsell opens instead) while no cloud service is on. */
    fun isTimelapseLocked(): Boolean
    fun setAutoSync(flag: Boolean)

    // ========== 权限控制 ==========
    /** 是否为设备拥有者  */
    fun isDeviceOwner(uid: String): Boolean

    // ========== 状态查询 ==========
    fun isAlertRead(uid: String, alertTime: Long): Boolean

    fun isAlertActive(uid: String, alertTime: Long): Boolean

    fun isAccountBound(uid: String): Boolean

    fun isTrial(): Boolean

    fun isSupportAi(): Boolean

    @Throws(PackageManager.NameNotFoundException::class)
    fun fetchVersionInfo(commonObserver: CommonObserver<String>)

    fun showPrivacyDialog(activity: BaseActivity)

    fun showUpgradeDialog(activity: BaseActivity)

    /**
     * getRegion and getCountry are also declared on UserProfile, which getUserService returns.
     */
    fun getRegion(): String

    fun shouldShowPrivacyDialog(): Boolean

    fun getCountry(): String

    fun showBanner(container: FrameLayout)

    fun isPolicyAccepted(): Boolean

    fun isSupportPlayback(): Boolean

    fun isSupportLive(): Boolean

    /**
     * Whether the region keeps the four-screen view for cloud subscribers (CloudManager's
     * non-China restriction).
     */
    fun isRestricted(): Boolean

    /** isRestricted under the names the multi-view screens call it by. */
    fun isRestrictedRegion(): Boolean = isRestricted()
    fun isRestrictedUser(): Boolean = isRestricted()
    fun isFenraTia(): Boolean = isRestricted()

    /** isVipUser under the name the multi-view adapter calls it by. */
    fun isPaidUser(): Boolean = isVipUser()

    /** Whether the app offers purchases (the cloud module's payment setting). */
    fun isPurchaseEnabled(): Boolean

    /** The signed-in user, under the name the purchase and PTZ screens use. */
    fun getUser(): UserProfile = getUserService()

}

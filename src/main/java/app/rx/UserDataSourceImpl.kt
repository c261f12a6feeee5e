package app.rx

import ads.NativeAdManager
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.PowerManager
import android.text.format.DateFormat
import android.widget.FrameLayout
import androidx.core.app.NotificationManagerCompat
import app.activity2.ActivityStackFacade
import app.config.AppConfig2
import app.config.CountryManager
import cloud.ellalix.CloudSdk
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.exserviceimpl.profile.IAboutServiceImpl
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.newCloud.manager.CloudManager
import java.util.Locale
import java.util.TimeZone

/**
 * The app's AppState (the component's userDataSource): the signed-in user from AccountManager,
 * the server region from CountryManager, devices from DevicesManager, flags from SecurePreferences
 * and the rest from the system services.
 */
class UserDataSourceImpl : AppState {

    private val context: Context get() = BaseApplication.getContext()

    private val prefs: SecurePreferences get() = SecurePreferences.getDefault()

    private fun device(uid: String) = DevicesManager.getInstance().findByUid(uid)

    override fun isTablet(): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600

    override fun isLoggedIn(): Boolean = AccountManager.getInstance().user.isLogin

    override fun isFirstLaunch(): Boolean = prefs.getBooleanWithDefault("FIRST_LOGIN_FLAG", true)

    override fun isDarkMode(): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /** The internal (test server) build. */
    override fun isAutoPlay(): Boolean = CountryManager.isDogfoodMode

    override fun isDebugMode(): Boolean = CountryManager.dogfoodBuild

    override fun isNetworkAvailable(): Boolean = capabilities()?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** A user in mainland China (the player's China pages and SD-card alert list are for them). */
    override fun isWifiOnly(): Boolean = CountryManager.isChinaCountry()

    override fun isConnected(): Boolean = isNetworkAvailable()

    override fun isAdsEnabled(): Boolean = AccountManager.getInstance().user.isPersonalizedAdsConsented

    /** The dates' 12-hour clock (DateUtil2 reads it so): the phone's time setting. */
    override fun isLocationEnabled(): Boolean = !DateFormat.is24HourFormat(context)

    /** The time zone id the dates show in (DateUtil2 reads it so): the phone's zone. */
    override fun getAppVersion(): String = TimeZone.getDefault().id

    override fun isCloudServiceOpen(): Boolean = DevicesManager.getInstance().hasMyCloudDevice()

    override fun isVipUser(): Boolean = DevicesManager.getInstance().hasCloudDevice()

    override fun isAppInForeground(): Boolean = ActivityStackFacade.isAppInForeground()

    override fun isBackgroundRunning(): Boolean = !ActivityStackFacade.isAppInForeground()

    override fun getUserService(): UserProfile = AccountManager.getInstance().user

    override fun isMuted(): Boolean =
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).ringerMode != AudioManager.RINGER_MODE_NORMAL

    override fun isPushEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun isSdCardInserted(): Boolean = DevicesManager.getInstance().deviceList.any { it.isSupportNewSD }

    override fun isRecording(): Boolean = false

    override fun isScreenOn(): Boolean = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive

    override fun isMetric(): Boolean = Locale.getDefault().country !in setOf("US", "LR", "MM")

    /** True on the China server, whose pages and referer differ. */
    override fun isServiceExpired(): Boolean = CountryManager.isChinaServer()

    /** Day before month in dates (DateUtil2 reads it so): the locale's date order. */
    override fun isNotificationOn(): Boolean = DateFormat.getDateFormatOrder(context).let { it.indexOf('d') < it.indexOf('M') }

    override fun getCachedData(): Any? = DevicesManager.getInstance().deviceList

    override fun refreshCache() {
        DevicesManager.getInstance().loadCachedDevices()
    }

    override fun isOverseas(): Boolean = !CountryManager.isChinaServer()

    override fun isSupportCloud(): Boolean = AppConfig2.isFreeTrialButtonShown() || DevicesManager.getInstance().hasCloudAccess()

    override fun getHttpHeader(): String? = CountryManager.flavor

    override fun isDeviceOnlineUid(uid: String): Boolean = device(uid)?.isOnline == true

    override fun isSupportFace(): Boolean = DevicesManager.getInstance().hasFaceDetect()

    /** The hours a non-UTC camera clock is ahead of UTC (DateUtil2 reads it so): the phone's zone. */
    override fun getRetryCount(): Int = TimeZone.getDefault().rawOffset / 3_600_000

    override fun isCameraShared(uid: String): Boolean = device(uid)?.isMyDevice == false

    override fun hasValidCloudService(): Boolean = DevicesManager.getInstance().deviceList.any { it.hasValidCloudService() }

    /** As the SD card error page gates its upsell: locked while the user has no cloud service. */
    override fun isTimelapseLocked(): Boolean = !CloudManager.getInstance().isInService2()

    override fun setAutoSync(flag: Boolean) {
        CountryManager.isDogfoodMode = flag
    }

    override fun isDeviceOwner(uid: String): Boolean = device(uid)?.isMyDevice == true

    override fun isAlertRead(uid: String, alertTime: Long): Boolean = !AccountManager.getInstance().shouldAlert(uid, alertTime)

    override fun isAlertActive(uid: String, alertTime: Long): Boolean = AccountManager.getInstance().shouldAlert(uid, alertTime)

    override fun isAccountBound(uid: String): Boolean = device(uid)?.isMyDevice == true

    override fun isTrial(): Boolean = AppConfig2.isFreeTrialButtonShown()

    /** True on the China server (cloud experience entry, GMT+8 days). */
    override fun isSupportAi(): Boolean = CountryManager.isChinaServer()

    override fun fetchVersionInfo(commonObserver: CommonObserver<String>) {
        commonObserver.onNext(context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
        commonObserver.onComplete()
    }

    override fun showPrivacyDialog(activity: BaseActivity) {
        IAboutServiceImpl().onClickPrivacyPolicy(activity)
    }

    override fun showUpgradeDialog(activity: BaseActivity) {
        val about = IAboutServiceImpl()
        about.openSettings(activity) { about.onClickUpdate(activity) }
    }

    override fun getRegion(): String = AccountManager.getInstance().user.region

    override fun shouldShowPrivacyDialog(): Boolean = !isPolicyAccepted()

    override fun getCountry(): String = AccountManager.getInstance().user.country

    override fun showBanner(container: FrameLayout) {
        NativeAdManager.showCover(container)
    }

    /** Sign-in writes FIRST_LOGIN_AGREEMENT false once the agreement needs no more asking. */
    override fun isPolicyAccepted(): Boolean = !prefs.getBooleanWithDefault("FIRST_LOGIN_AGREEMENT", false)

    override fun isSupportPlayback(): Boolean = DevicesManager.getInstance().deviceList.isNotEmpty()

    override fun isSupportLive(): Boolean = !CountryManager.isChinaServer()

    override fun isRestricted(): Boolean = CloudManager.getDefaultInstance().isNonChinaRestricted()

    override fun isPurchaseEnabled(): Boolean = CloudSdk.moduleConfig.isPaymentEnabled

    private fun capabilities(): NetworkCapabilities? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork)
    }
}

/*
 * Decides whether this analytics session should run and holds the single shared manager. start
 * stores the activity and its application context. It continues only if hasMyDevice accepts the
 * device list, then calls initialize, initCallbacks and initPush, and sets initialized. logout
 * clears the flag, unregisters the lifecycle callbacks and passes a fixed id to changeUser.
 */
package analytics.braze

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.config.CountryManager
import app.fenratia.DefaultService
import app.rx.DeviceInfo2
import app.router.AppRouter
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.log.AntsLog
import nebula.tracking.NebulaTracker
import org.json.JSONObject

@StabilityInferred(parameters = 0)
class BrazeManager {

    private val TAG = "BrazeManager"
    private var currentActivity: Activity? = null
    private var appContext: Context? = null
    private var initialized = false
    private val brazeClient: DefaultService? = AppRouter.getService(DefaultService::class.java)
        .withName("default")
        .get() as DefaultService?
    fun hasMyDevice(deviceList: List<DeviceInfo2>): Boolean {
        // Example: a real device on a non-China, non-SEA server with the tracker off gives true
        // when at least one entry has isMyDevice true. An empty list, or one with only other
        // devices, gives false.
        if (PlatformUtils.isSimulated()) return false

        // China and SEA users are excluded
        val isChina = CountryManager.isChinaServer()
        val isSEA = CountryManager.isSeaServer()
        val isAndesAppEnabled = NebulaTracker.instance.isEnabled()

        // All other users require at least one "my device"
        return !(isChina || isSEA || isAndesAppEnabled) && deviceList.any { it?.isMyDevice == true }
    }
    fun start(activity: Activity, deviceList: List<DeviceInfo>) {
        // The activity and context are stored before the eligibility check, so logout can still
        // reach the application when start returns early.
        currentActivity = activity
        appContext = activity.applicationContext
        AntsLog.d(TAG, "User openID = ${AccountManager.getInstance().user.openID}")

        if (!hasMyDevice(deviceList)) {
            return
        }

        AntsLog.d(TAG, "registerBraze")
        initialize()

        // This check keeps repeated start calls from registering a second set of callbacks, and
        // logout nulls the field so the next start registers again.
        if (activityCallbacks == null) {
            activity.application?.let { registerLifecycle(it) }
        }

        initCallbacks()
        initPush()
        initialized = true
    }

    fun logout() {
        initialized = false
        currentActivity?.application?.unregisterActivityLifecycleCallbacks(activityCallbacks)
        activityCallbacks = null
        changeUser("logout-iot-android")
    }

    fun flushEvents() {
    }

    fun isBrazeEnabled(): Boolean {
        // This is the same server and tracker test as hasMyDevice, but without the
        // simulated-platform check or any device requirement.
        return !CountryManager.isChinaServer() && !CountryManager.isSeaServer() &&
                !NebulaTracker.instance.isEnabled()
    }

    private fun initialize() {
    }

    private fun changeUser(userId: String) {
    }

    private fun initPush() {
    }
    private var activityCallbacks: Application.ActivityLifecycleCallbacks? = null

    fun registerLifecycle(application: Application) {
    }

    private fun initCallbacks() {
    }

    private fun attachActivity(activity: Activity) {
    }

    private fun detachActivity(activity: Activity) {
    }

    fun onResume() {
    }

    fun trackPurchaseEvent(content: String) {
        try {
            app.log.infoTagged(TAG," braze start purchase event $content")
            // Parsing only confirms that content is a JSON object. Malformed input throws, so the
            // finish log is skipped and the stack trace is printed.
            JSONObject(content)
            app.log.infoTagged(TAG," braze finish purchase event $content")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun stopTracking() {
    }

    companion object {
        private val INSTANCE = InstanceHolder.manager

        /**
         * Every call returns the one instance built by InstanceHolder.
         */
        fun getInstance(): BrazeManager = INSTANCE

        object InstanceHolder {
            val manager: BrazeManager = BrazeManager()
        }
    }
}

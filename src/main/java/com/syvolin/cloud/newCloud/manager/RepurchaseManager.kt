/*
 * Decides whether and how to show a cloud-storage "repurchase" hook, using devices without SIM
 * support and the user's non-bundled services from CloudManager. refresh counts such devices
 * lacking a bound, in-service plan, picks a state (1 buy now, 2 bind device, 3 buy again), fills
 * title and subtitle, and tracks an exposure event. onClickRepurchaseHookBtn acts on the stored
 * state, so refresh must run first. createRepurchaseObservable separately checks device capacity
 * against a server flag and caches the answer in repurchaseEnabled.
 */
package com.syvolin.cloud.newCloud.manager

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.rx.CommonObserver
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DateUtil2
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo
import devicemanager.DeviceManager
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RepurchaseManager {

    /**
     * Only the RepurchaseStateObserver path can set this true; the local branch of
     * createRepurchaseObservable sets it false.
     */
    var repurchaseEnabled = false
    /**
     * Holds one of the STATE_ values, written by refresh and read by the click handler, isBuyAgain
     * and shouldShowHook.
     */
    var state = 0
    var count = 0

    var title = ""
    var subtitle = ""

    fun createRepurchaseObservable(): Observable<Boolean> {
        return Observable.create { emitter ->
            val allDevices = DeviceManager.shared.allDevices
            val devicesWithoutSim = allDevices.filter {
                !it.isSupportFeature(DeviceFeature.simcardSupport)
            }

            val devicesCount = devicesWithoutSim.size
            val totalDeviceMaxCnt = CloudManager.getInstance().totalDeviceMaxCnt

            // The server is asked only when a manual renewal is pending, there is at least one
            // non-SIM device, the max count is nonzero, and there are more non-SIM devices than it
            // allows. For example, 3 devices with a max of 2 queries the server, and 2 with a max
            // of 2 emits false.
            if (CloudManager.getInstance().hasManualRenewPending() && devicesCount != 0 && totalDeviceMaxCnt != 0 && totalDeviceMaxCnt < devicesCount) {
                // The flag is fetched on the io scheduler and delivered on the main thread.
                CloudManager.getInstance().checkSubscriptionFlag()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RepurchaseStateObserver(this, emitter))
            } else {
                repurchaseEnabled = false
                emitter.onNext(false)
            }
        }
    }

    fun calcRemainingDays(endTime: Long, serviceCycle: Int): Int {
        var daysBetween = DateUtil2.daysBetween(System.currentTimeMillis(), endTime)
        // A value of 0 becomes 1 while the end time is still ahead; negative values and 1 are
        // returned unchanged.
        if (daysBetween <= 1) {
            // less than a full day left still counts as one day
            if (daysBetween == 0 && endTime >= System.currentTimeMillis()) {
                daysBetween = 1
            }
        } else {
            // Days above 1 are kept only in reminder windows. With a cycle of 12 or more, only
            // exactly 30, exactly 15, or 7 and below are kept; otherwise only 7 and below. For
            // example, cycle 12 with 15 days stays 15, with 20 days becomes 0, and cycle 1 with 10
            // days becomes 0.
            val isValid = if (serviceCycle >= 12) {
                daysBetween == 30 || daysBetween == 15 || daysBetween <= 7
            } else {
                daysBetween <= 7
            }
            if (!isValid) {
                daysBetween = 0
            }
        }
        return daysBetween
    }

    fun calcDeviceRemainingDays(cloudInfo: DeviceCloudInfo): Int {
        val remainingDays: Int
        var hasValidService = false

        if (cloudInfo.endTime < System.currentTimeMillis()) {
            // An already-passed end time gives 0 if the service still reports in service,
            // otherwise -1.
            remainingDays = if (cloudInfo.isInService()) 0 else -1
        } else {
            // An auto-renewing service with subscribeStatus 20 gives 0 before the day windows are
            // checked.
            if (cloudInfo.isAutoRenew() && cloudInfo.subscribeStatus == 20) {
                remainingDays = 0
            } else {
                val days = calcRemainingDays(cloudInfo.endTime, cloudInfo.serviceCycle)
                if (days > 0) {
                    // Positive results are capped at 30.
                    remainingDays = if (days < 30) days else 30
                    hasValidService = true
                } else {
                    remainingDays = 0
                }
            }
        }

        return if (hasValidService) remainingDays else remainingDays
    }

    /**
     * Returns the smallest positive reminder-day count among services, starting from 30. With no
     * positive count, it returns -1 when flagged invalid and 0 otherwise. For example, services at
     * 5 and 15 days give 5.
     */
    fun calcServiceRemainingDays(): Int {
        var isInvalid = false
        var remainingDays = 30
        var hasValidService = false

        val services = CloudManager.getInstance().nonBundledServices
        if (services != null) {
            for (service in services) {
                if (service != null) {
                    // isInvalid is overwritten as the loop goes, so an expired service still in
                    // service, or an auto-renewing one with status 20, clears a flag set by an
                    // earlier service. The result therefore depends on list order.
                    if (service.endTime < System.currentTimeMillis()) {
                        if (!service.isInService()) {
                            // This flags only a service that ended less than 7 days ago and is no
                            // longer in service.
                            if (System.currentTimeMillis() - service.endTime < 7 * dayMillis) {
                                isInvalid = true
                            }
                        } else {
                            isInvalid = false
                        }
                    } else if (service.isAutoRenew() && service.subscribeStatus == 20) {
                        isInvalid = false
                    } else {
                        val days = calcRemainingDays(service.endTime, service.serviceCycle)
                        if (days > 0) {
                            hasValidService = true
                            if (days < remainingDays) {
                                remainingDays = days
                            }
                        }
                    }
                }
            }
        }

        return if (hasValidService) remainingDays else if (isInvalid) -1 else 0
    }

    fun refresh(context: Context) {
        try {
            // All outputs are reset first, so each call starts from state 0 with no count or text.
            state = 0
            count = 0
            title = ""
            subtitle = ""

            val devices = DeviceManager.shared.deviceList
            devices?.filter {
                !it.isSupportFeature(DeviceFeature.simcardSupport)
            }?.forEach { device ->
                val cloudInfo = CloudManager.getInstance().findDeviceCloudInfo(device.uid)
                // A device counts when it has no cloud info, is not in service, or is not bound.
                if (cloudInfo == null || !cloudInfo.isInService() || !cloudInfo.hasBind()) {
                    count++
                }
            }

            if (count > 0) {
                val services = CloudManager.getInstance().nonBundledServices
                // An empty service list means buy now.
                if (services.isEmpty()) {
                    state = 1
                } else {
                    // If no service is in service the state is buy again (3). If some service is
                    // in service and findAvailableService2 finds one, it is bind device (2);
                    // otherwise it is buy now (1).
                    var isRedundant = true
                    for (service in services) {
                        if (service != null && service.isInService()) {
                            isRedundant = false
                        }
                    }

                    if (isRedundant) {
                        state = 3
                    } else if (CloudManager.getInstance().findAvailableService2() != null) {
                        state = 2
                    } else {
                        state = 1
                    }
                }

                when (state) {
                    2 -> {
                        title = context.getString(R.string.j10)
                        subtitle = context.getString(R.string.e00)
                        CloudManager.getInstance().trackEvent("uv_news_BindDevice")
                    }
                    3 -> {
                        title = context.getString(R.string.L00)
                        subtitle = context.getString(R.string.i00)
                        CloudManager.getInstance().trackEvent("uv_news_BuyAgain")
                    }
                    1 -> {
                        title = context.getString(R.string.i10)
                        subtitle = context.getString(R.string.j00)
                        CloudManager.getInstance().trackEvent("uv_news_BuyNow")
                    }
                }

                if (state == 0) {
                    count = 0
                    title = ""
                    subtitle = ""
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onClickRepurchaseHookBtn(activity: FragmentActivity) {
        try {
            when (state) {
                0 -> {
                    count = 0
                    title = ""
                    subtitle = ""
                }
                3 -> {
                    // count is passed on as the number of cameras for the purchase.
                    CloudManager.getInstance().openPurchaseForCamera(count)
                    CloudManager.getInstance().trackEvent("uv_news_BuyAgain_click")
                }
                1 -> {
                    CloudManager.getInstance().openPurchaseForCamera(count)
                    CloudManager.getInstance().trackEvent("uv_news_BuyNow_click")
                }
                2 -> {
                    // The bind-device action goes to VIP management when an upgrade should be
                    // shown, and to the cloud management screen otherwise.
                    if (CloudManager.getInstance().shouldShowUpgrade()) {
                        CloudManager.getInstance().openVipManage()
                    } else {
                        activity.startActivity(Intent(activity, CloudManagementActivity::class.java))
                    }
                    CloudManager.getInstance().trackEvent("uv_news_BindDevice_click")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun allServicesExpired(): Boolean {
        // This stays true for a null list, an empty list, or when no service is in service.
        var allExpired = true
        val services = CloudManager.getInstance().nonBundledServices
        if (services != null) {
            for (service in services) {
                if (service != null && service.isInService()) {
                    allExpired = false
                }
            }
        }
        return allExpired
    }

    fun isBuyAgain() = state == 3

    fun shouldShowHook(): Boolean {
        val hookTime = SecurePreferences.getDefault().getLongWithDefault("PREF_KEY_SHOW_REPURCHASE_HOOK_TIME", 0L)
        // Within 7 days of the stored hook time this is true whatever the state. A stored value of
        // 0 counts as never shown, and then only state 0 gives true.
        return if (hookTime != 0L && System.currentTimeMillis() - hookTime < 7 * dayMillis) {
            true
        } else {
            state == 0
        }
    }

    fun observeRepurchaseState(): Observable<Boolean> {
        // Each logo response is emitted as true on the main thread. Unlike
        // createRepurchaseObservable, this leaves repurchaseEnabled unchanged.
        return Observable.create { emitter ->
            // The server answers the logo update with a JsonElement; its arrival means success.
            CloudManager.getInstance().getLogoObservable(1).map { true }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RepurchaseEmitterObserver(emitter))
        }
    }

    /**
     * Forwards the server flag to the emitter and caches it in the manager's repurchaseEnabled.
     */
    private class RepurchaseStateObserver(
        private val manager: RepurchaseManager,
        private val emitter: ObservableEmitter<Boolean>
    ) : CommonObserver<Boolean>() {
        fun handleResult(result: Boolean) {
            manager.repurchaseEnabled = result
            emitter.onNext(result)
        }

        override fun onNext(t: Boolean) {
            handleResult(t)
        }
    }

    private class RepurchaseEmitterObserver(
        private val emitter: ObservableEmitter<Boolean>
    ) : CommonObserver<Boolean>() {
        fun handleResult(result: Boolean) {
            emitter.onNext(result)
        }

        override fun onNext(t: Boolean) {
            handleResult(t)
        }
    }

    companion object {
        const val TAG = "RepurchaseManager"
        /**
         * STATE_NORMAL and STATE_HIDDEN share the value 0. refresh writes the literals 1 to 3,
         * which match the BUY_NOW, BIND_DEVICE and BUY_AGAIN constants.
         */
        const val STATE_INVALID = -1
        const val STATE_NORMAL = 0
        const val STATE_HIDDEN = 0
        const val STATE_BUY_NOW = 1
        const val STATE_BIND_DEVICE = 2
        const val STATE_BUY_AGAIN = 3

        @JvmStatic
        val instance: RepurchaseManager = InstanceHolder.holder
    }

    private object InstanceHolder {
        val holder = RepurchaseManager()
    }

    /**
     * One day in milliseconds, 86,400,000, used for the 7-day windows.
     */
    private val dayMillis = 24 * 60 * 60 * 1000L
}

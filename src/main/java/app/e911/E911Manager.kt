/*
 * Keeps one E911Manager, which caches the user's E911 service info and saved addresses, and routes
 * E911 button taps to buying, authorizing, entering an address or sending an alert. E911Bootstrap
 * must assign e911Component and call injectDependencies before any injected field is read.
 * observeE911Info fills e911Info, and every state check and onE911Clicked read that cached value.
 * When a device uid is given and the service is in use, showAddressSelection finds the device's
 * address, from the cache or from two chained server calls. It then either opens
 * E911DialogFragment or calls sendE911Alert, whose AlertSendObserver tells the listener the
 * outcome and hides the loading dialog.
 */
package app.e911

import android.os.Bundle
import android.text.TextUtils
import app.cloud.CloudUrls
import app.log.LogDelegate
import app.rx.AppState
import app.rx.CameraService
import app.rx.CommonObserver
import app.rx.EventReporter
import cloud.ellalix.CloudSdk
import cloud.e911.E911Repository
import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.R
import com.syvolin.cloud.e911.bean.AddressInfo
import com.syvolin.cloud.e911.fragment.E911DialogFragment
import com.syvolin.cloud.newCloud.bean.E911AuthInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.manager.CloudManager
import di.AppParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class E911Manager private constructor() {
    /**
     * Reaching instance loads the companion, which reads the holder object, so exactly one
     * E911Manager is built, on first use, through the private constructor.
     */
    companion object {
        @JvmField
        val instance = E911ManagerHolder.manager
    }

    private object E911ManagerHolder {
        val manager = E911Manager()
    }

    @Inject
    lateinit var e911Service: E911Repository

    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var yiStatistic: EventReporter

    @Inject
    lateinit var appParams: AppParams

    @Inject
    lateinit var user: AppState

    /**
     * Compared with CloudUrls.brandApp in onE911Clicked to choose between the web view buy page
     * and the native purchase flow.
     */
    @Inject
    lateinit var platform: String

    /**
     * Stays null until observeE911Info emits. While it is null, every is* check returns false and
     * onE911Clicked returns at once.
     */
    var e911Info: E911Info? = null
    /**
     * A one-shot flag: a successful auth URL fetch finishes the calling activity and then clears
     * the flag.
     */
    var needFinish = false
    /**
     * A one-shot flag that swaps in the redirect buy URL. Every buy-path click clears it, whether
     * or not it was set.
     */
    var buyPageRedirect = false
    /**
     * A cache of addresses with their own devices. When it is empty, showAddressSelection fetches
     * from the server; otherwise it searches only this list and never refetches.
     */
    val addressList = mutableListOf<AddressInfo>()

    /** Set once E911 has been bought on the purchase page in this run of the app. */
    var e911Purchased = false
        private set

    /**
     * A public way to set the flag, because the property's own setter is private.
     */
    fun setE911Purchased(purchased: Boolean) {
        e911Purchased = purchased
    }

    fun injectDependencies() {
        E911Bootstrap.e911Component.injectE911Manager(this)
    }

    fun isE911Supported(): Boolean {
        return false
    }

    /**
     * Only service state 20 counts as in use. A null info gives false.
     */
    fun isE911InUse(): Boolean {
        return e911Info?.service?.state == 20
    }

    /**
     * Once info is loaded, any state other than 10 and 20 counts as in transition; for example,
     * state 0 returns true.
     */
    fun isE911InTransition(): Boolean {
        return e911Info != null && e911Info!!.service.state != 10 && e911Info!!.service.state != 20
    }

    /**
     * Requires the service to be in use and progress not equal to 2. So a state of 20 with
     * progress 2 is in use but not usable.
     */
    fun isE911Usable(): Boolean {
        return e911Info != null && e911Info!!.progress != 2 && isE911InUse()
    }

    /**
     * Dispatches on the cached service state, then on progress, to a navigation target. channel 1
     * or 2 picks which analytics event is reported, and other values report nothing. uid may be
     * null.
     */
    fun onE911Clicked(
        activity: BaseActivity,
        uid: String?,
        listener: E911AlertListener?,
        channel: Int
    ) {
        val info = e911Info
        if (info == null) {
            LogDelegate.debug("no e911 info, return directly")
            return
        }
        // States 0 and 10 go to the buy flow, state 20 is split by progress, and every other state
        // opens the emergency response page.
        when (e911Info!!.service.state) {
            0, 10 -> {
                LogDelegate.debugNonNull("e911 state to buy")
                // redirect to buy page if needed
                var url: String? = appParams.getParam(CloudUrls.e911BuyUrl)
                if (buyPageRedirect) {
                    // A query suffix is added only when CloudSdk points at the test server.
                    val afterTest = if (CloudSdk.useTestServer) {
                        "?test=false"
                    } else {
                        ""
                    }
                    url = "https://app.vendor.example/#/toE911Buy$afterTest"
                }

                // Cleared here, so the next buy click uses the params URL again unless the flag is
                // set once more.
                buyPageRedirect = false

                // In these service or platform cases the buy URL opens in the E911 web view route.
                // Otherwise CloudManager's purchase flow takes over.
                if (CloudManager.instance.isInService2 || platform == CloudUrls.brandApp
                    || (CloudSdk.moduleConfig.platform == CloudUrls.neutralSmart && CloudSdk.moduleConfig.platform == CloudUrls.neutral)
                ) {
                    LogDelegate.debugNonNull("e911 go to e911 buy")
                    ARouter.getInstance().build("/e911/webview").withString("path", url).navigation()
                } else {
                    LogDelegate.debugNonNull("e911 go to buy")
                    CloudManager.instance.openPurchase()
                }

                when (channel) {
                    1 -> {
                        yiStatistic.create(activity).event("pay_page_from_alarm").report()
                    }
                    2 -> {
                        yiStatistic.create(activity).event("pay_page_from_live").report()
                    }
                }
            }
            20 -> {
                LogDelegate.debugNonNull("e911 state inusing")
                // Progress 0 fetches the authorization URL, progress 1 opens address entry, and
                // any other value goes to address selection or the alert.
                when (e911Info!!.progress) {
                    0 -> {
                        // The loading dialog shown here is hidden in both onNext and onError.
                        showLoadingDialog(activity)
                        // AutoDispose ends the subscription at the activity's matching lifecycle
                        // end event, so no callback runs on a destroyed activity.
                        e911Service.getAuthorizeUrl()
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(
                                AutoDispose.autoDisposable(
                                    AndroidLifecycleScopeProvider.from(activity)
                                )
                            )
                            .subscribe(object : CommonObserver<E911AuthInfo>() {
                                override fun onNext(info: E911AuthInfo) {
                                    dismissLoadingDialog(activity)
                                    LogDelegate.debugNonNull("e911 to auth page")
                                    if (needFinish) {
                                        needFinish = false
                                        activity.finish()
                                    }
                                    ARouter.getInstance().build("/e911/webview")
                                        .withString("path", info.authorizeUrl).navigation()
                                }

                                // On failure the activity is always finished after the toast,
                                // whatever the value of needFinish.
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    dismissLoadingDialog(activity)
                                    LogDelegate.error("get e911 auth url error $e")
                                    showToastMessage(activity, R.string.yj1)
                                    activity.finish()
                                }
                            })
                    }
                    1 -> {
                        LogDelegate.debugNonNull("e911 state enter address")
                        // Both routes are opened in turn, so enterAddress sits on top and going
                        // back from it lands on the emergency response page.
                        ARouter.getInstance().build("/e911/emergencyResponse").navigation()
                        ARouter.getInstance().build("/e911/enterAddress").withBoolean("NEW_PAYMENT", true).navigation()
                    }
                    else -> {
                        // With a device uid, the pay-page event for the channel is reported and
                        // the flow moves to address selection for that device. Without one, only
                        // the emergency response page opens.
                        if (!TextUtils.isEmpty(uid)) {
                            LogDelegate.debugNonNull("e911 state send alert")
                            when (channel) {
                                1 -> {
                                    yiStatistic.create(activity).event("pay_page_from_alarm").report()
                                }
                                2 -> {
                                    yiStatistic.create(activity).event("pay_page_from_live").report()
                                }
                            }
                            showAddressSelection(activity, uid!!, listener, channel)
                        } else {
                            LogDelegate.debugNonNull("e911 state to main page")
                            ARouter.getInstance().build("/e911/emergencyResponse").navigation()
                        }
                    }
                }
            }
            else -> {
                ARouter.getInstance().build("/e911/emergencyResponse").navigation()
            }
        }
    }

    /**
     * The map step stores each emission in e911Info as a side effect, so the cache updates only
     * while something is subscribed. Emissions arrive on the io scheduler.
     */
    fun observeE911Info(): Observable<E911Info> {
        return e911Service.getUserState()
            .observeOn(Schedulers.io())
            .map { t ->
                e911Info = t
                t
            }
    }

    /**
     * Sends the alarm for the device uid at the address's id. Callers show the loading dialog
     * first, because AlertSendObserver hides it on either outcome.
     */
    private fun sendE911Alert(
        activity: BaseActivity,
        uid: String,
        address: AddressInfo,
        listener: E911AlertListener?
    ) {
        e911Service.sendAlarm(uid, address.addressId)
            .`as`(
                AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity)
                )
            )
            .subscribe(AlertSendObserver(listener, this, activity))
    }

    /**
     * The listener gets onAlertSent or onAlertFailed, and the loading dialog is hidden in both
     * cases. The result string is only logged.
     */
    class AlertSendObserver(
        listener: E911AlertListener?,
        manager: E911Manager,
        activity: BaseActivity
    ) : CommonObserver<String>() {
        val listener = listener
        val manager = manager
        val activity = activity
        override fun onError(e: Throwable) {
            super.onError(e)
            LogDelegate.error("send e911 alert error $e")
            listener?.onAlertFailed()
            manager.dismissLoadingDialog(activity)
        }

        override fun onNext(result: String) {
            LogDelegate.debug("send e911 alert result $result")
            listener?.onAlertSent()
            manager.dismissLoadingDialog(activity)
        }
    }

    /**
     * Appends with no duplicate check. Any entry makes showAddressSelection skip the server fetch
     * from then on.
     */
    fun addAddress(address: AddressInfo) {
        this.addressList.add(address)
    }

    /**
     * Replaces the contents in place, because addressList is a val shared by every reader.
     */
    fun setAddressList(addressList: List<AddressInfo>) {
        this.addressList.clear()
        this.addressList.addAll(addressList)
    }

    /**
     * With an empty cache, it fetches the addresses and their devices, fills the cache and finds
     * the address holding uid. With a filled cache, it searches only locally. A match sends the
     * alert, or on channel 2 opens the dialog with the address preset; no match opens the address
     * picker.
     */
    fun showAddressSelection(
        activity: BaseActivity,
        uid: String,
        listener: E911AlertListener?,
        channel: Int
    ) {
        if (addressList.isEmpty()) {
            showLoadingDialog(activity)

            // Kept outside the chain so the map step can join the first call's addresses with the
            // second call's device groups.
            val tmpAddressList = ArrayList<AddressInfo>()
            e911Service.getAddresses()
                .flatMap { addressList ->
                    tmpAddressList.clear()
                    tmpAddressList.addAll(addressList)
                    e911Service.getAddressDevices()
                }
                .observeOn(Schedulers.io())
                .map { resultList ->

                    // attach the user's own devices to their addresses
                    for (addressInfo in tmpAddressList) {
                        for (addressDevices in resultList) {
                            if (addressInfo.addressId == addressDevices.addressId) {
                                // A null devices field is replaced with an empty list, so the
                                // inner loop can iterate it.
                                if (addressDevices.devices == null) {
                                    addressDevices.devices = ArrayList()
                                }
                                for (addressDevice in addressDevices.devices) {

                                    val device =
                                        deviceDataSource.findDevice(addressDevice.uid)
                                    if (device?.isMyDevice() == true) {
                                        addressInfo.deviceList.add(
                                            addressDevice
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // cache the resolved addresses

                    setAddressList(tmpAddressList)

                    // Returns the first cached address whose device list holds uid.
                    for (addressInfo in addressList) {
                        for (addressDevice in addressInfo.deviceList) {
                            if (addressDevice.uid == uid) {
                                // address the device belongs to
                                return@map addressInfo
                            }
                        }
                    }
                    // An empty AddressInfo marks no match. onNext reads addressId 0 as that case.
                    return@map AddressInfo()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AddressInfo>() {
                    override fun onNext(r: AddressInfo) {
                        // With no match, it reports the select-address event for the channel and
                        // opens the picker dialog carrying only uid.
                        if (r.addressId == 0) {
                            dismissLoadingDialog(activity)
                            LogDelegate.debug("get from server and no address")

                            when (channel) {
                                1 -> {
                                    yiStatistic.create(activity)
                                        .event("e911_select_address_from_alarm").report()
                                }
                                2 -> {
                                    yiStatistic.create(activity).event("e911_select_address_from_live")
                                        .report()
                                }
                            }

                            // let the user pick an address
                            E911DialogFragment.newInstance()
                                .setListener(listener)
                                .setBundle(Bundle().apply { putString("uid", uid) })
                                .show(activity.supportFragmentManager)
                        } else {
                            LogDelegate.debug("get from server and found address ${r.addressId}")
                            // Channel 2 shows the dialog with the found address preset under
                            // GOOGLE_ADDRESS. Any other channel sends the alert at once, with the
                            // loading dialog still up until AlertSendObserver hides it.
                            when (channel) {
                                2 -> {
                                    dismissLoadingDialog(activity)
                                    E911DialogFragment.newInstance()
                                        .setListener(listener)
                                        .setBundle(Bundle().apply {
                                            putString("uid", uid);
                                            putSerializable("GOOGLE_ADDRESS", r)
                                        })
                                        .show(activity.supportFragmentManager)
                                }
                                else -> {
                                    sendE911Alert(activity, uid, r, listener)
                                }
                            }

                        }
                    }

                    // Because setAddressList runs only after both calls succeed, the cache stays
                    // empty when either call fails.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoadingDialog(activity)
                        LogDelegate.error("get address failed $e")
                        showToastMessage(activity, R.string.yj1)
                    }
                })
        } else {
            // find local address
            for (addressInfo in addressList) {
                for (addressDevice in addressInfo.deviceList) {
                    if (addressDevice.uid == uid) {
                        // address the device belongs to
                        LogDelegate.debug("get local server and found address ${addressInfo.addressId}")

                        when (channel) {
                            2 -> {
                                dismissLoadingDialog(activity)
                                E911DialogFragment.newInstance()
                                    .setListener(listener)
                                    .setBundle(Bundle().apply {
                                        putString(
                                            "uid",
                                            uid
                                        ); putSerializable("GOOGLE_ADDRESS", addressInfo)
                                    })
                                    .show(activity.supportFragmentManager)
                            }
                            else -> {
                                // This path has not shown the loading dialog yet, so it is shown
                                // here before the alert is sent.
                                showLoadingDialog(activity)
                                sendE911Alert(activity, uid, addressInfo, listener)
                            }
                        }


                        return
                    }
                }
            }

            // This is reached only when no cached address holds the device, and the cache is not
            // refetched.
            when (channel) {
                1 -> {
                    yiStatistic.create(activity).event("e911_select_address_from_alarm").report()
                }
                2 -> {
                    yiStatistic.create(activity).event("e911_select_address_from_live").report()
                }
            }

            // let the user pick an address
            E911DialogFragment.newInstance().setListener(listener)
                .setBundle(Bundle().apply { putString("uid", uid) })
                .show(activity.supportFragmentManager)
        }
    }

    fun showLoadingDialog(activity: BaseActivity) {
        activity.showLoading()
    }

    fun dismissLoadingDialog(activity: BaseActivity) {
        activity.dismissLoading()
    }

    fun showToastMessage(activity: BaseActivity, id: Int) {
        activity.helper.showMessage(id)
    }


    /**
     * AlertSendObserver calls these methods, and the same listener is also passed to
     * E911DialogFragment.
     */
    interface E911AlertListener {
        fun onAlertFailed()
        fun onAlertSent()
    }
}

/*
 * Hosts a purchase and service web page in a WebView and lets its JavaScript call native code
 * through PurchaseJsApi (returned from getJsApi and also added under "subscription") and
 * TgtJsBridge (added under "tgt"). Page calls go into bridge methods that start store or Stripe
 * payments, read CloudManager and E911Manager streams, post RxBus events or open other screens,
 * and many of them then finish this activity. Page callbacks that get their answer later are kept
 * in fields: method is completed on the next onResume after a Custom Tab closes, and
 * upgradeInfoMethod when getUpgradeBatch replies; onDestroy clears both. onCreate reads the intent
 * extras that control back blocking, title visibility and Stripe setup. onPageFinished checks once
 * for a page handler that onBackPressed later depends on.
 */
package com.syvolin.cloud.newCloud.activity

import app.activity2.ActivityUtils
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import androidx.browser.customtabs.CustomTabsIntent
import app.billing.BillingManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonParser
import com.uber.autodispose.AutoDispose.autoDisposable
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.CustomerServiceUtils
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.FileUtils
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.R
import com.syvolin.cloud.e911.activity.EmergencyResponseActivity
import com.syvolin.cloud.e911.activity.EnterAddressActivity
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.newCloud.bean.CloudDeviceInfo
import com.syvolin.cloud.newCloud.bean.E911Info
import com.syvolin.cloud.newCloud.bean.FreeCloudInfo
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import com.syvolin.cloud.widget.IpcInviteShareView
import com.syvolin.cloud.widget.RemindIcon
import com.syvolin.log.AntsLog
import app.rx.CommonObserver
import app.e911.E911Manager
import eventbus.RxBus
import app.event.DeviceUidBean
import app.event.SyncOptions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import app.log.Logger
import app.messages.DeviceListEvent
import app.event.file.UiOptions
import org.json.JSONArray
import org.json.JSONObject
import payment.PaymentSuccessEvent
import product.ProductTypes
import cloud.ellalix.CloudSdk
import app.stripe.StripeHelper
import app.api.ApiRequests
import wendu.dsbridge.CompletionHandler

/**
 * Reachable through ARouter at this path. startNewPage opens another instance of this same class
 * with a new "path" extra, so pages opened from the web content keep the same bridge.
 */
@Route(path = "/cloud/webview")
open class InternationalPurchaseActivity : H5Activity() {
    /**
     * pageId is compared with PAGE_SERVICE_CHOOSE and PAGE_MAIN_ADS_CARD_TOP in onPause to decide
     * which duration event is recorded.
     */
    val PAGE_SERVICE_CHOOSE = 1
    val PAGE_MAIN_ADS_CARD_TOP = 2
    val PAGE_MAIN_PROMOTION_ACTIVITY = 3
    private val TAG = "InternationalPurchaseActivity"
    /**
     * Product type that getSubscriptionService handles on its own, giving text only for 1-month
     * and 12-month terms.
     */
    private val NOONLIGHT_TYPE = 3
    /**
     * Callback passed in by getCameraUpgradeInfo and completed by getUpgradeBatch with a filtered
     * JSON array or "[]". It is nulled in onDestroy, so a reply that arrives later completes
     * nothing.
     */
    private var upgradeInfoMethod: CompletionHandler<String>? = null
    /**
     * This value and the next two are compared with the string form of paymentSuccess's argument
     * to choose the E911, AI alert or VIP follow-up. Any other value takes the normal cloud
     * branch.
     */
    private val E911_SUCESSS_BUY: String = "3"
    private val BVA_ALERT_SUCESSS_BUY: String = "12"
    private val VIP_SUCESSS_BUY: String = "18"
    private var uids: String? = ""
    private var currency: String = ""
    /**
     * Callback from startCustomTab. onResume completes it with no value once the user comes back
     * from the tab.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * One instance is shared: init adds it under "subscription" and getJsApi returns it, so both
     * entry points call the same object and the same activity fields.
     */
    private var purchaseJsApi: PurchaseJsApi = PurchaseJsApi()
    /**
     * Stays true until the first onPageFinished, so the showRedeemDialog check runs only once for
     * each activity.
     */
    private var firstLoadFinish = true
    /**
     * Read from the "uid" extra in onCreate. onActivityResult uses it to look up cloud info, and
     * toAppCloudTabPage posts it as it is, which may be null.
     */
    private var uid: String? = ""
    private var stripeHelper: StripeHelper? = null
    /**
     * Request code for the CloudManagementActivity launch in bindCameraToPlan. onActivityResult
     * matches it.
     */
    var MANAGE_CAMERA_CODE = 1001

    companion object {
        /**
         * Possible sourceEntry values. ENTRY_SURVEY_DIALOG changes toAppBindDevice, and
         * ENTRY_ZENDESK changes finishCurrentPage.
         */
        const val ENTRY_SURVEY_DIALOG = "survey_entry_dialog"
        const val ENTRY_ZENDESK = "zendesk"
        /**
         * Intent extra key read in onCreate. When true, onBackPressed ignores every press and the
         * title bar's R.id.rb view is hidden.
         */
        private val FORBIDDEN_BACK: String = "FORBIDDEN_BACK"
        fun getForbiddenBackKey() = FORBIDDEN_BACK
        /**
         * Intent extra key whose string value onCreate stores in sourceEntry. It defaults to ""
         * when the extra is absent.
         */
        const val PRE_SOURCE_ENTRY: String = "pre_source_entry"
        /**
         * Intent extra key. When true, onCreate hides the whole title bar.
         */
        private val HIDE_TITLE = "HIDE_TITLE"
        fun getHideTitleKey() = HIDE_TITLE
    }

    private var forbiddenBack: Boolean = false
    private var isFreeUse: Boolean = false
    private var price: Double = 0.0
    private var startCustomTab: Boolean = false
    private var billingMethod: CompletionHandler<String>? = null
    /**
     * onPause records the failure-duration event only while this is false and a "path" extra is
     * present.
     */
    private var isPayment: Boolean = false
    private var pageId: Int = 0
    private var sourceEntry = ""
    /**
     * onBackPressed posts this with a 500 ms delay while it asks the page about showRedeemDialog.
     * It is removed when the page answers, so the page closes only if no answer cancels it in
     * time. onDestroy also removes it.
     */
    private var finishRunable: Runnable = Runnable {
        finish()
    }

    /**
     * For an ENTRY_ZENDESK entry, finishes this page and also the entry just before the last one
     * in the activity list, but only if there are more than two and that entry is not a
     * BaseActivity. For example, a list of size 3 picks index 1. The list is read before finish()
     * so its size still counts this page. All other entries use the base behavior.
     */
    override fun finishCurrentPage() {
        if (sourceEntry == ENTRY_ZENDESK) {
            val activityList = ActivityUtils.getActivities()
            finish()
            if (activityList.size > 2) {
                val act = activityList[activityList.size - 2]
                if (act !is BaseActivity) {
                    act.finish()
                }
            }
        } else {
            super.finishCurrentPage()
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    /**
     * Keeps only the items whose "uid" belongs to one of the user's devices. Device uids are first
     * collected into a set so each check is a quick lookup. A null or empty input gives an empty
     * array, and entries that are not objects or that have an empty uid are skipped. For example,
     * [{uid:a},{uid:b}] with devices {a} gives [{uid:a}].
     */
    private fun filterUpgradeInfoByCameraList(list: JSONArray?): JSONArray {
        val result = JSONArray()
        if (list == null || list.length() == 0) {
            return result
        }
        val uidSet = HashSet<String>()
        deviceDataSource.getDeviceList().forEach { device ->
            val uid = device.uid
            if (!uid.isNullOrEmpty()) {
                uidSet.add(uid)
            }
        }
        val size = list.length()
        for (index in 0 until size) {
            val item = list.optJSONObject(index) ?: continue
            val uid = item.optString("uid")
            if (uid.isNotEmpty() && uidSet.contains(uid)) {
                result.put(item)
            }
        }
        return result
    }

    /**
     * For NOONLIGHT_TYPE, only terms of 1 and 12 get a label, and any other term gives "". Every
     * other type gets "<term text> <productSubtype> " followed by the all-day or non-all-day
     * string. For example, cloudServiceTime 12, productSubtype 7 and isSupportAllDay true give the
     * 12-month term text, then " 7 ", then R.string.TQ0.
     */
    private fun getSubscriptionService(productType: Int, cloudServiceTime: Int, productSubtype: Int, isSupportAllDay: Boolean): String {
        return when (productType) {
            NOONLIGHT_TYPE -> {
                when (cloudServiceTime) {
                    1 -> getString(R.string.LW0)
                    12 -> {
                        getString(R.string.MW0)
                    }
                    else -> ""
                }
            }
            else -> {
                val prefix = "${CloudManager.getServiceTimeText(this@InternationalPurchaseActivity, cloudServiceTime)} $productSubtype " +
                        if (isSupportAllDay) {
                            getString(R.string.TQ0)
                        } else {
                            getString(R.string.uN0)
                        }
                prefix
            }
        }
    }

    /**
     * onCreate adds this under the name "tgt". Its one method closes this activity whatever
     * argument the page passes.
     */
    inner class TgtJsBridge {
        @JavascriptInterface
        fun paymentSuccessful(msg: Any?) {
            Logger.debugNonNull("js paymentSuccessful called")
            this@InternationalPurchaseActivity.finish()
        }
    }

    /**
     * Adding purchaseJsApi here under "subscription" makes the same object available as a second
     * interface name beside the one getJsApi supplies.
     */
    override fun init() {
        super.init()
        // 初始化浏览器打开页面 JSBridge 交互能力
        getYIWebView()?.addJavascriptInterface(purchaseJsApi, "subscription")
    }

    override fun getJsApi(): H5Activity.H5JsApi {
        Logger.error("use e911 js api")
        return purchaseJsApi
    }

    /**
     * Opens the E911 flow with no extra arguments. toAppE911ServiceList calls it after E911 info
     * loads.
     */
    fun jumpE911() {
        E911Manager.instance.onE911Clicked(this, null, null, 0)
    }

    /**
     * After returning from the camera management screen started by bindCameraToPlan, closes this
     * page only if the device for uid now has service and is bound. Otherwise the page stays open
     * so the user can go on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MANAGE_CAMERA_CODE) {
            if (!TextUtils.isEmpty(uid)) {
                val deviceInfo = CloudManager.getInstance().findDeviceCloudInfo(uid!!)
                if (deviceInfo != null && deviceInfo.isInService() && deviceInfo.hasBind()) {
                    finish()
                    return
                }
            }
        }
    }

    open inner class PurchaseJsApi() : H5Activity.H5JsApi() {

        @JavascriptInterface
        open fun copyString(data: Any): String {
            return "1"
        }

        @JavascriptInterface
        override fun sendEvent(message: Any) {
            // Only the two exact message strings below do anything. Any other message is ignored.
            when (message.toString()) {
                "CloudPaymentSuccess" -> {
                    // Posted to the main thread because showLoading touches views and this call
                    // arrives on a bridge thread.
                    getHandler().post {
                        showLoading()
                        // A zero-delay timer starts the chain on RxJava's computation scheduler,
                        // so the flatMap work runs off the main thread.
                        Observable.timer(0L, TimeUnit.SECONDS)
                            .flatMap {
                                // The product is chosen from the package name first, then from the
                                // module's configured product type, then from a second package
                                // name. If none match, the default stays.
                                var product = ProductTypes.getDefault()
                                if (packageName == "com.yitechnology.kamihome") {
                                    product = ProductTypes.getKami()
                                } else {
                                    if (CloudSdk.moduleConfig.productType == ProductTypes.getPrimary()) {
                                        product = ProductTypes.getPrimary()
                                    } else if (CloudSdk.moduleConfig.productType == ProductTypes.getSecondary()) {
                                        product = ProductTypes.getSecondary()
                                    } else if (packageName == "com.dorvania.yicamera.yilife") {
                                        product = ProductTypes.getLife()
                                    }
                                }
                                // zipWith waits for both the service sync and the service list and
                                // keeps only the list. The result is used only to hide the loader.
                                CloudManager.getInstance().syncServiceInfo(product)
                                    .zipWith(
                                        CloudManager.getInstance().fetchServiceList(),
                                        BiFunction<Boolean, List<ServiceInfo>, List<ServiceInfo>> { _, list -> list }
                                    )
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(autoDisposable(scopeProvider))
                            .subscribe(object : CommonObserver<List<ServiceInfo>>() {
                                override fun onNext(t: List<ServiceInfo>) {
                                    dismissLoading()
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    // The loader is also hidden on error, so a failed sync does
                                    // not leave it showing.
                                    dismissLoading()
                                }
                            })
                    }
                }
                "DeviceActiveSuccess" -> {
                    getHandler().post {
                        showLoading()
                        // Builds a comma-separated uid list of devices with a valid cloud service.
                        // For uids a and b it becomes "a,b," and then deleteCharAt trims it to
                        // "a,b".
                        val builder = StringBuilder()
                        CloudManager.getInstance().devicesWithValidCloud.forEach {
                            builder.append(it.uid)
                            builder.append(",")
                        }
                        // With no such devices, no query is sent and the loader is hidden right
                        // away.
                        if (builder.isEmpty()) {
                            dismissLoading()
                        } else {
                            builder.deleteCharAt(builder.lastIndex)
                            Observable.timer(0L, TimeUnit.SECONDS)
                                .flatMap { CloudManager.getInstance().queryFreeCloudInfo(builder.toString()) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .`as`(autoDisposable(scopeProvider))
                                .subscribe(object : CommonObserver<List<FreeCloudInfo>>() {
                                    override fun onNext(t: List<FreeCloudInfo>) {
                                        dismissLoading()
                                    }

                                    override fun onError(e: Throwable) {
                                        dismissLoading()
                                    }
                                })
                        }
                    }
                }
            }
        }

        @JavascriptInterface
        open fun toAppDeviceListPage(data: Any) {
            // toHomePage is open, so subclasses can change what this does. By default it posts
            // sync and device-list events.
            toHomePage()
        }

        @JavascriptInterface
        open fun toAppCloudTabPage(data: Any) {
            RxBus.getInstance().post(DeviceUidBean(uid))
        }

        @JavascriptInterface
        fun toCloudIntroductions(json: Any) {
            // The page's argument is passed unchanged as the "cloud_id" route extra, and CAN_BACK
            // lets the user return.
            val cloudId = json.toString()
            ARouter.getInstance().build("/system/cloud_introduction")
                .withString("cloud_id", cloudId)
                .withBoolean("CAN_BACK", true)
                .navigation()
        }

        @JavascriptInterface
        fun toCustomerSupport(json: Any) {
            ARouter.getInstance().build("/system/contact").navigation()
        }

        @JavascriptInterface
        fun viewRenderSuccess(json: Any) {
            // h5RenderSuccess does nothing in this class. Subclasses that need the render signal
            // override it.
            h5RenderSuccess()
        }

        @JavascriptInterface
        open fun paymentSuccess(json: Any) {
            // For a user who is not logged in, a free-trial event is recorded before the branch
            // runs. Every branch below compares the argument's string form.
            if (!userDataSource.isLoggedIn()) {
                // 静默新增事件上报
                yiStatistic.create(this@InternationalPurchaseActivity)
                    .event("PremiumCloud_FreeTrial_Taken").flag(false).send()
            }
            when {
                // 购买E911
                E911_SUCESSS_BUY == json.toString() -> {
                    // E911 branch: on the main thread, shows the loader and waits for E911 info.
                    // On success it posts PaymentSuccessEvent, opens the E911 flow and marks E911
                    // as bought, and the page stays. Only the error path hides the loader and
                    // closes the page.
                    runOnUiThread {
                        showLoading()
                        E911Manager.instance.observeE911Info()
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(autoDisposable(scopeProvider))
                            .subscribe(object : CommonObserver<E911Info>() {
                                override fun onNext(t: E911Info) {
                                    RxBus.getInstance().post(PaymentSuccessEvent())
                                    E911Manager.instance.onE911Clicked(this@InternationalPurchaseActivity, null, null, 0)
                                    E911Manager.instance.setE911Purchased(true)
                                }

                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    dismissLoading()
                                    finish()
                                }
                            })
                    }
                }

                // AI alert branch: sets the payment flag and opens CloudManagementActivity with
                // CLEAR_TOP and INTENT_KEY_CHECK_AI_ALERT, so that screen is brought back to the
                // top, then closes this page.
                BVA_ALERT_SUCESSS_BUY == json.toString() -> {
                    //购买 ai alert 成功后跳转到云服务管理页
                    CloudManager.getInstance().setPaymentFlags(true)
                    val intent = Intent(this@InternationalPurchaseActivity, CloudManagementActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("INTENT_KEY_CHECK_AI_ALERT", true)
                    startActivity(intent)
                    finish()
                }
                // VIP branch: starts a usage-status refresh without handling its result, sets both
                // pending flags and posts UiOptions(true). Unlike the other branches it does not
                // finish the page.
                VIP_SUCESSS_BUY == json.toString() -> {
                    CloudManager.getInstance().queryUsageStatus()
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(autoDisposable(scopeProvider))
                        .subscribe()
                    CloudManager.getInstance().setHasPendingPurchase(true)
                    CloudManager.getInstance().setPendingFlagH(true)
                    RxBus.getInstance().post(UiOptions(true))
                }
                // Nomal Cloud
                else -> {
                    // Normal cloud branch: the pending flag is always set. When payments are
                    // enabled, only UiOptions() is posted before the page closes.
                    CloudManager.getInstance().setPendingFlagH(true)
                    if (CloudSdk.moduleConfig.isPaymentEnabled) {
                        RxBus.getInstance().post(UiOptions())
                    } else {
                        // The outer and inner checks select one of four outcomes. Logged in with
                        // type "yihome" does nothing. Logged in with another type resets
                        // CloudManager. Logged out with another type opens management. Logged out
                        // with "yihome", or either excluded package, opens the web view.
                        if (packageName != "com.dorvania.yicamera.yilife" && packageName != "com.yitechnology.kamihome" &&
                            (userDataSource.isLoggedIn() || CloudSdk.moduleConfig.productType != "yihome")
                        ) {
                            if (!userDataSource.isLoggedIn() || CloudSdk.moduleConfig.productType != "yihome") {
                                if (userDataSource.isLoggedIn()) {
                                    CloudManager.getInstance().onReset()
                                } else {
                                    val intent = Intent(this@InternationalPurchaseActivity, CloudManagementActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    Logger.error("payment success new flag = " + CloudManager.getInstance().isTrialAvailable())
                                    // NEW_PAYMENT carries whether a trial is still available, so
                                    // the management screen can tell a fresh purchase.
                                    intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().isTrialAvailable())
                                    startActivity(intent)
                                }
                            }
                        } else {
                            CloudManager.getInstance().openWebView()
                        }
                    }

                    // Every path of the normal cloud branch closes the page here, after its
                    // navigation or event has started.
                    finish()
                }
            }
        }

        @JavascriptInterface
        fun paymentFail(json: Any) {
            finish()
        }

        /**
         * Overload with no arguments. It sets RESULT_OK with finish_parent_activity so the caller
         * can close itself too. The statistic after finish() still runs, because finish() only
         * schedules destruction.
         */
        @JavascriptInterface
        fun paymentSuccess() {
            setResult(Activity.RESULT_OK, Intent().putExtra("finish_parent_activity", true))
            finish()
            yiStatistic.create(this@InternationalPurchaseActivity).event("SubscribeSuccessPageClickBack").with("result", "success").send()
        }

        @JavascriptInterface
        fun getStatusBarHeight(json: Any): Int {
            // Converts the status bar height from px to dp and truncates it with toInt, so 24.9 dp
            // becomes 24.
            return DisplayUtils.pxToDp(DisplayUtils.getStatusBarHeight(this@InternationalPurchaseActivity), this@InternationalPurchaseActivity).toInt()
        }

        @JavascriptInterface
        fun refreshRenewState(json: Any) {
            // Starts a cloud data refresh and ignores the emitted values. Nothing is returned to
            // the page.
            CloudManager.getInstance().observeCloudData().subscribe()
        }

        @JavascriptInterface
        fun startGooglePlayBilling(json: Any, callback: CompletionHandler<String>) {
            // 开始谷歌支付
            if (json.toString().isNotEmpty()) {
                Logger.debugNonNull(json.toString())
                billingMethod = callback
                BillingManager.instance.launchPurchase(this@InternationalPurchaseActivity, json.toString(), billingMethod!!)
            }
        }

        @JavascriptInterface
        fun getGooglePlayBilling(json: Any): String {
            // Returns "" for an empty product id. Otherwise it returns BillingManager's price JSON
            // for that id.
            if (json.toString()?.isEmpty()!!) return ""
            json.toString()?.let {
                Logger.debugNonNull(it)
            }
            return BillingManager.instance.getPriceJsonForSku(json.toString())
        }

        @JavascriptInterface
        fun getGooglePurchases(json: Any): String {
            return BillingManager.instance.getPurchaseJson()
        }

        @JavascriptInterface
        fun getGooglePrices(json: Any): String {
            return BillingManager.instance.getSkuPricesJson()
        }

        /**
         * Answers from cached prices when BillingManager already holds products. Otherwise it
         * loads the product ids from the backend, maps each to PaymentProductIdsBean(googlePlayId,
         * isAutoFlag), queries the store, and on either success or error completes with whatever
         * price JSON BillingManager then holds, so the page always gets a reply.
         */
        @JavascriptInterface
        fun getGooglePricesAsync(json: Any, callback: CompletionHandler<String>) {
            if (!BillingManager.instance.isSkuListEmpty()) {
                Logger.debugTagged(TAG, "getGooglePricesAsync: queryPriceInfoFromLocal")
                callback.complete(BillingManager.instance.getSkuPricesJson())
            } else {
                Logger.debugTagged(TAG, "getGooglePricesAsync: ")
                CloudManager.getInstance().queryGoogleSkus()
                    .flatMap {
                        val skuList = ArrayList<SkuListInfo.PaymentProductIdsBean>()
                        it.forEach {
                            Logger.errorNoTag(" google id ${it.googlePlayId}")
                            skuList.add(SkuListInfo.PaymentProductIdsBean(it.googlePlayId, it.isAutoFlag))
                        }
                        BillingManager.instance.querySkus(skuList)
                    }.`as`(autoDisposable(scopeProvider)).subscribe(object : CommonObserver<List<ProductDetails>>() {
                        override fun onNext(productDetailsList: List<ProductDetails>) {
                            callback.complete(BillingManager.instance.getSkuPricesJson())
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            callback.complete(BillingManager.instance.getSkuPricesJson())
                        }
                    })
            }
        }

        @JavascriptInterface
        fun saveToAlbum(json: Any, callback: CompletionHandler<String>) {
            try {
                // Downloads the URL to a file with Glide and copies it into the gallery. The page
                // gets "1" on success, and "0" on a load failure or an exception thrown while
                // starting.
                GlideUtils.downloadOnly3(this@InternationalPurchaseActivity, json.toString(), object : SimpleTarget<File>() {
                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        val path = resource.path
                        FileUtils.saveToGallery(this@InternationalPurchaseActivity, path, true)
                        callback.complete("1")
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        callback.complete("0")
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                callback.complete("0")
            }
        }

        @JavascriptInterface
        fun getExtendInfo(json: Any): String {
            // Returns a JSON object with the raw user agent and the user's email. accumulate on a
            // fresh object behaves like put, since each key is added once.
            val jsonObject = JSONObject()
            jsonObject.accumulate("userAgent", CustomerServiceUtils.getRawUserAgent(this@InternationalPurchaseActivity))
            jsonObject.accumulate("email", userDataSource.getUser().getEmail())
            return jsonObject.toString()
        }

        @JavascriptInterface
        fun bindCameraToPlan(json: Any) {
            // When CloudManager says an upgrade should show, opens VIP management. Otherwise it
            // starts management for a result, so onActivityResult can close this page once the
            // device is bound.
            if (CloudManager.getInstance().shouldShowUpgrade()) {
                CloudManager.getInstance().openVipManage()
            } else {
                startActivityForResult(Intent(this@InternationalPurchaseActivity, CloudManagementActivity::class.java),
                    MANAGE_CAMERA_CODE
                )
            }
        }

        @JavascriptInterface
        fun toAppBindDevice(orderCode: Any) {
            // The pending flag is set before any branch, so it holds even on the early return.
            CloudManager.getInstance().setPendingFlagH(true)
            // A survey-dialog entry always goes to the pay result page with the order code,
            // whatever the payment setup.
            if (sourceEntry == ENTRY_SURVEY_DIALOG) {
                openPayResultPage(orderCode.toString())
                finish()
                return
            }
            if (CloudSdk.moduleConfig.isPaymentEnabled) {
                val orderCode = orderCode.toString()
                // With payments enabled, the result page opens only when a trial is enabled and
                // the order code is non-empty. Otherwise UiOptions() is posted.
                if (CloudManager.getInstance()
                        .isTrialEnabled() && (!orderCode.isNullOrEmpty())
                ) {
                    openPayResultPage(orderCode)
                } else {
                    RxBus.getInstance().post(UiOptions())
                }
            } else {
                // Unlike paymentSuccess, there is no inner check. A logged-in user always gets
                // onReset, whatever the product type, and a logged-out user with a type other than
                // "yihome" gets the management screen.
                if (packageName != "com.dorvania.yicamera.yilife" && packageName != "com.yitechnology.kamihome" &&
                    (userDataSource.isLoggedIn() || CloudSdk.moduleConfig.productType != "yihome")
                ) {
                    if (userDataSource.isLoggedIn()) {
                        CloudManager.getInstance().onReset()
                    } else {
                        val intent = Intent(this@InternationalPurchaseActivity, CloudManagementActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        Logger.error("payment success new flag = " + CloudManager.getInstance().isTrialAvailable())
                        intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().isTrialAvailable())
                        startActivity(intent)
                    }
                } else {
                    CloudManager.getInstance().openWebView()
                }
            }
            finish()
        }

        /**
         * Passes the order code as the "orderCode" extra to PayResultActivity, then closes this
         * page.
         */
        fun openPayResultPage(mOrderCode: String) {
            val intent = Intent(this@InternationalPurchaseActivity, PayResultActivity::class.java)
            intent.putExtra("orderCode", mOrderCode)
            startActivity(intent)
            finish()
        }

        // 通过 Play 商店应用的名称判断是否为 Google Play Store
        fun isGooglePlayStore(context: Context): Boolean {
            // Reads the display label of the "com.android.vending" package and compares it to the
            // exact text "Google Play Store". A missing package leaves the result false.
            val packageManager = context.packageManager
            var result = false
            try {
                val applicationInfo = packageManager.getPackageInfo("com.android.vending", PackageManager.GET_ACTIVITIES).applicationInfo
                val label = applicationInfo?.loadLabel(packageManager)
                result = (label as String) == "Google Play Store"
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return result
        }

        @JavascriptInterface
        fun toAppE911ServiceList(json: Any) {
            // Waits for E911 info on the main thread. On success it opens the E911 flow, and on
            // error it shows a toast. The page stays open in both cases.
            runOnUiThread {
                showLoading()
                E911Manager.instance.observeE911Info()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<E911Info>() {
                        override fun onNext(t: E911Info) {
                            dismissLoading()
                            jumpE911()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            Logger.error("discover get e911 info error $e")
                            helper.showToast(R.string.yj1)
                        }
                    })
            }
        }

        @JavascriptInterface
        override fun startNewPage(any: Any) {
            runOnUiThread {
                // Opens another instance of this activity with the given "path", so pages opened
                // from the web content get the same bridge and back handling.
                startActivity(Intent(this@InternationalPurchaseActivity, InternationalPurchaseActivity::class.java).apply {
                    putExtra("path", any.toString())
                })
            }
        }

        @JavascriptInterface
        fun showUnpaidWindow(json: Any) {
            runOnUiThread {
                // Only the string "1" shows the reminder icon. Any other value, including "0",
                // hides it.
                if (json.toString() == "1") {
                    RemindIcon.showIcon(this@InternationalPurchaseActivity)
                } else {
                    RemindIcon.hideIcon(this@InternationalPurchaseActivity)
                }
            }
        }

        @JavascriptInterface
        fun e911AuthSuccess(json: Any) {
            runOnUiThread {
                showLoading()
                // On success, opens the E911 flow and closes the page. On error, startActivities
                // puts EnterAddressActivity (with NEW_PAYMENT) on top of
                // EmergencyResponseActivity, so the address screen shows first and back leads to
                // the response screen. This page closes in both cases.
                E911Manager.instance.observeE911Info()
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<E911Info>() {
                        override fun onNext(t: E911Info) {
                            dismissLoading()
                            E911Manager.instance.onE911Clicked(this@InternationalPurchaseActivity, null, null, 0)
                            finish()
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            startActivities(
                                arrayOf(
                                    Intent(this@InternationalPurchaseActivity, EmergencyResponseActivity::class.java),
                                    Intent(this@InternationalPurchaseActivity, EnterAddressActivity::class.java).putExtra("NEW_PAYMENT", true)
                                )
                            )
                            finish()
                        }
                    })
            }
        }

        @JavascriptInterface
        fun e911AuthFail(json: Any) {
            finish()
        }

        @JavascriptInterface
        fun hasBirdCamera(any: Any): String {
            // Returns "1" as soon as any device supports bird. The return inside the inline
            // forEach leaves the whole method. Returns "0" when no device does, including when
            // there are none.
            deviceDataSource.getDeviceList().forEach {
                if (it.isSupportBird) {
                    return "1"
                }
            }
            return "0"
        }

        @JavascriptInterface
        fun getDeviceOnlineStatus(method: Any):String {
            // Maps each device's did to its online boolean, for example {"d1":true}. A repeated
            // did keeps only the last device's value.
            var jsonObject = JSONObject()
            deviceDataSource.getAllDevices().forEach { d ->
                jsonObject.put(d.did,d.isOnline)
            }
            return jsonObject.toString()
        }

        @JavascriptInterface
        fun toAppBabyServiceList(json: Any) {
            ARouter.getInstance().build("/baby/service").navigation()
        }

        @JavascriptInterface
        open fun toCallShare(any: Any) {
            try {
                // Expects a JSON object with "type" and "text". Type "code" shares an invite code,
                // and any other or missing type shares plain text. A missing text becomes "",
                // which both helpers ignore. Parse errors are logged and dropped.
                val jsonString = any.toString()
                AntsLog.d(TAG, "handle jsonString = $jsonString")
                val json = JsonParser().parse(jsonString).asJsonObject
                val shareType = json["type"]?.asString
                val shareText = json["text"]?.asString ?: ""
                AntsLog.d(TAG, "shareType = $shareType, shareText = $shareText")
                if ("code" == shareType) {
                    shareInviteCode(shareText)
                } else {
                    sharePlainText(shareText)
                }
            } catch (e: Exception) {
                AntsLog.e(TAG, "toCallShare: ${e.message}", e)
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun startCustomTab(json: Any, callback: CompletionHandler<String>) {
            // The callback and flag are saved before launching, so onResume can complete the
            // callback once the user returns from the tab.
            method = callback
            startCustomTab = true
            val customTabsIntent = CustomTabsIntent.Builder().build()
            customTabsIntent.launchUrl(this@InternationalPurchaseActivity, Uri.parse(json.toString()))
        }

        @JavascriptInterface
        fun isGooglePayReady(json: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            // Returns null when onCreate did not create stripeHelper.
            return stripeHelper?.getGooglePayReady()
        }

        @JavascriptInterface
        fun googlePayPresent(json: Any, callback: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :" + json)
            // An empty argument, or a missing stripeHelper, starts no payment and leaves the
            // callback uncompleted.
            if (json.toString().isNotEmpty()) {
                stripeHelper?.startPayment(json, callback, this@InternationalPurchaseActivity)
            }
        }

        @JavascriptInterface
        fun isGooglePayEnable(json: Any): Boolean? {
            return stripeHelper?.isGooglePayEnable()
        }

        @JavascriptInterface
        fun isSupportGooglePlay(json: Any): Boolean {
            return true
        }

        @JavascriptInterface
        fun isSupportLocalPay(json: Any): Boolean {
            return true
        }

        @JavascriptInterface
        fun payForPaypay(any: Any) {
            val jsonString = any.toString()
            AntsLog.d(TAG, "handle jsonString = $jsonString")
            // Stores the orderCode field, or null if it is missing, under
            // PREF_KEY_PAYPAY_ORDERCODE. onResume later reads it once PREF_KEY_HAS_GOTO_PAYPAY is
            // set.
            val orderCode = JsonParser().parse(jsonString).asJsonObject["orderCode"]?.asString
            AntsLog.d(TAG, "payPayOrderCode = $orderCode")
            SecurePreferences.getDefault().putString("PREF_KEY_PAYPAY_ORDERCODE", orderCode)
        }

        @JavascriptInterface
        fun payForStripe(any: Any) {
            val jsonString = any.toString()
            AntsLog.d(TAG, "handle jsonString = $jsonString")
            // Gets a Stripe token first and then pays with the token and the order code. Errors
            // from the token request are dropped, so nothing reaches the page.
            val orderCode = JsonParser().parse(jsonString).asJsonObject["orderCode"]?.asString
            deviceDataSource.requestStripeToken(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                }

                override fun onNext(token: String) {
                    CloudManager.getInstance().payWithStripe(this@InternationalPurchaseActivity, token, orderCode)
                }
            })
        }

        @JavascriptInterface
        fun goPhoneIPCBind(any: Any?) {
            // Defaults to "app" when the argument is null or has no "type" field. The value goes
            // to the barcode page as "from".
            var type = "app"
            if (any != null) {
                val jsonString = any.toString()
                JsonParser().parse(jsonString).asJsonObject["type"]?.asString?.let {
                    type = it
                }
                AntsLog.d(TAG, "goPhoneIPCBind = $type")
            }
            ARouter.getInstance().build("/app/generate_ipc_barcode").withString("from", type).navigation()
        }

        @JavascriptInterface
        fun hasBVADevice(json: Any): Boolean {
            return CloudManager.getInstance().hasBvaDevice()
        }

        @JavascriptInterface
        fun hideTitleBarAll(any: Any) {
            try {
                // On the AI assistant page with a logged-in user, title bar requests are ignored.
                if (pagePath.contains(CloudManager.getInstance().getAiAssistantUrl()) && userDataSource.isLoggedIn()) {
                    return
                }
                runOnUiThread {
                    // "1" shows the title bar and its base line, and any other value hides both.
                    if (any?.toString() == "1") {
                        titleBar?.visibility = View.VISIBLE
                        hideBaseLine(false)
                    } else {
                        titleBar?.visibility = View.GONE
                        hideBaseLine(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        @JavascriptInterface
        fun toAlertPageWithFilter(any: Any?) {
            try {
                var imei = ""
                // A null argument or the literal string "null" becomes an empty imei, which opens
                // the filter page with no device selected. The page then closes.
                if (any != null && "null" != any.toString()) {
                    imei = any.toString()
                }
                deviceDataSource.openFilterPage(imei, this@InternationalPurchaseActivity)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToAlertPage(any: Any) {
            try {
                deviceDataSource.openAlertPage(any.toString(), this@InternationalPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToLivePage(any: Any) {
            try {
                deviceDataSource.openLivePage(any.toString(), this@InternationalPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToVideoPage(any: Any) {
            try {
                deviceDataSource.openPlaybackPage(any.toString(), this@InternationalPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        open fun getNotificationEnabled(any: Any): Int {
            //返回 0 或 1; 0 表示没开启
            val notificationManager = this@InternationalPurchaseActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val enabled = notificationManager.areNotificationsEnabled()
            return if (enabled) 1 else 0
        }

        @JavascriptInterface
        open fun toNotificationSetting(any: Any) {
            //应用通知开启关闭,唤起通知管理界面
            try {
                val localIntent = Intent()
                val context = this@InternationalPurchaseActivity
                // On Android O and later, the package goes in the
                // android.provider.extra.APP_PACKAGE extra. Older versions read the "app_package"
                // and "app_uid" extras instead. NEW_TASK is set, and failures are logged rather
                // than thrown to the page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    localIntent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                } else {
                    localIntent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    localIntent.putExtra("app_package", context.packageName)
                    localIntent.putExtra("app_uid", context.applicationInfo.uid)
                }
                localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(localIntent)
            } catch (e: Exception) {
                Logger.errorTaggedWithThrowable(TAG, "toNotificationSetting error: ${e.message}", e)
            }
        }

        @JavascriptInterface
        fun goToCameraSetting(any: Any) {
            try {
                deviceDataSource.openDeviceSettings(any.toString(), this@InternationalPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun toCameraUpdate(any: Any) {
            try {
                deviceDataSource.openUpgradePage(this@InternationalPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun getCameraUpgradeInfo(any: Any, callback: CompletionHandler<String>) {
            // Only one callback is held: a second call before the first reply replaces it. Any
            // exception while starting the request answers "[]".
            runOnUiThread {
                try {
                    upgradeInfoMethod = callback
                    getUpgradeBatch()
                } catch (e: Exception) {
                    e.printStackTrace()
                    upgradeInfoMethod?.complete("[]")
                }
            }
        }

    }

    /**
     * Requests batch upgrade info on the io scheduler and handles the reply on the main thread.
     * Only a response whose code equals 20000 is filtered down to the user's own devices and
     * returned. Any other code, or an error, returns "[]". It is open so subclasses can supply the
     * data another way.
     */
    open fun getUpgradeBatch() {
        ApiRequests.getBatchUpgrade()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    if (t.optInt("code", -1) == 20000) {
                        val result = t.optJSONArray("result")
                        val filteredResult = filterUpgradeInfoByCameraList(result).toString()
                        upgradeInfoMethod?.complete(filteredResult)
                        Logger.debugTagged(TAG, "getUpgradeBatch success: $filteredResult")
                    } else {
                        upgradeInfoMethod?.complete("[]")
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.errorTagged(TAG, "getUpgradeBatch error: $e")
                    upgradeInfoMethod?.complete("[]")
                }
            })
    }

    /**
     * An empty invite code does nothing. Otherwise a hidden IpcInviteShareView is built and asked
     * to share the code.
     */
    private fun shareInviteCode(inviteCode: String) {
        if (inviteCode.isEmpty()) return
        val shareView = IpcInviteShareView(this)
        shareView.visibility = View.GONE
        shareView.setInviteCodeAndShare(inviteCode)
    }

    private fun sharePlainText(text: String) {
        // Empty text does nothing. Otherwise the text goes to a system chooser as text/plain, and
        // failures are logged.
        if (text.isEmpty()) return
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(intent, "Share"))
        } catch (e: Exception) {
            e.printStackTrace()
            AntsLog.e(TAG, "sharePlainText: ${e.message}", e)
        }
    }

    /**
     * Posts a sync event and a device-list event. Nothing here closes the page.
     */
    open fun toHomePage() {
        RxBus.getInstance().post(SyncOptions())
        RxBus.getInstance().post(DeviceListEvent())
    }

    /**
     * Clears the stored page callbacks so late replies complete nothing, and removes a pending
     * finishRunable so it cannot run after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        method = null
        upgradeInfoMethod = null
        keyBoardListener?.release()
        handler?.removeCallbacks(finishRunable)
    }

    /**
     * Menu items, such as the "skip" text menu added in onCreate, close the page after the base
     * handling runs.
     */
    override fun onMenuItemClick(item: View?) {
        super.onMenuItemClick(item)
        finish()
    }

    /**
     * Order matters here. forbiddenBack blocks everything, then WebView history is used, and only
     * after that does the page close. When the onPageFinished check found showRedeemDialog,
     * finishRunable is scheduled 500 ms ahead and the handler is checked again. If it exists, it
     * is called and its reply cancels the close. If it does not, the close happens at once. With
     * no reply, the page closes after 500 ms.
     */
    override fun onBackPressed() {
        if (forbiddenBack) {
            Logger.debugTagged(TAG, "forbidden back")
            return
        }
        if (dWebView!!.canGoBack()) {
            dWebView?.goBack()
        } else {
            Logger.debugTagged(TAG, "------------------ H5Activity::class.java.isAssignableFrom(this.javaClass) = ${H5Activity::class.java.isAssignableFrom(this.javaClass)}")
            Logger.debugTagged(TAG, "------------------ hasJSMethod = $hasJSMethod")
            if (H5Activity::class.java.isAssignableFrom(this.javaClass)) {
                if (hasJSMethod) {
                    handler?.postDelayed(finishRunable, 500)
                    this.dWebView?.hasJavascriptMethod("showRedeemDialog") {
                        if (it) {
                            //存在showRedeemDialog就不用关闭当前页面
                            Logger.debugTagged(TAG, "------------------ hasJSMethod 1= $hasJSMethod")
                            this.dWebView?.callHandler("showRedeemDialog") {
                                Logger.debugTagged(TAG, "------------------ hasJSMethod 3= $hasJSMethod")
                                handler?.removeCallbacks(finishRunable)
                            }
                            return@hasJavascriptMethod
                        } else {
                            Logger.debugTagged(TAG, "------------------ hasJSMethod 2= $hasJSMethod")
                            handler?.removeCallbacks(finishRunable)
                            finish()
                        }
                    }
                } else {
                    finish()
                }

            } else {
                finish()
            }
        }
    }

    override fun onNavigationIconClick(v: View?) {
        onBackPressed()
    }

    override fun interceptUrl(url: String): String {
        // Every URL given to interceptUrl is passed through StripeHelper.processUrl, which decides
        // the string returned.
        return StripeHelper.processUrl(url)
    }

    /**
     * The 500 ms delay gives the page's scripts time to register showRedeemDialog before the
     * check. If back is pressed before the answer arrives, hasJSMethod is still false and the page
     * closes at once.
     */
    override fun onPageFinished() {
        // 网页首次加载完成后延迟检查 H5 中是否存在 showRedeemDialog 方法
        if (!firstLoadFinish) {
            return
        }
        firstLoadFinish = false
        handler?.postDelayed({
            dWebView?.hasJavascriptMethod("showRedeemDialog") {
                this.hasJSMethod = it
            }
        }, 500)
    }

    /**
     * Set only by the onPageFinished check and read by onBackPressed.
     */
    private var hasJSMethod: Boolean = false

    open fun h5RenderSuccess() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any existing listener is released before a new one is made, so only one is active.
        keyBoardListener?.release()
        keyBoardListener = KeyboardListener(this)
        if (intent.getBooleanExtra("skip", false)) {
            addTextMenu(R.string.pT1, R.string.pT1, 20f)
        }
        uid = intent.getStringExtra("uid")
        sourceEntry = intent.getStringExtra(PRE_SOURCE_ENTRY) ?: ""
        forbiddenBack = intent.getBooleanExtra(getForbiddenBackKey(), false)
        // Stripe is set up either when the caller asks with need_init_stripe_sdk or when
        // StripeHelper says it should be. Without it, the Google Pay bridge methods return null or
        // do nothing.
        if (intent.getBooleanExtra("need_init_stripe_sdk", false) || StripeHelper.shouldInitStripe()) {
            AntsLog.d(TAG, "initStripeHelper")
            stripeHelper = StripeHelper(this)
        }
        if (forbiddenBack) {
            titleBar?.findViewById<View>(R.id.rb)?.visibility = View.GONE
        }
        if (intent.getBooleanExtra(HIDE_TITLE, false)) {
            titleBar?.visibility = View.GONE
        }
        // Purchase updates are watched for the current account. Billing is initialized here only
        // for a logged-out user, and the activity observer is added in both cases.
        BillingManager.instance.observePurchaseUpdates(this, userDataSource.getUser().geAccount())
        if (!userDataSource.isLoggedIn()) {
            BillingManager.instance.init(application)
        }
        BillingManager.instance.addActivityObserver(this)

        dWebView?.dWebView?.addJavascriptInterface(TgtJsBridge(), "tgt")
    }

    override fun onPause() {
        super.onPause()
        // Picks which duration event to record: the introduction event for the two page ids,
        // otherwise the failure-time event when no payment happened and a path was given.
        val path = intent.getStringExtra("path")
        if (pageId == PAGE_SERVICE_CHOOSE || pageId == PAGE_MAIN_ADS_CARD_TOP) {
            yiStatistic.create(this@InternationalPurchaseActivity)
                .event("PageCloudIntroductionH5").duration(pageDuration)
        } else if (!isPayment && !TextUtils.isEmpty(path)) {
            yiStatistic.create(this).event("PaypalSubscribeFailureTime")
                .duration(pageDuration)
        }

        // For this one package, each pause starts background refreshes of the service list and the
        // cloud device list. The results are discarded.
        if (packageName == "com.dorvania.yicamera.yilife") {
            CloudManager.getInstance().fetchServiceList().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .`as`(com.uber.autodispose.AutoDispose.autoDisposable(scopeProvider))
                .subscribe { }
            CloudManager.getInstance().getCloudDeviceList2().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .`as`(com.uber.autodispose.AutoDispose.autoDisposable(scopeProvider)).subscribe(DeviceListObserver())
        }
    }

    override fun onResume() {
        super.onResume()
        // Completes the Custom Tab callback once after returning, then clears the flag so later
        // resumes do not complete it again.
        if (startCustomTab) {
            method?.complete()
            Logger.errorTagged(TAG, "trigger callback $method")
            startCustomTab = false
        }
        // The flag is removed before it is used, so the PayPay return is handled once. If an order
        // code is stored, its order URL is loaded and the code is removed. If not, nothing loads.
        if (SecurePreferences.getDefault().getBoolean("PREF_KEY_HAS_GOTO_PAYPAY")) {
            SecurePreferences.getDefault().remove("PREF_KEY_HAS_GOTO_PAYPAY")
            val payCode = SecurePreferences.getDefault().getString("PREF_KEY_PAYPAY_ORDERCODE")
            if (!TextUtils.isEmpty(payCode)) {
                dWebView?.loadUrl(CloudManager.getInstance().buildOrderUrl(payCode ?: ""))
                SecurePreferences.getDefault().remove("PREF_KEY_PAYPAY_ORDERCODE")
            }
        }
    }

    /**
     * Observer that ignores each emitted list. It only gives the device-list refresh in onPause
     * something to subscribe with.
     */
    class DeviceListObserver : CommonObserver<List<CloudDeviceInfo>>() {
        override fun onNext(deviceInfoList: List<CloudDeviceInfo>) {
        }
    }

}

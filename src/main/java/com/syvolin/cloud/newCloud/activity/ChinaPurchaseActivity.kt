/*
 * Runs the cloud purchase web page for this market and connects its JavaScript calls to WeChat Pay
 * and Alipay. The page calls PurchaseJsApi methods, which store orderCode, payType and the page's
 * CompletionHandler in method. They then fetch payment parameters through CloudManager and hand
 * them to the WeChat SDK, to AliPayTask or to an Alipay URL. Results return through onPayResult
 * (the AliPayTask callback or a PayResultEvent on RxBus), or through OrderRefreshEvent and
 * onRestart, which poll with queryOrder. Each path ends by completing method with a JSON object
 * holding one "status" number. These fields are shared by all pay calls, so a later call
 * overwrites the state of an earlier one.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.bean.H5PopupMenu
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.autoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.view.CloudMenuPopupWindow
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.fragment.ChinaPurchaseDialogFragment
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.manager.CloudVideoManager
import com.syvolin.cloud.newCloud.pay.AliPayTask
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import eventbus.RxBus
import app.event.file.UserIdHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import logging.AppLog
import app.messages.DeviceListEvent
import app.rx.CommonObserver
import org.json.JSONObject
import payevent.OrderRefreshEvent
import payment.PayResultEvent
import app.callback2.PrivacyNavigator
import cloud.ellalix.CloudSdk
import app.event.SyncOptions
import wendu.dsbridge.CompletionHandler
import java.net.URLEncoder

/**
 * Registered with ARouter under this path so other modules can open it by route; onCreate reads
 * the optional "uid" and "isNewBuy" extras from the launching intent.
 */
@Route(path = "/cloud/webview_china")
open class ChinaPurchaseActivity : InternationalPurchaseActivity(), AliPayTask.PayCallback {

    /**
     * JSON key for every answer sent back to the page; each answer is an object with just this one
     * key, for example {"status":5001}.
     */
    val STATUS = "status"
    private val purchaseJsApi = PurchaseJsApi()
    /**
     * Assigned in onCreate; wechatPay, wechatAutoRenewPay, isWeixinInstalled and onDestroy all use
     * it, so touching it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI
    private val TAG = "ChinaPurchaseActivity"
    /**
     * Holds only the PayResultEvent subscription; the OrderRefreshEvent subscription is not stored
     * and ends only through autoDispose.
     */
    var rxSubscription: Disposable? = null
    /**
     * Payment kinds stored in payType; they select the server lookup in onPayResult and turn on
     * renew-only handling in onRestart, queryOrder and updateOrderStatus.
     */
    private val TYPE_ALI = 1
    private val TYPE_WX = 0
    private val TYPE_WX_RENEW = 2
    private val TYPE_ALI_RENEW = 3
    /**
     * Starts as TYPE_WX, so a result that arrives before any pay call, with orderCode already set
     * through set4GServiceOrderCode, takes the WeChat branch of onPayResult.
     */
    private var payType = TYPE_WX
    /**
     * Order of the payment in progress, read by onPayResult, the polling methods and goPayResult;
     * each pay call, set4GServiceOrderCode and toAppCloudBuyBindDevicePage replace it.
     */
    private var orderCode: String? = null
    /**
     * Set once a delayed recheck has been scheduled; queryOrder uses it so an unpaid order gets
     * exactly one recheck before a failure status is reported, and it is cleared whenever a final
     * status is sent.
     */
    private var orderStatus = false
    /**
     * Runs the delayed order checks on the main looper; onDestroy removes all its callbacks so no
     * check fires after the activity is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())
    private var cloudMenuPopupWindow: CloudMenuPopupWindow? = null

    /**
     * Callback of the most recent pay call; onPayResult and queryOrder answer through it, so when
     * a newer pay call replaces it, later results go to the newer caller.
     */
    private var method: CompletionHandler<String>? = null

    private var uid: String? = null

    private var bannerToIsNewBuy = false
    /**
     * Empty hook that subclasses may override; nothing in this class calls it.
     */
    open fun goCloudFlutterActivity() {
    }

    /**
     * Passes the current orderCode to PayResultActivity and finishes this page, so pressing back
     * from the result screen does not return to the purchase page.
     */
    private fun goPayResult() {
        val intent = Intent(this, PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        finish()
    }

    /**
     * Opens camera settings for the given uid, flagged as coming from purchase with the PIN prompt
     * turned off, then finishes this page.
     */
    private fun goToSetting(uid: String?) {
        ARouter.getInstance().build("/system/camera_setting")
            .withString("uid", uid)
            .withBoolean("is_need_pin_code", false)
            .withBoolean("is_from_purchase", true)
            .navigation()
        finish()
    }

    /**
     * Only the E0 item, which moreBtnIsShow adds, opens the popup; a null view or any other item
     * is ignored.
     */
    override fun onMenuItemClick(item: View?) {
        if (item != null && item.id == R.id.E0) {
            showH5PopupMenu()
        }
    }

    /**
     * Shows ChinaPurchaseDialogFragment with the fixed key "a59" and the page's parameter; any
     * exception while creating or showing it is swallowed, so the page stays as it was.
     */
    override fun buyCloudWillExpire(param: String) {
        try {
            val cloudExpandFragment: ChinaPurchaseDialogFragment =
                ChinaPurchaseDialogFragment.newInstance(
                    "a59",
                    param
                )
            cloudExpandFragment.show(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Starts an ad video through BannerManager with an empty string argument; both callbacks are
     * empty, so the page is never told how the video ended.
     */
    override fun showAdVideo() {
        BannerManager.getInstance()
            .showAdVideo(this, "", object : CloudVideoManager.CloudVideoCallback<Any> {
                override fun onError2(code: Int) {
                }

                override fun onSuccess(result: Any?) {

                }
            })
    }

    /**
     * Returns the single PurchaseJsApi made with the activity, so the bridge exposes the payment
     * methods below instead of the parent's versions.
     */
    override fun getJsApi(): H5Activity.H5JsApi {
        AppLog.debug(getTAG(), "use china purchase js api")
        return purchaseJsApi
    }

    /**
     * A value of "1" shows the menu only when H5PopupMenu.popupMenuList has entries: it reuses an
     * existing E0 view, or adds one the first time. Any other value, or an empty list, hides the
     * view if it exists and never creates it.
     */
    override fun moreBtnIsShow(param: String) {
        if (param == "1" && H5PopupMenu.popupMenuList.isNotEmpty()) {
            val menu = getMenu(R.id.E0)
            if (menu != null) {
                menu.visibility = View.VISIBLE
            } else {
                addMenu(R.id.E0, R.drawable.C9)
            }
        } else {
            val menu = getMenu(R.id.E0)
            if (menu != null) {
                menu.visibility = View.GONE
            }
        }
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun toHomePage() {
        // Only posts DeviceListEvent; this activity does not finish itself here.
        RxBus.getInstance().post(DeviceListEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so input fields
        // on the web page stay visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Subscribes before any pay call can run, so a PayResultEvent sent while a payment is in
        // progress is not missed.
        registerRXBus()
        uid = intent.getStringExtra("uid")
        bannerToIsNewBuy = intent.getBooleanExtra("isNewBuy", false)

        // Creates and registers the WeChat API with the configured app id; every later PayReq or
        // WXOpenBusinessWebview request goes through this instance.
        api = WXAPIFactory.createWXAPI(this, CloudSdk.moduleConfig.wxAppId, true)
        api.registerApp(CloudSdk.moduleConfig.wxAppId)
        Log.i("TAG", "bannerToIsNewBuy：$bannerToIsNewBuy")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending 3 s and 5 s order checks, so queryOrder never runs on a destroyed
        // activity.
        queryHandler.removeCallbacksAndMessages(null)
        unRegisterRXBus()
        api.detach()
        // Posts a UserIdHolder event each time the page is destroyed.
        RxBus.getInstance().post(UserIdHolder())
    }

    /**
     * Both streams deliver on the main thread and are bound to scopeProvider, so they end with the
     * lifecycle. A PayResultEvent passes its state to onPayResult; an OrderRefreshEvent polls the
     * current orderCode, or an empty string if there is none.
     */
    private fun registerRXBus() {
        rxSubscription = RxBus.getInstance().toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe { event -> onPayResult(event.state) }
        RxBus.getInstance().toObservable(OrderRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe { orderRefreshEvent -> queryOrder(orderCode ?: "") }
    }

    /**
     * Disposes only the PayResultEvent subscription; it does nothing when registerRXBus never
     * stored one.
     */
    private fun unRegisterRXBus() {
        if (rxSubscription != null) {
            rxSubscription!!.dispose()
        }
    }

    /**
     * Shared end point of a finished payment, reached from AliPayTask.PayCallback and from
     * PayResultEvent. For state 5000 with a known orderCode, it asks the server about the order,
     * using a lookup chosen by payType. It then sends the same state to the page whether the
     * server replies or fails. Any other state, or a null orderCode, goes to the page at once:
     * state 42 becomes {"status":42} right away.
     */
    override fun onPayResult(state: Int) {
        val result = JSONObject()
        result.accumulate(STATUS, state)
        AppLog.debug(getTAG(), "on pay result $state")

        if (5000 == state && orderCode != null) {
            showLoading()
            // TYPE_WX uses fetchOrderPayUrl and TYPE_WX_RENEW uses fetchOrderStatus; TYPE_ALI and
            // TYPE_ALI_RENEW both fall to the final branch, which uses queryOrderStatus2.
            if (payType == TYPE_WX) {
                CloudManager.getInstance().fetchOrderPayUrl(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDispose(scopeProvider)
                    .subscribe(object : CommonObserver<String>() {
                        // The server's reply is ignored; this only closes the loading view and
                        // forwards the state that was received, which was built into result before
                        // the request.
                        override fun onNext(orderStatus: String) {
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }

                        // A failed lookup still forwards the original state, so the page hears
                        // back even when the server cannot be reached.
                        override fun onError(t: Throwable) {
                            super.onError(t)
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }
                    })
            } else if (payType == TYPE_WX_RENEW) {
                CloudManager.getInstance().fetchOrderStatus(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDispose(scopeProvider)
                    .subscribe(object : CommonObserver<String>() {
                        override fun onNext(orderStatus: String) {
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }
                    })
            } else {
                // alipay
                CloudManager.getInstance().queryOrderStatus2(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .autoDispose(scopeProvider)
                    .subscribe(object : CommonObserver<String>() {
                        override fun onNext(orderStatus: String) {
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }

                        override fun onError(t: Throwable) {
                            super.onError(t)
                            dismissLoading()
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                        }
                    })
            }
        } else {
            // With no stored callback, meaning no pay call has run yet, the result is dropped.
            if (method != null) {
                method!!.complete(result.toString())
            }
        }
    }

    /**
     * On return to this activity after a WeChat renew contract, it waits 3 s with the loading view
     * shown and then polls the order. This runs only for TYPE_WX_RENEW with a non-empty orderCode.
     */
    override fun onRestart() {
        super.onRestart()
        // check whether the auto renew pay has finished
        if (payType == TYPE_WX_RENEW && orderCode != null && orderCode!!.isNotEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 3000)
        }
    }

    /**
     * Polls the order and turns the server status into a page status. 30 gives 5000. The first
     * reply other than 30 schedules one recheck through reQueryOrderStatus. A second reply other
     * than 30 gives 5002 for a logged-in renew, or 5005 otherwise. An error gives 5001. Example:
     * reply "10" and then "30" gives a recheck after 5 s, then {"status":5000}; two "10" replies
     * for TYPE_WX give 5005.
     */
    fun queryOrder(code: String) {
        showLoading()
        // A new object on each call, so the answer holds exactly one status; accumulate on a
        // reused object would turn the value into an array.
        val result = JSONObject()
        CloudManager.getInstance().observeOrder(code)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<String>() {
                override fun onNext(orderStatus: String) {
                    dismissLoading()
                    // The server sends the status as text; it is parsed as Int before comparing
                    // with 30.
                    val status = orderStatus.toInt()
                    if (status == 30) {
                        Log.i("TAG", "支付成功!")
                        // 支付成功
                        this@ChinaPurchaseActivity.orderStatus = false
                        result.accumulate(STATUS, 5000)
                        if (method != null) {
                            method!!.complete(result.toString())
                        }
                    } else {
                        // True here means this reply comes from the scheduled recheck, so the
                        // result is final.
                        if (this@ChinaPurchaseActivity.orderStatus) {
                            if (payType == TYPE_WX_RENEW && userDataSource.isLoggedIn()) {
                                result.accumulate(STATUS, 5002)
                            } else {
                                result.accumulate(STATUS, 5005)
                            }
                            if (method != null) {
                                method!!.complete(result.toString())
                            }
                            // Cleared after reporting, so the next queryOrder begins again with
                            // its one recheck allowed.
                            this@ChinaPurchaseActivity.orderStatus = false
                        } else {
                            // reCheck orderStatus, delay 5000ms
                            reQueryOrderStatus()
                        }
                    }
                }

                // Any error, on the first check or on the recheck, ends polling with 5001 and
                // clears the recheck flag.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    dismissLoading()
                    this@ChinaPurchaseActivity.orderStatus = false
                    result.accumulate(STATUS, 5001)
                    if (method != null) {
                        method!!.complete(result.toString())
                    }
                }
            })
    }

    /**
     * Sets the flag before checking orderCode, so even when nothing is scheduled because the code
     * is empty, the next queryOrder treats a reply other than 30 as final.
     */
    fun reQueryOrderStatus() {
        orderStatus = true
        if (orderCode != null && orderCode!!.isNotEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 5000)
        }
    }

    /**
     * Acts only for TYPE_WX_RENEW: it asks fetchOrderStatus and closes the loading view on either
     * outcome. It does not show loading itself and sends nothing to the page.
     */
    fun updateOrderStatus(code: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.getInstance().fetchOrderStatus(code)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(orderStatus: String) {
                        dismissLoading()
                    }

                    override fun onError(t: Throwable) {
                        super.onError(t)
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * Treats Alipay as installed when some activity resolves the alipays scheme. Otherwise it
     * shows toast ht1 and returns false; callers then return without completing the page's
     * callback.
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val flag = componentName != null
        if (!flag) {
            helper.showToast(R.string.ht1)
        }
        return flag
    }

    /**
     * Counts WeChat as installed if the package list holds com.tencent.mm or the SDK reports it;
     * either one is enough. Otherwise it shows toast it1, and callers return without answering the
     * page.
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        val packageManager: PackageManager = context.packageManager
        //获取所有已安装程序的包信息
        val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
        Log.d(getTAG(), "---- api.isWXAppInstalled = ${api.isWXAppInstalled}")
        var isInstalled = pinfo.firstOrNull {
            it.packageName == "com.tencent.mm"
        } != null || api.isWXAppInstalled
        if (!isInstalled) {
            helper.showToast(R.string.it1)
        }

        return isInstalled
    }

    /**
     * Builds a new popup on each call, replacing the stored reference, and anchors it at the E0
     * menu view. A selected entry's string goes to CloudManager.goToWebPath, and the statistic is
     * set to report only the first click.
     */
    fun showH5PopupMenu() {
        cloudMenuPopupWindow = CloudMenuPopupWindow(this).apply {
            setOnCloudMenuListener(object : CloudMenuPopupWindow.OnCloudMenuListener {
                override fun onMenuSelected(it: String?) {
                    CloudManager.getInstance().goToWebPath(it)
                }
            })
        }
        cloudMenuPopupWindow?.showAtAnchor(getMenu(R.id.E0))
        yiStatistic.create(this).event("cloudReplayBuyPageNotFirstTimeRightCornerMoreClick")
            .setOnlyFirst(true)
            .report()
    }

    /**
     * Methods the web page calls through the bridge. Methods taking a CompletionHandler answer
     * later through it, or through method; the others return their value directly. Work that
     * changes UI or shared state is posted through handler or runOnUiThread.
     */
    open inner class PurchaseJsApi : InternationalPurchaseActivity.PurchaseJsApi() {

        /**
         * Opens another instance of this activity with the page's value as its "path" extra,
         * started on the UI thread.
         */
        @JavascriptInterface
        override fun startNewPage(any: Any) {
            runOnUiThread {
                val intent = Intent(this@ChinaPurchaseActivity, ChinaPurchaseActivity::class.java)
                intent.putExtra("path", any.toString())
                startActivity(intent)
            }
        }

        /**
         * Always answers true; the argument is only part of the signature.
         */
        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            AppLog.print("isSupportAliPayAutoRenew " + true)
            return true
        }

        /**
         * The install check and all state changes run inside handler.post. If WeChat is missing,
         * only a toast appears and the callback is never completed. Otherwise it stores the order,
         * type and callback and fetches the signed pay parameters. Success sends nothing here; the
         * page is answered later through onPayResult or queryOrder. A fetch error completes this
         * callback with 5001.
         */
        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            handler.post {
                if (isWeixinInstalled(this@ChinaPurchaseActivity)) {
                    this@ChinaPurchaseActivity.orderCode = orderCode.toString()
                    payType = TYPE_WX
                    showLoading()
                    method = callback
                    CloudManager.getInstance().fetchWechatPayInfo(orderCode.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<WechatPayInfo>() {
                            override fun onNext(wechatPayInfo: WechatPayInfo) {
                                dismissLoading()
                                AppLog.print("weixin info = $wechatPayInfo")
                                AppLog.print("weixin appid = " + CloudSdk.moduleConfig.wxAppId)
                                // Every PayReq field, including sign, is copied unchanged from the
                                // server reply; nothing here computes or checks the signature.
                                val req = PayReq()
                                req.appId = wechatPayInfo.appid
                                req.nonceStr = wechatPayInfo.noncestr
                                req.packageValue = wechatPayInfo.packageValue
                                req.partnerId = wechatPayInfo.partnerid
                                req.sign = wechatPayInfo.sign
                                req.prepayId = wechatPayInfo.prepayid
                                req.timeStamp = wechatPayInfo.timestamp
                                AppLog.print("weixin requst prepayId  = " + req.prepayId)
                                api.sendReq(req)
                            }

                            override fun onError(t: Throwable) {
                                super.onError(t)
                                dismissLoading()
                                AppLog.error("get wechat pay info error $t")
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }
                        })
                }
            }
        }

        /**
         * Expects JSON text holding "orderCode" and "planId". The install check runs on the
         * calling thread before parsing. Invalid JSON or a missing key is only logged, and the
         * callback is never completed.
         */
        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(this@ChinaPurchaseActivity)) {
                return
            }

            try {
                val result = JSONObject(code.toString())
                val orderCode: String = result.getString("orderCode")
                val planId: String = result.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderCode planId = $planId")

                handler.post {
                    this@ChinaPurchaseActivity.orderCode = orderCode
                    payType = TYPE_WX_RENEW
                    showLoading()
                    method = callback
                    // Submits the plan order for the logged-in account; the string the server
                    // returns is used below as the contract id for WeChat.
                    CloudManager.getInstance()
                        .submitPlanOrder(orderCode, userDataSource.getUser().geAccount(), planId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                dismissLoading()
                                AppLog.error("wechat auto pay info error $t")
                                // An APIException whose code parses to 60021 shows message tR0 and
                                // returns without completing the callback; every other error
                                // answers 5001.
                                if (t is RetrofitUtil.APIException) {
                                    AppLog.error("wechat auto error " + t.code)
                                    if (t.code.toInt() == 60021) {
                                        helper.showMessage(R.string.tR0)
                                        return
                                    }
                                }
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }

                            override fun onNext(redirect: String) {
                                dismissLoading()
                                // Tries to bring WeChat forward through its launcher intent. If
                                // that throws, toast eO0 appears, and the contract request below
                                // is still sent.
                                try {
                                    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                                    val intent1 = Intent(Intent.ACTION_MAIN)
                                    intent1.addCategory(Intent.CATEGORY_LAUNCHER)
                                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent1.component = intent?.component
                                    startActivity(intent)
                                } catch (ignored: Exception) {
                                    Toast.makeText(this@ChinaPurchaseActivity, R.string.eO0, Toast.LENGTH_SHORT).show()
                                }

                                // Opens a WeChat business web view of type 12, with the server's
                                // reply as pre_entrustweb_id. Because payType is TYPE_WX_RENEW,
                                // onRestart polls the order when the user comes back.
                                val req = WXOpenBusinessWebview.Req()
                                req.businessType = 12
                                val extInfo =
                                    HashMap<String, String>()
                                extInfo["pre_entrustweb_id"] = redirect
                                req.queryInfo = extInfo
                                api.sendReq(req)
                            }
                        })
                }
            } catch (e: Exception) {
                AppLog.print("wechat auto e = $e")
            }
        }

        /**
         * One-off Alipay payment: checks are posted through handler, and queryOrderStatus3 returns
         * an order string for AliPayTask. This activity is passed as the PayCallback, so
         * AliPayTask's result reaches onPayResult, which answers through method. A fetch error
         * completes this callback with 5001.
         */
        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            handler.post {
                if (isAliPayInstalled(this@ChinaPurchaseActivity)) {
                    this@ChinaPurchaseActivity.orderCode = orderCode.toString()
                    payType = TYPE_ALI
                    showLoading()
                    this@ChinaPurchaseActivity.method = callback
                    CloudManager.getInstance().queryOrderStatus3(orderCode.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onNext(alipayInfo: String) {
                                AppLog.debug(getTAG(), "alipay info $alipayInfo")
                                dismissLoading()
                                AliPayTask(this@ChinaPurchaseActivity, "uid", orderCode.toString(), this@ChinaPurchaseActivity).execute(
                                    alipayInfo
                                )
                            }

                            override fun onError(t: Throwable) {
                                super.onError(t)
                                dismissLoading()
                                AppLog.error("query alipay info error $t")
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }
                        })
                }
            }
        }

        /**
         * Auto-renew through AliPayTask, with order info from queryOrderDetail. payType
         * TYPE_ALI_RENEW makes onPayResult use the queryOrderStatus2 branch. Invalid JSON or a
         * missing "orderCode" is only logged.
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            if (!isAliPayInstalled(this@ChinaPurchaseActivity)) {
                return
            }

            try {
                val result = JSONObject(code.toString())
                val orderCode: String = result.getString("orderCode")
                AppLog.print("---------alipay auto orderCode = $orderCode")

                handler.post {
                    this@ChinaPurchaseActivity.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback
                    CloudManager.getInstance().queryOrderDetail(orderCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                dismissLoading()
                                AppLog.error("alipay auto info error $t")
                                if (t is RetrofitUtil.APIException) {
                                    AppLog.error("alipay auto error " + t.code)
                                    if (t.code.toInt() == 60021) {
                                        // Error code 60021 shows message fR0 and returns without
                                        // completing the callback; other errors answer 5001.
                                        helper.showMessage(R.string.fR0)
                                        return
                                    }
                                }
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }

                            override fun onNext(alipayInfo: String) {
                                AppLog.debug(getTAG(), "---------alipay auto info $alipayInfo")
                                dismissLoading()
                                AliPayTask(this@ChinaPurchaseActivity, "uid", orderCode, this@ChinaPurchaseActivity).execute(alipayInfo)
                            }
                        })

                }
            } catch (e: Exception) {
                AppLog.print("alipay auto e = $e")
            }
        }

        /**
         * Auto-renew variant that opens Alipay by URL instead of AliPayTask. The server string
         * becomes the sign_params value of a fixed alipays link. No PayCallback is attached, so
         * success sends nothing here, and the callback waits in method for onPayResult or
         * queryOrder.
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            if (!isAliPayInstalled(this@ChinaPurchaseActivity)) {
                return
            }


            try {
                val result = JSONObject(code.toString())
                val orderCode: String = result.getString("orderCode")
                AppLog.print("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = $orderCode")

                handler.post {
                    this@ChinaPurchaseActivity.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback

                    val aliAutoPayPrefixPath = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="

                    CloudManager.getInstance().queryOrderResult(orderCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(t: Throwable) {
                                super.onError(t)
                                dismissLoading()
                                AppLog.error("alipay auto info error $t")
                                if (t is RetrofitUtil.APIException) {
                                    AppLog.error("alipay auto error " + t.code)
                                    if (t.code.toInt() == 60021) {
                                        helper.showMessage(R.string.fR0)
                                        return
                                    }
                                }
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }

                            override fun onNext(alipayInfo: String) {
                                AppLog.info(getTAG(), "---------alipay auto info $alipayInfo")

                                // Encoding keeps '&' and '=' in the server string from splitting
                                // the outer query: "a=1&b=2" becomes "a%3D1%26b%3D2".
                                val alipayInfoEncode = URLEncoder.encode(alipayInfo, "UTF-8")
                                val finalPath = aliAutoPayPrefixPath + alipayInfoEncode
                                AppLog.info(getTAG(), "---------alipay auto info $finalPath")


                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalPath))
                                startActivity(intent)

                                dismissLoading()
                            }
                        })

                }
            } catch (e: Exception) {
                AppLog.print("alipay auto e = $e")
            }
        }

        /**
         * Returns the fixed string "1" without reading data.
         */
        @JavascriptInterface
        override fun copyString(data: Any): String {
            return "1"
        }

        @JavascriptInterface
        override fun toAppDeviceListPage(data: Any) {
            // Delegates to toHomePage, which only posts DeviceListEvent.
            toHomePage()
        }

        /**
         * Stores the page's order code and, when it is not empty, opens PayResultActivity and
         * finishes this page.
         */
        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            orderCode = mOrderCode.toString()
            if (orderCode?.isNotEmpty() == true) {
                goPayResult()
            }
        }

        /**
         * Accepts only String values; an argument of any other type leaves orderCode unchanged.
         */
        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            if (any is String) {
                orderCode = any
            }
        }

        /**
         * Returns an empty string when no order code is stored; the argument is not used.
         */
        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            return orderCode ?: ""
        }

        /**
         * A non-empty uid opens camera settings and finishes this page; an empty one does nothing.
         */
        @JavascriptInterface
        fun goToSettingPage(mUid: Any) {
            val uid = mUid.toString()
            if (uid.isNotEmpty()) {
                CloudManager.getInstance().cloudDeviceList
                goToSetting(uid)
            }
        }

        /**
         * Always answers true, whatever order is passed.
         */
        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            AppLog.print("isSupportWechatAutoRenew " + true)

            return true
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            // Posts SyncOptions on RxBus; the argument is not used.
            RxBus.getInstance().post(SyncOptions())
        }

        /**
         * Runs on the UI thread. For one specific appFlavor value it opens the purchase route and
         * finishes this page. Otherwise a logged-in user only triggers CloudManager.onReset. A
         * logged-out user gets CloudManagementActivity with CLEAR_TOP, and NEW_PAYMENT is set to
         * isTrialAvailable.
         */
        @JavascriptInterface
        override fun paymentSuccess(any: Any) {
            runOnUiThread {
                if (CloudSdk.moduleConfig.appFlavor == "yihome") {
                    ARouter.getInstance().build("/system/china_purchase")
                        .withString("path", "decodedPath")
                        .navigation()
                    this@ChinaPurchaseActivity.finish()
                } else {
                    if (userDataSource.isLoggedIn()) {
                        CloudManager.getInstance().onReset()
                    } else {
                        val intent = Intent(this@ChinaPurchaseActivity, CloudManagementActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        AppLog.error("payment success new flag = ${CloudManager.getInstance().isTrialAvailable}")
                        intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().isTrialAvailable)
                        startActivity(intent)
                    }
                }
            }

        }

        /**
         * Opens camera type selection; the argument is not used.
         */
        @JavascriptInterface
        open fun rebind(uids: Any) {
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        /**
         * Opens a fixed help page in the shared web view route; the argument is not used.
         */
        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://www.vendor.example/home_faq/result/luyouqishezhi")
                .navigation()
        }

        /**
         * Opens feedback with question id "10000" preset; the argument is not used.
         */
        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {

            ARouter.getInstance().build("/app/feedback2").withString("feedback_question_id", "10000").navigation()
        }

        /**
         * Any exception from the privacy navigator is printed and swallowed, so the bridge call
         * returns normally.
         */
        @JavascriptInterface
        fun toPrivacySetting(any: Any) {
            try {
                PrivacyNavigator.openPrivacySetting(this@ChinaPurchaseActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Resets CloudManager; the argument is not used.
         */
        @JavascriptInterface
        fun openCloudManage(data: Any) {
            CloudManager.getInstance().onReset()
        }

        /**
         * Only a value containing "vlog" opens the purchase route, on the UI thread; any other
         * value does nothing.
         */
        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            if (any.toString().isNotEmpty() && any.toString().contains("vlog")) {
                runOnUiThread {
                    ARouter.getInstance().build("/system/china_purchase")
                        .withString("path", "decodedPath")
                        .navigation()
                }
            }

        }

        /**
         * A String argument is passed to removeUsers and any other type becomes an empty string;
         * nothing happens when CloudSdk.cloudApi is null.
         */
        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any) {
            val api = CloudSdk.cloudApi
            api?.removeUsers(if (uids is String) uids else "")
        }

        /**
         * Returns 1 while BannerManager reports it is under review and 0 otherwise.
         */
        @JavascriptInterface
        fun isAppleTestAccount(any: Any): Int {
            val isAppleTest =
                BannerManager.getInstance().isUnderReview()
            return if (isAppleTest) 1 else 0
        }

        /**
         * Stores the uid from the launching intent as currentUid2 when present. It then returns
         * result code 10 with the launching intent and finishes.
         */
        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {
            val intent = getIntent()
            uid?.let {
                CloudManager.getInstance().currentUid2 = it
            }
            setResult(10, intent)
            finish()
        }

        /**
         * Opens ChargeCodeActivity with the page's value as the "uid" extra and always returns
         * true.
         */
        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            val intent = Intent(this@ChinaPurchaseActivity, ChargeCodeActivity::class.java)
            intent.putExtra("uid", message.toString())
            AppLog.debug(getTAG(), "charge uid = $message")
            startActivity(intent)
            return true
        }

    }
}

/*
 * Runs a web purchase page inside an H5Activity and lets its JavaScript start WeChat and Alipay
 * payments, one-off or auto-renewing, through the PurchaseJsApi bridge. Each bridge payment call
 * first stores the order code, the pay type and the JavaScript completion handler on the activity,
 * then asks CloudManager for payment data and hands it to the WeChat SDK or to an AliPayTask.
 * Results arrive in onPayResult, through the AliPayTask.PayCallback this activity passes in or as
 * a PayResultEvent on RxBus. A state of 5000 there triggers a server confirmation chosen by the
 * stored pay type, after which the page gets a one-field status JSON or is replaced by
 * PayResultActivity. For WeChat renewals, onRestart and queryOrder poll the order status and retry
 * once after five seconds before giving up.
 */
package com.syvolin.cloud.newCloud.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.AliPayTask
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.cloud.CloudUrls
import app.event.SyncOptions
import app.log.Logger
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import eventbus.RxBus
import payment.PayResultEvent
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * 人脸识别购买页面H5
 */
@Route(path = "/cloud/face/webview_china")
open class ChinaFacePurchaseActivity : InternationalPurchaseActivity(), AliPayTask.PayCallback {
    /**
     * Read from the INTENT_FROM_FACE extra, defaulting to FROM_MAIN. It only picks the statistic
     * event names in onCreate and onDestroy: FROM_SET gets the camera-setting events, and any
     * other value gets the homepage events.
     */
    private var fromPage: Int = 0

    /**
     * JavaScript completion handler of the payment started most recently; each start method
     * overwrites it, so only the latest caller gets a reply. It stays null until a payment starts,
     * and the safe calls in onPayResult and queryOrder then reply to nobody.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * Taken from the "uid" extra; only toAppCameraPreSetting reads it, and it skips CloudManager
     * when the value is null.
     */
    private var uid: String? = null
    /**
     * JSON key for every reply sent to JavaScript, so each reply is a single-field object such as
     * {"status":5001}.
     */
    private val STATUS = "status"
    /**
     * From the "isNewBuy" extra. When true, the confirm paths in onPayResult open the result page
     * even if CloudManager.shouldShowPayResult() is false. queryOrder does not consult it.
     */
    private var bannerToIsNewBuy = false

    /**
     * One bridge instance, so getJsApi hands out the same object on every call.
     */
    private val purchaseJsApi = PurchaseJsApi()
    private val TAG = "ChinaFacePurchaseActivity"
    override fun getTAG(): String = TAG
    /**
     * Pay type codes are WeChat 0, Alipay 1, WeChat renewal 2 and Alipay renewal 3. onPayResult
     * branches on them, and both Alipay codes fall into its final else branch.
     */
    private val TYPE_ALI = 1
    private var TYPE_WX = 0
    private val TYPE_WX_RENEW = 2
    private val TYPE_ALI_RENEW = 3
    /**
     * Starts as TYPE_WX and is overwritten by each start method before its network request, so a
     * result from an earlier payment is handled by the type set by the latest one.
     */
    private var payType = TYPE_WX
    /**
     * Set by every start method and by toAppCloudBuyBindDevicePage. While it is null or empty,
     * onPayResult skips confirmation and reQueryOrderStatus and onRestart schedule nothing.
     */
    private var orderCode: String? = null
    /**
     * Created and registered in onCreate. isWeixinInstalled, the WeChat sends and onDestroy all
     * use it, so none of them may run before onCreate.
     */
    lateinit var api: IWXAPI
    var rxSubscription: Disposable? = null
    /**
     * Start time in milliseconds. onDestroy turns the stay into whole seconds with integer
     * division, for example 125,400 ms is sent as "125".
     */
    private var diffTime: Long = 0
    /**
     * Records that one delayed re-query is already pending, so queryOrder stops after the second
     * result that is not 30 instead of polling forever. Every final outcome of queryOrder resets
     * it to false.
     */
    private var orderStatus = false
    /**
     * Main-looper handler used only for delayed order queries. onDestroy removes all its callbacks
     * so that no queryOrder runs after the activity is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())


    /**
     * Passes the stored orderCode to PayResultActivity and finishes this page. The pending
     * JavaScript handler is never completed on this path.
     */
    private fun goPayResult() {
        val intent = Intent(this, PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        finish()
    }

    /**
     * Counts Alipay as installed when some activity resolves a VIEW intent for the alipays scheme
     * URI. Otherwise it shows a toast and returns false, and the callers then return without
     * replying to JavaScript.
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
     * Two checks, either of which is enough. First it scans the installed package list for
     * com.tencent.mm, then it falls back to the SDK's isWXAppInstalled. A toast appears only when
     * both checks fail. It reads api, so it needs onCreate to have run.
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        val pm = context.packageManager
        val packageInfoList = pm.getInstalledPackages(0)
        var flag =
            packageInfoList.firstOrNull { "com.tencent.mm" == it.packageName } != null
        if (!flag) {
            flag = api.isWXAppInstalled
        }
        if (!flag) {
            helper.showToast(R.string.it1)
        }
        return flag
    }

    /**
     * Bus events carry WeChat results into onPayResult on the main thread. The subscription is
     * bound to scopeProvider through AutoDispose, and the handle is kept so onDestroy can dispose
     * it directly.
     */
    private fun registerRXBus() {
        rxSubscription = RxBus.getInstance()
            .toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe { event ->
                val state = event.state
                onPayResult(state)
            }
    }

    private fun unRegisterRXBus() {
        rxSubscription?.dispose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window resize when the keyboard opens, so the web form stays visible, and keeps
        // the keyboard hidden when the page starts.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        // Subscribes before any bridge call can start a payment, so no PayResultEvent can arrive
        // unobserved.
        registerRXBus()
        uid = intent.getStringExtra("uid")
        bannerToIsNewBuy = intent.getBooleanExtra("isNewBuy", false)

        fromPage = intent.getIntExtra(INTENT_FROM_FACE, FROM_MAIN)
        // The WeChat API must be created and registered with the configured app id before any
        // sendReq in the start methods. The app id is read from CloudSdk.moduleConfig.
        api = WXAPIFactory.createWXAPI(this, CloudSdk.moduleConfig.wechatAppId, true)
        api.registerApp(CloudSdk.moduleConfig.wechatAppId)
        Log.i("TAG", "bannerToIsNewBuy：$bannerToIsNewBuy")
        // Visit timestamp used by onDestroy for the duration event.
        diffTime = System.currentTimeMillis()
        // Visit event named by entry point. FROM_SET means the camera settings page, and anything
        // else is reported as the homepage.
        if (fromPage == FROM_SET) {
            yiStatistic.create(this)
                .event("yiiot_camerasetting_FacedetectionPurchase_visit")
                .send()
        } else {
            yiStatistic.create(this)
                .event("yiiot_homepage_FacedetectionPurchase_visit")
                .send()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending 3 s or 5 s order re-query, so it cannot call queryOrder on a
        // destroyed activity.
        queryHandler.removeCallbacksAndMessages(null)
        unRegisterRXBus()
        api.detach()
        // Elapsed whole seconds since onCreate, sent as a string with the duration event for the
        // same entry point.
        val diff = (System.currentTimeMillis() - diffTime) / 1000
        if (fromPage == FROM_SET) {
            yiStatistic.create(this)
                .event("yiiot_camerasetting_FacedetectionPurchase_continue_time")
                .with("time", diff.toString()).send()
        } else {
            yiStatistic.create(this)
                .event("yiiot_homepage_FacedetectionPurchase_continue_time")
                .with("time", diff.toString())
                .send()
        }

    }

    /**
     * Returns the single purchaseJsApi instance, so the page's JavaScript reaches the China
     * payment methods declared below.
     */
    override fun getJsApi(): H5Activity.H5JsApi {
        Logger.debugTagged(getTAG(), "use china purchase js api")
        return purchaseJsApi
    }

    /**
     * Wraps the incoming state as {"status":state}. Only state 5000 with a non-null orderCode goes
     * on to a server confirmation chosen by payType; any other state is sent back unchanged at
     * once. For example, 5000 with TYPE_WX_RENEW calls confirmWechatRenewOrder. If that succeeds
     * while shouldShowPayResult() and bannerToIsNewBuy are both false, JavaScript gets
     * {"status":5000}. A failed confirmation also replies with the same 5000 object.
     */
    override fun onPayResult(state: Int) {
        val returnData = JSONObject()
        returnData.accumulate(STATUS, state)
        Logger.debugTagged(getTAG(), "on pay result $state")
        if (state == 5000 && orderCode != null) {
            // Every onNext and onError below dismisses this loading indicator before replying or
            // navigating.
            showLoading()
            if (payType == TYPE_WX) {
                CloudManager.getInstance().confirmWechatPayOrder(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(returnData.toString())
                        }

                        override fun onNext(resp: String) {
                            dismissLoading()
                            // In the homeApp flavor a confirmed one-off WeChat payment always
                            // replies to JavaScript and never opens the result page. Other flavors
                            // open it when shouldShowPayResult() or bannerToIsNewBuy is true.
                            if (CloudSdk.moduleConfig.appFlavor == CloudUrls.homeApp) {
                                method?.complete(returnData.toString())
                            } else {
                                if (CloudManager.getInstance().shouldShowPayResult() || bannerToIsNewBuy) {
                                    goPayResult()
                                } else {
                                    method?.complete(returnData.toString())
                                }
                            }
                        }
                    })
            } else if (payType == TYPE_WX_RENEW) {
                CloudManager.getInstance().confirmWechatRenewOrder(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(returnData.toString())
                        }

                        override fun onNext(resp: String) {
                            dismissLoading()
                            if (CloudManager.getInstance().shouldShowPayResult() || bannerToIsNewBuy) {
                                goPayResult()
                            } else {
                                method?.complete(returnData.toString())
                            }
                        }
                    })
            } else {
                CloudManager.getInstance().confirmAliPayOrder(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(returnData.toString())
                        }

                        override fun onNext(resp: String) {
                            dismissLoading()
                            if (CloudSdk.moduleConfig.appFlavor == CloudUrls.homeApp) {
                                method?.complete(returnData.toString())
                            } else {
                                if (CloudManager.getInstance().shouldShowPayResult() || bannerToIsNewBuy) {
                                    goPayResult()
                                } else {
                                    method?.complete(returnData.toString())
                                }
                            }
                        }
                    })
            }
        } else {
            // Reached for any state other than 5000, or when no order is stored. JavaScript
            // receives the raw state.
            method?.complete(returnData.toString())
        }
    }

    /**
     * Acts only when payType is TYPE_WX_RENEW. It confirms the given code and dismisses loading on
     * either outcome, without replying to JavaScript or changing orderCode.
     */
    fun updateOrderStatus(code: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.getInstance().confirmWechatRenewOrder(code)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }

                    override fun onNext(resp: String) {
                        dismissLoading()
                    }
                })
        }
    }

    /**
     * 查询订单状态，未支付成功时延迟再查一次，仍未成功则返回h5
     */
    fun queryOrder(code: String) {
        // The server reply is parsed as an integer, and 30 is the value treated as paid. Trace:
        // the first non-30 reply with orderStatus false calls reQueryOrderStatus, which sets the
        // flag and queries again in 5 s. A second non-30 reply finds the flag true, replies 5005
        // and clears it. A network error replies 5001 and clears the flag at any point.
        showLoading()
        val returnData = JSONObject()
        CloudManager.getInstance()
            .queryOrderStatus(code)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    orderStatus = false
                    returnData.accumulate(STATUS, 5001)
                    method?.complete(returnData.toString())
                }

                override fun onNext(resp: String) {
                    dismissLoading()
                    val status = resp.toInt()
                    // On 30 the result page opens only when CloudManager.shouldShowPayResult() is
                    // true; otherwise JavaScript gets 5000, the same value onPayResult uses.
                    if (status == 30) {
                        Log.i("TAG", "支付成功!")
                        orderStatus = false
                        if (CloudManager.getInstance().shouldShowPayResult()) {
                            goPayResult()
                        } else {
                            returnData.accumulate(STATUS, 5000)
                            method?.complete(returnData.toString())
                        }
                    } else {
                        // The flag is true only when this reply comes from a reQueryOrderStatus
                        // retry, so this branch ends polling.
                        if (orderStatus) {
                            returnData.accumulate(STATUS, 5005)
                            method?.complete(returnData.toString())
                            orderStatus = false
                        } else {
                            reQueryOrderStatus()
                        }

                    }

                }
            })
    }

    /**
     * Sets the flag before checking orderCode, so the next non-30 reply in queryOrder ends polling
     * even though no retry was posted. When a code exists, it shows loading for the 5 s wait, and
     * queryOrder shows loading again for its own request.
     */
    fun reQueryOrderStatus() {
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 5000L)
        }
    }

    /**
     * 微信续费支付后回到页面时查询订单状态
     */
    override fun onRestart() {
        // This runs on every return from the stopped state while a WeChat renewal is pending, so
        // leaving and re-entering the app repeats the check. The 3 s delay comes before the first
        // query. Because orderStatus may still be false, a non-30 reply then gets one further 5 s
        // retry.
        super.onRestart()
        if (payType == TYPE_WX_RENEW && !orderCode.isNullOrEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 3000L)
        }
    }

    open inner class PurchaseJsApi : InternationalPurchaseActivity.PurchaseJsApi() {

        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            Logger.debugNonNull("isSupportWechatAutoRenew true")
            return true
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            Logger.debugNonNull("isSupportAliPayAutoRenew true")
            return true
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            handler.post {
                startAliPay(this@ChinaFacePurchaseActivity, orderCode, callback)
            }
        }

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            handler.post {
                startWechatPay(this@ChinaFacePurchaseActivity, orderCode, callback)
            }
        }

        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(this@ChinaFacePurchaseActivity))
                return
            try {
                val json = JSONObject(code.toString())
                val orderCode = json.getString("orderCode")
                val planId = json.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderCode planId = $planId")
                handler.post {
                    startWechatAutoRenew(
                        this@ChinaFacePurchaseActivity,
                        orderCode,
                        callback,
                        this@PurchaseJsApi,
                        planId
                    )
                }
            } catch (e: Exception) {
                Logger.debugNonNull("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            if (!isAliPayInstalled(this@ChinaFacePurchaseActivity))
                return
            try {
                val json = JSONObject(code.toString())
                val orderCode = json.getString("orderCode")
                Logger.debugNonNull("alipay auto orderCode = $orderCode")
                handler.post {
                    startAliPayAutoRenew(
                        this@ChinaFacePurchaseActivity,
                        orderCode,
                        callback
                    )
                }
            } catch (e: Exception) {
                Logger.debugNonNull("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun bindOrderSuccess() {
            Log.d(
                getTAG(),
                "-----------------bindOrderSuccess----------------"
            )
        }

        @JavascriptInterface
        fun bindOrderFail(orderCode: Any) {
            Log.d(
                getTAG(),
                "-----------------bindOrderFail----------------$orderCode"
            )
        }

        @JavascriptInterface
        override fun copyString(data: Any): String {
            try {
                val cmb =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, data.toString())
                cmb.setPrimaryClip(clipData)
            } catch (e: Exception) {
                Logger.errorTagged(getTAG(), "copy string error $e")
            }
            return "1"
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {
            val intent = intent
            uid?.let {
                CloudManager.getInstance().currentUid = it
            }
            setResult(10, intent)
            finish()
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            RxBus.getInstance().post(SyncOptions())
        }

        /**
         * 打开新的WebView
         */
        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // Moves to the UI thread before starting a new activity from the bridge thread.
            this@ChinaFacePurchaseActivity.runOnUiThread {
                openNewPage(
                    this@ChinaFacePurchaseActivity,
                    any
                )
            }
        }

        /**
         * 打开充值码页面
         */
        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            // The message argument is ignored. The charge code screen is started and true is
            // returned without waiting for it.
            val intent = Intent(
                this@ChinaFacePurchaseActivity,
                ChargeCodeActivity::class.java
            )
            startActivity(intent)
            return true
        }

        /**
         * 跳转到支付结果页
         */
        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            // The argument is non-null, so its toString() is never null, and only an empty string
            // keeps the result page from opening.
            this@ChinaFacePurchaseActivity.orderCode = mOrderCode.toString()
            if (!orderCode.isNullOrEmpty()) {
                goPayResult()
            }
        }


        /**
         * Stores the order code, TYPE_ALI and the callback on the activity before the request, so
         * a later onPayResult confirms the right order. The fetched order string goes to an
         * AliPayTask. A fetch failure replies 5001, and a missing Alipay app gets a toast but no
         * reply.
         */
        private fun startAliPay(
            activity: ChinaFacePurchaseActivity,
            splitResult: Any,
            method: CompletionHandler<String>
        ) {
            if (activity.isAliPayInstalled(activity)) {
                activity.orderCode = splitResult.toString()
                activity.payType = TYPE_ALI
                activity.showLoading()
                activity.method = method
                CloudManager.getInstance().getAliPayInfo(splitResult.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            activity.dismissLoading()
                            Logger.error("query alipay info error $e")
                            val returnData = JSONObject()
                            returnData.accumulate(activity.STATUS, 5001)
                            method.complete(returnData.toString())
                        }

                        override fun onNext(resp: String) {
                            Logger.debugTagged(activity.getTAG(), "alipay info $resp")
                            activity.dismissLoading()
                            // Passes the activity twice: once as the context and once as the
                            // AliPayTask.PayCallback that implements onPayResult. The second
                            // argument is the literal text "uid", not the uid field.
                            val task = AliPayTask(
                                activity,
                                "uid",
                                splitResult.toString(),
                                activity
                            )
                            task.execute("$resp")
                        }
                    })
            }
        }

        /**
         * Same state setup as startAliPay, with TYPE_WX. On success it only sends the PayReq, so
         * any later reply to JavaScript comes from onPayResult reading the stored handler. A
         * failure to fetch the pay info replies 5001.
         */
        private fun startWechatPay(
            activity: ChinaFacePurchaseActivity,
            splitResult: Any,
            method: CompletionHandler<String>
        ) {
            if (activity.isWeixinInstalled(activity)) {
                activity.orderCode = splitResult.toString()
                activity.payType = TYPE_WX
                activity.showLoading()
                activity.method = method
                CloudManager.getInstance().getWechatPayInfo(splitResult.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                    .subscribe(object : CommonObserver<WechatPayInfo>() {
                        override fun onNext(wechatPayInfo: WechatPayInfo) {
                            activity.dismissLoading()
                            Logger.debugNonNull("weixin info = $wechatPayInfo")
                            Logger.debugNonNull("weixin appid = ${CloudSdk.moduleConfig.wechatAppId}")
                            // Each PayReq field is copied one-to-one from the server's
                            // WechatPayInfo, and the request goes out through the api registered
                            // in onCreate.
                            val request = PayReq()
                            request.appId = wechatPayInfo.appid
                            request.nonceStr = wechatPayInfo.noncestr
                            request.packageValue = wechatPayInfo.packageValue
                            request.partnerId = wechatPayInfo.partnerid
                            request.sign = wechatPayInfo.sign
                            request.prepayId = wechatPayInfo.prepayid
                            request.timeStamp = wechatPayInfo.timestamp
                            Logger.debugNonNull("weixin requst prepayId  = ${request.prepayId}")
                            activity.api.sendReq(request)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            activity.dismissLoading()
                            Logger.error("get wechat pay info error $e")
                            val returnData = JSONObject()
                            returnData.accumulate(activity.STATUS, 5001)
                            method.complete(returnData.toString())
                        }
                    })
            }
        }

        /**
         * Stores the order, TYPE_WX_RENEW and the callback, then splits by flavor. homeApp fetches
         * a pre-entrust id for the account and planId and opens a WeChat business webview with it.
         * Other flavors fetch renewal pay info and send an ordinary PayReq, just like
         * startWechatPay.
         */
        private fun startWechatAutoRenew(
            activity: ChinaFacePurchaseActivity,
            splitResult: Any,
            method: CompletionHandler<String>,
            application: PurchaseJsApi,
            planId: String
        ) {
            activity.orderCode = splitResult.toString()
            activity.payType = TYPE_WX_RENEW
            activity.showLoading()
            activity.method = method
            // 先获取预签约ID拉起微信签约页面，否则获取支付信息发起微信支付
            if (CloudSdk.moduleConfig.appFlavor == CloudUrls.homeApp) {
                CloudManager.getInstance().getWechatPreEntrustId(splitResult.toString(), activity.userDataSource.getUser().geAccount(), planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            activity.dismissLoading()
                            Logger.error("wechat auto pay info error $e")
                            // API error 60021 only shows a message and returns, so JavaScript gets
                            // no reply. Every other error replies 5001.
                            if (e is RetrofitUtil.APIException) {
                                Logger.error("wechat auto error ${e.code}")
                                if (e.code == 60021) {
                                    activity.helper.showMessage(R.string.tR0)
                                    return
                                }
                            }
                            val returnData = JSONObject()
                            returnData.accumulate(activity.STATUS, 5001)
                            method.complete(returnData.toString())
                        }

                        override fun onNext(preEntrustWebId: String) {
                            activity.dismissLoading()
                            // First tries to bring WeChat to the front through its launch intent.
                            // Any exception only shows a toast, and the business request below is
                            // still sent.
                            try {
                                val packageManager = activity.packageManager
                                val intent =
                                    packageManager.getLaunchIntentForPackage("com.tencent.mm")
                                val intent2 = Intent(Intent.ACTION_MAIN)
                                intent2.addCategory(Intent.CATEGORY_LAUNCHER)
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent2.component = intent?.component
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                Toast.makeText(
                                    activity,
                                    R.string.eO0,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            // The request carries businessType 12 and puts the fetched id in
                            // queryInfo under "pre_entrustweb_id".
                            val req =
                                WXOpenBusinessWebview.Req()
                            req.businessType = 12
                            val extras: HashMap<String, String> = HashMap()
                            extras["pre_entrustweb_id"] = preEntrustWebId
                            req.queryInfo = extras
                            activity.api.sendReq(req)
                        }
                    })
            } else {
                Log.i("TAG", "续费wechatAutoRenewPay--IOT")

                // Same request inputs as the homeApp branch, order code, account and planId, but
                // the reply is full pay info rather than an id.
                CloudManager.getInstance().getWechatAutoRenewPayInfo(splitResult.toString(), activity.userDataSource.getUser().geAccount(), planId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                    .subscribe(object : CommonObserver<WechatPayInfo>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            activity.dismissLoading()
                            Logger.error("wechat auto pay info error $e")
                            if (e is RetrofitUtil.APIException) {
                                Logger.error("wechat auto error ${e.code}")
                                // Same 60021 handling as the homeApp branch: a message is shown
                                // and JavaScript gets no reply.
                                if (e.code == 60021) {
                                    activity.helper.showMessage(R.string.tR0)
                                    return
                                }
                            }
                            val returnData = JSONObject()
                            returnData.accumulate(activity.STATUS, 5001)
                            method.complete(returnData.toString())

                        }

                        override fun onNext(
                            wechatPayInfo: WechatPayInfo
                        ) {
                            activity.dismissLoading()
                            Logger.debugNonNull("weixin info = $wechatPayInfo")
                            Logger.debugNonNull("weixin appid = ${CloudSdk.moduleConfig.wechatAppId}")
                            val request = PayReq()
                            request.appId = wechatPayInfo.appid
                            request.nonceStr = wechatPayInfo.noncestr
                            request.packageValue = wechatPayInfo.packageValue
                            request.partnerId = wechatPayInfo.partnerid
                            request.sign = wechatPayInfo.sign
                            request.prepayId = wechatPayInfo.prepayid
                            request.timeStamp = wechatPayInfo.timestamp
                            Logger.debugNonNull("weixin requst prepayId  = ${request.prepayId}")
                            activity.api.sendReq(request)
                        }

                    })
            }
        }

        /**
         * Stores the order, TYPE_ALI_RENEW and the callback, then hands the fetched renewal string
         * to an AliPayTask just as startAliPay does. The install check has already run in
         * aliPayAutoRenewPay.
         */
        private fun startAliPayAutoRenew(
            activity: ChinaFacePurchaseActivity,
            splitResult: String,
            method: CompletionHandler<String>
        ) {
            activity.orderCode = splitResult.toString()
            activity.payType = TYPE_ALI_RENEW
            activity.showLoading()
            activity.method = method
            CloudManager.getInstance().getAliPayAutoRenewInfo(splitResult)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        activity.dismissLoading()
                        Logger.error("alipay auto info error $e")
                        if (e is RetrofitUtil.APIException) {
                            Logger.error("alipay auto error ${e.code}")
                            // Error 60021 shows a different message resource from the WeChat
                            // renewal and skips the 5001 reply.
                            if (e.code == 60021) {
                                activity.helper.showMessage(R.string.fR0)
                                return
                            }
                        }
                        val returnData = JSONObject()
                        returnData.accumulate(activity.STATUS, 5001)
                        method.complete(returnData.toString())
                    }

                    override fun onNext(code: String) {
                        Logger.debugTagged(activity.getTAG(), "alipay auto info $code")
                        activity.dismissLoading()
                        val task = AliPayTask(
                            activity,
                            "uid",
                            splitResult,
                            activity
                        )
                        task.execute("$code")

                    }
                })
        }

        /**
         * Starts another instance of this same activity and passes the bridge argument's text as
         * the "path" extra. Other extras such as uid, isNewBuy and INTENT_FROM_FACE are not
         * passed, so that page uses their defaults.
         */
        private fun openNewPage(
            activity: ChinaFacePurchaseActivity,
            path: Any
        ) {
            val intent = Intent(activity, ChinaFacePurchaseActivity::class.java)
            intent.putExtra("path", path.toString())
            activity.startActivity(intent)
        }
    }

    /**
     * INTENT_FROM_FACE is the extra key read in onCreate. FROM_MAIN (0) is its default, and
     * FROM_SET (1) selects the camera-setting statistic events.
     */
    companion object {
        var INTENT_FROM_FACE = "INTENT_FROM_FACE"
        var FROM_MAIN = 0
        var FROM_SET = 1

    }
}

/*
 * Shows a bottom-anchored dialog whose web view loads a cloud-storage purchase page and gives that
 * page's scripts a PurchaseApi object. Through that object the page starts WeChat or Alipay
 * payments and opens other screens in the app. onCreate builds the page URL from the arguments set
 * by newInstance and registers the WeChat API, and onViewCreated attaches the bridge and loads
 * that URL. Each payment entry point stores orderCode, payType and the page's CompletionHandler in
 * fields. The later result comes from an AliPayTask callback, a PayResultEvent on RxBus or the
 * polling in queryOrder, and is written back through the stored handler as JSON with a single
 * status field. Network calls are observed on the main thread and auto-disposed with the
 * fragment's scope, and onDestroy clears the delayed polls queued on queryHandler.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import app.cloud.CloudUrls
import cloud.ellalix.CloudSdk
import app.decision.WebBridge
import di.AppParams
import app.event.SyncOptions
import eventbus.RxBus
import app.event.file.UserIdHolder
import app.injection.BaseApi
import log.LogUtil
import app.messages.DeviceListEvent
import app.rx.CommonObserver
import payment.PayResultEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.autoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.activity.ChargeCodeActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.AliPayTask
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder
import javax.inject.Inject
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

/**
 * Also serves as AliPayTask's PayCallback, so onPayResult receives Alipay outcomes as well as the
 * states carried by RxBus PayResultEvents.
 */
open class ChinaPurchaseDialogFragment : BaseDialogFragment(), AliPayTask.PayCallback {

    /**
     * Key of the only field in every JSON string handed to the page's callbacks.
     */
    private val STATUS = "status"

    @Inject
    lateinit var appParams: AppParams

    /**
     * Created and registered in onCreate. isWeixinInstalled, every sendReq and the detach in
     * onDestroy rely on that, so it must not be used before onCreate has run.
     */
    lateinit var api: IWXAPI

    /**
     * payType values. They choose which follow-up server call onPayResult makes, and only
     * TYPE_WX_RENEW makes onResume start polling.
     */
    private var TYPE_WX = 0
    private val TYPE_ALI = 1
    private val TYPE_WX_RENEW = 2
    private val TYPE_ALI_RENEW = 3

    /**
     * Holds the WeChat value until a payment entry point overwrites it just before its request
     * starts.
     */
    private var payType = TYPE_WX

    /**
     * Shared by all payment paths and also set by set4GServiceOrderCode and
     * toAppCloudBuyBindDevicePage. onPayResult, the polling methods and get4GServiceOrderCode read
     * it, and a newer payment replaces an older payment's code.
     */
    private var orderCode: String? = null

    /**
     * Handler of the most recent payment call from the page. Results from onPayResult and
     * queryOrder go to whichever handler was stored last, and they are silently dropped if none
     * was stored.
     */
    private var method: CompletionHandler<String>? = null

    /**
     * Set when one delayed re-query is pending. A second answer other than 30 in queryOrder then
     * ends polling with status 5005 instead of scheduling another round.
     */
    private var orderStatus: Boolean = false
    /**
     * Main-thread handler for delayed polls. onDestroy removes all of its callbacks so that no
     * poll fires after the fragment is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())

    /**
     * Builds {status: state}. For state 5000 with a known order code, it first makes one server
     * call chosen by payType and shows loading while that runs. The page receives the same
     * original state whether that call succeeds or fails, and the call's own reply is not
     * forwarded. Example: Alipay reports 5000 while payType is TYPE_ALI, so queryOrderStatus2 runs
     * and the page then gets {"status":5000}.
     */
    override fun onPayResult(state: Int) {
        val result = JSONObject()
        result.accumulate(STATUS, state)
        LogUtil.debugTagged(TAG, "on pay result $state")
        if (state == 5000 && null != orderCode) {
            showLoading()
            when (payType) {
                TYPE_WX -> {
                    // The one-time WeChat payment calls fetchOrderPayUrl, and the returned string
                    // is ignored.
                    CloudManager.instance.fetchOrderPayUrl(orderCode!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(result.toString())
                            }

                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(result.toString())
                            }
                        })
                }
                TYPE_WX_RENEW -> {
                    // The WeChat renewal uses fetchOrderStatus, the same call that
                    // updateOrderStatus makes.
                    CloudManager.instance.fetchOrderStatus(orderCode!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(result.toString())
                            }

                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(result.toString())
                            }
                        })
                }
                else -> {
                    // Both TYPE_ALI and TYPE_ALI_RENEW reach this branch.
                    CloudManager.instance.queryOrderStatus2(orderCode!!)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                method?.complete(result.toString())
                            }

                            override fun onNext(t: String) {
                                dismissLoading()
                                method?.complete(result.toString())
                            }
                        })
                }
            }

        } else {
            // Any other state, or a missing order code, completes at once without showing loading.
            method?.complete(result.toString())
        }
    }

    /**
     * 支付宝检查
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        // Asks whether any activity resolves this URI scheme instead of looking up a package name.
        // When none does, it shows a toast itself, so callers just return.
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val exist = componentName != null
        if (!exist) {
            getHelper()?.showShortToastById(R.string.ht1)
        }
        return exist
    }


    /**
     * 微信检查
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        // Uses two checks: the installed-package list first, then the SDK's isWXAppInstalled, and
        // either one finding the app is enough. It needs api from onCreate, and it shows a toast
        // only when both checks fail.
        val packageManager = context.packageManager
        val pInfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
        var installed = pInfo.any { it.packageName == "com.tencent.mm" }
        if (!installed) {
            if (api.isWXAppInstalled) {
                installed = true
            }
        }
        if (!installed) {
            getHelper()?.showShortToastById(R.string.it1)
        }
        return installed
    }

    /**
     * The single bridge instance. It is exposed through jsApi and receives its WebBridge listener
     * in onViewCreated.
     */
    private val purchaseJsApi = PurchaseApi()

    val TAG = "H5DialogFragment"

    /**
     * Replaced in onCreate with the full page URL before onViewCreated loads it.
     */
    private var path: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because appParams supplies the base URL just below.
        CloudSdk.cloudComponent.injectChinaPurchaseDialog(this)
        // Registers the PayResultEvent listener before any payment can be started from the page.
        registerRXBus()
        path = appParams.buildUrl(CloudUrls.cloudWillExpire)
        val cloudId = arguments?.getString("cloud_id") ?: ""
        try {
            // A non-empty JSON argument takes precedence, and cloud_id is appended alone only when
            // there is no JSON. Example: cloud_id "c1" with {"a":"1"} gives base?cloud_id=c1&a=1&,
            // while cloud_id "c1" alone gives base?cloud_id=c1.
            if (!TextUtils.isEmpty(arguments?.getString("CLOUD_STORAGE_JSON"))) {
                val jsonObject = JSONObject(requireArguments().getString("CLOUD_STORAGE_JSON"))
                val jsonBuilder = StringBuilder(path)
                if (!TextUtils.isEmpty(cloudId)) {
                    jsonBuilder.append("?cloud_id=$cloudId&")
                } else {
                    jsonBuilder.append("?")
                }
                // Keys and values are appended exactly as given. Because every pair ends with &,
                // the URL ends with a trailing &.
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    jsonBuilder.append(key)
                    jsonBuilder.append("=")
                    jsonBuilder.append(jsonObject.getString(key))
                    jsonBuilder.append("&")
                }
                // path is reassigned only after the loop finishes. Bad JSON or a failing getString
                // therefore leaves path as the bare base URL, without cloud_id.
                path = jsonBuilder.toString()
            } else if (!TextUtils.isEmpty(cloudId)) {
                path += "?cloud_id=$cloudId"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The third argument asks the SDK to check the app signature, and the app ID comes from
        // the module config.
        api = WXAPIFactory.createWXAPI(requireActivity(), CloudSdk.instance.moduleConfig.wxAppId, true)
        // 将应用的appId注册到微信
        api.registerApp(CloudSdk.instance.moduleConfig.wxAppId)
    }

    /**
     * Pending polls are removed so that queryOrder cannot run on a destroyed fragment. The WeChat
     * API is then detached and a UserIdHolder event is posted to RxBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        queryHandler.removeCallbacksAndMessages(null)
        api.detach()
        RxBus.instance.post(UserIdHolder())
    }

    /**
     * Logs every access and returns the same PurchaseApi instance each time.
     */
    val jsApi: PurchaseApi
        get() {
            LogUtil.debugTagged(TAG, "use china purchase js api")
            return purchaseJsApi
        }

    /**
     * Half of the screen's longer side. For example, a 2400 px tall portrait screen gives a 1200
     * px dialog.
     */
    override fun getHeight(): Int = DisplayUtils.getLongerSide(requireActivity()) / 2

    open fun goCloudFlutterActivity() {

    }

    override fun inflaterView(): Int = R.layout.J2

    override fun layoutAnimation(): Int = R.style.B3

    override fun layoutGravity(): Int = Gravity.BOTTOM

    /**
     * Applied only in onStart, so it must be set before the dialog starts for it to take effect.
     */
    private var closeOnTouchOutside: Boolean = true

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        this.closeOnTouchOutside = closeOnTouchOutside
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(closeOnTouchOutside) // 点击外部区域关闭对话框
    }

    /**
     * The bridge object is added and the listener assigned before loadUrl, so the page's scripts
     * can reach both from the start. If the layout has no web view, the listener is still set but
     * nothing loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView: YIWebView? = view.findViewById<View>(R.id.S5) as YIWebView?
        if (webView != null) {
            webView.addJavascriptObject(jsApi, null)
        }
        // Only the listener's loading, finish, navigation and event hooks do anything; the other
        // members are empty or return empty strings.
        jsApi.listener = object : WebBridge {
            override fun setTitle(title: String?) {

            }

            override fun notifyAny(any: Any) {
                // Bridge calls arrive off the main thread, so UI work is posted to it.
                runOnUiThread { dismissLoading() }
            }

            override fun showLoading(param: String) {
                try {
                    // Opens a second instance of this dialog with the fixed cloud id "a59" and the
                    // given params JSON. Any failure to show it is swallowed.
                    val fragment = newInstance("a59", param)
                    fragment.show(activity)
                } catch (e: Exception) {

                }
            }

            override fun finish() {
                dismissAllowingStateLoss()
            }

            override fun showToast(any: String) {

            }

            override fun postAny(any: Any) {
                // Sends the value's string form to CloudManager.goToPath, the same route that
                // startNewPage uses.
                CloudManager.instance.goToPath(any.toString())
            }

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {

            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {

            }

            override fun onError(errMsg: String) {

            }

            override fun onPageFinished() {

            }

            override fun getJsonResult(any: Any): String {
                return ""
            }

            override fun serializeAny(any: Any): String {
                return ""
            }

            override fun sendEvent(any: Any) {
                // Qualified so that it calls the fragment's showLoading and not the listener's own
                // showLoading(param).
                runOnUiThread { this@ChinaPurchaseDialogFragment.showLoading() }
            }

            override fun setProgress(progress: Int) {

            }

            override fun openFileChooser(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ) {

            }

            override fun setWebViewHeight(height: Int) {

            }

            override fun openPage(param: String) {

            }

            override fun openUrl(param: String) {

            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {

            }

            override fun resolveMethod(method: String): String {
                return ""
            }

        }
        webView?.loadUrl(path!!)
    }


    /**
     * Passes the current orderCode to PayResultActivity and then closes this dialog.
     * toAppCloudBuyBindDevicePage calls it only after checking that orderCode is non-empty.
     */
    private fun goPayResult() {
        val intent = Intent(requireActivity(), PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        dismissAllowingStateLoss()
    }

    private fun registerRXBus() {
        // Every PayResultEvent goes into onPayResult on the main thread, whatever started the
        // payment. Its state is therefore attributed to the current orderCode and payType.
        RxBus.instance.toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe { event -> onPayResult(event.state) }
    }

    /**
     * Polls the order once. A reply of 30 reports 5000 and stops. Any other number schedules one
     * more poll through reQueryOrderStatus the first time and reports 5005 the second time,
     * because the scheduling call sets orderStatus. Errors report 5001 and clear the flag.
     * Example: replies 10, then 10, give a retry 5 s later, then {"status":5005}. onResume calls
     * this without setting the flag, so each resume starts a fresh two-step cycle.
     */
    fun queryOrder(code: String) {
        showLoading()
        // Each call gets a fresh object, so the single accumulate call stores a plain value and
        // never an array.
        val result = JSONObject()
        CloudManager.instance.observeOrder(code)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<String>() {

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    orderStatus = false
                    result.accumulate(STATUS, 5001)
                    method?.complete(result.toString())
                }


                override fun onNext(t: String) {
                    dismissLoading()
                    // parseInt expects a purely numeric reply from observeOrder.
                    if (Integer.parseInt(t) == 30) {
                        Log.i("TAG", "支付成功!")
                        orderStatus = false
                        result.accumulate(STATUS, 5000)
                        method?.complete(result.toString())
                        return
                    }
                    if (orderStatus) {
                        result.accumulate(STATUS, 5005)
                        method?.complete(result.toString())
                        orderStatus = false
                        return
                    }
                    reQueryOrderStatus()
                }
            })
    }

    fun reQueryOrderStatus() {
        // The flag is set before scheduling so that the next queryOrder treats a second reply
        // other than 30 as final. With no orderCode the flag is still set, but no poll is queued.
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 5000)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only for a WeChat renewal with a known order, on every resume, for example when the
        // app returns after wechatAutoRenewPay has launched WeChat. The order is polled 3 s later.
        // Earlier queued polls are not removed here.
        if (payType == TYPE_WX_RENEW && !orderCode.isNullOrEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                dismissLoading()
                queryOrder(orderCode!!)
            }, 3000)
        }
    }

    fun updateOrderStatus(code: String) {
        // Acts only for TYPE_WX_RENEW. The reply is ignored, only loading is dismissed, and no
        // page callback is completed.
        if (payType == TYPE_WX_RENEW) {
            CloudManager.instance.fetchOrderStatus(code)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe(object : CommonObserver<String>() {

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                    }
                })
        }
    }

    open inner class PurchaseApi : BaseApi() {
        @JavascriptInterface
        override fun startNewPage(any: Any) {
            CloudManager.instance.goToPath(any.toString())
        }

        @JavascriptInterface
        open fun rebind(uids: Any) {
            // Opens the /camera/type_select route and ignores its argument.
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(requireActivity())) {
                return
            }
            try {
                val jsonObject = JSONObject(code.toString())
                val orderCode = jsonObject.getString("orderCode")
                val planId = jsonObject.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderCode planId = $planId")
                // The fields are updated and the request made on the UI thread. The local
                // orderCode shadows the field, hence the qualified assignment.
                doInUI {
                    orderCode.let {
                        this@ChinaPurchaseDialogFragment.orderCode = it
                    }
                    payType = TYPE_WX_RENEW
                    showLoading()
                    method = callback
                    val account = userDataSource.getUserService().geAccount()
                    CloudManager.instance.submitPlanOrder(orderCode, account, planId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                LogUtil.error("wechat auto pay info error $e")
                                if (e is RetrofitUtil.APIException) {
                                    LogUtil.error("wechat auto error " + e.code)
                                    if (e.code == 60021) {
                                        getHelper()?.showMessageDialogOnly(R.string.tR0)
                                        return
                                    }
                                }
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }

                            override fun onNext(t: String) {
                                dismissLoading()
                                //去微信
                                try {
                                    // Any exception while launching WeChat only shows a toast, and
                                    // the business request below is still sent.
                                    val packageManager = requireActivity().packageManager
                                    val wxIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                                    val intent = Intent(Intent.ACTION_MAIN)
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    intent.component = wxIntent?.component
                                    startActivity(wxIntent)
                                } catch (e: java.lang.Exception) {
                                    Toast.makeText(
                                        requireActivity(),
                                        R.string.eO0,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                // The string returned by submitPlanOrder is the only value in this
                                // request that comes from the server.
                                val req = WXOpenBusinessWebview.Req()
                                req.businessType = 12  //固定值
                                val query = HashMap<String, String>()
                                query["pre_entrustweb_id"] = t //固定值
                                req.queryInfo = query
                                api.sendReq(req)

                            }
                        })
                }

                return

            } catch (e: Exception) {
                LogUtil.debugNonNull("wechat auto e = $e")
            }
        }
        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            // Passes the raw argument string as uid to ChargeCodeActivity and always answers true
            // to the page.
            val intent = Intent(requireActivity(), ChargeCodeActivity::class.java)
            intent.putExtra("uid", message.toString())
            LogUtil.debugTagged(TAG, "charge uid = $message")
            startActivity(intent)
            return true
        }
        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            // Only a String argument is stored; any other type leaves orderCode unchanged.
            // get4GServiceOrderCode reads the value back.
            if (any is String) {
                orderCode = any
            }
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            // Posts SyncOptions on RxBus and ignores its argument.
            RxBus.instance.post(SyncOptions())
        }


        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            // Answers true for every order, and the argument is not read.
            var supportAutoRenew = true
            LogUtil.debugNonNull("isSupportWechatAutoRenew $supportAutoRenew")
            return supportAutoRenew
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            // Answers true for every order, and the argument is not read.
            var supportAutoRenew = true
            LogUtil.debugNonNull("isSupportAliPayAutoRenew $supportAutoRenew")
            return supportAutoRenew
        }

        /**
         * 微信支付
         */
        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            // The whole flow runs on the UI thread, including the installed check. Without WeChat,
            // only a toast appears and the callback stays pending. The fetched prepay fields are
            // copied into a PayReq and sent. After that, only onPayResult or queryOrder completes
            // the stored callback. Fetch errors report 5001 straight away.
            doInUI {
                if (isWeixinInstalled(BaseApplication.instance)) {
                    this@ChinaPurchaseDialogFragment.orderCode = orderCode.toString()
                    payType = TYPE_WX
                    showLoading()
                    method = callback
                    CloudManager.instance.fetchWechatPayInfo(orderCode.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<WechatPayInfo>() {
                            override fun onNext(t: WechatPayInfo) {
                                dismissLoading()
                                LogUtil.debugNonNull("weixin info = $t")
                                LogUtil.debugNonNull("weixin appid = " + CloudSdk.instance.moduleConfig.wxAppId)
                                val req = PayReq()
                                req.appId = t.appid
                                req.nonceStr = t.noncestr
                                req.packageValue = t.packageValue
                                req.partnerId = t.partnerid
                                req.sign = t.sign
                                req.prepayId = t.prepayid
                                req.timeStamp = t.timestamp
                                LogUtil.debugNonNull("weixin requst prepayId  = " + req.prepayId)
                                api.sendReq(req)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                LogUtil.error("get wechat pay info error $e")
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }
                        })
                }
            }
        }

        /**
         * 阿里支付
         */
        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            // Stores the order and TYPE_ALI, fetches a payment string with queryOrderStatus3 and
            // hands it to AliPayTask with this fragment as PayCallback, so the outcome comes back
            // through onPayResult. The try covers only the synchronous part, and the observer's
            // onError handles request failures.
            doInUI {
                try {
                    if (isAliPayInstalled(requireContext())) {
                        this@ChinaPurchaseDialogFragment.orderCode = orderCode.toString()
                        payType = TYPE_ALI
                        showLoading()
                        method = callback
                        CloudManager.instance.queryOrderStatus3(orderCode.toString())
                            .observeOn(AndroidSchedulers.mainThread())
                            .autoDispose(scopeProvider)
                            .subscribe(object : CommonObserver<String>() {
                                override fun onError(e: Throwable) {
                                    super.onError(e)
                                    dismissLoading()
                                    LogUtil.error("query alipay info error $e")
                                    val result = JSONObject()
                                    result.accumulate(STATUS, 5001)
                                    callback.complete(result.toString())
                                }

                                override fun onNext(aliPayUrl: String) {
                                    LogUtil.debugTagged(TAG, "alipay info $aliPayUrl")
                                    dismissLoading()
                                    val aliPayTask = AliPayTask(
                                        requireActivity(),
                                        "uid",
                                        orderCode.toString(),
                                        this@ChinaPurchaseDialogFragment
                                    )
                                    aliPayTask.execute(aliPayUrl)

                                }
                            })
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 阿里自动续费
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            // Works like aliPay but takes JSON with orderCode, uses queryOrderDetail and sets
            // TYPE_ALI_RENEW. Error 60021 shows a dialog without completing the callback. Bad JSON
            // or a missing Alipay app leaves the callback pending too.
            if (!isAliPayInstalled(requireActivity())) {
                return
            }
            try {
                val jsonObject = JSONObject(code.toString())
                val orderCode = jsonObject.getString("orderCode")
                LogUtil.debugNonNull("---------alipay auto orderCode = $orderCode")
                doInUI {
                    this@ChinaPurchaseDialogFragment.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback
                    CloudManager.instance.queryOrderDetail(orderCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                LogUtil.error("alipay auto info error $e")
                                if (e is RetrofitUtil.APIException) {
                                    LogUtil.error("alipay auto error " + e.code)
                                    if (e.code == 60021) {
                                        getHelper()?.showMessageDialogOnly(R.string.fR0)
                                        return
                                    }
                                }
                                val result = JSONObject()
                                result.accumulate(STATUS, 5001)
                                callback.complete(result.toString())
                            }

                            override fun onNext(aliPayUrl: String) {
                                LogUtil.debugTagged(TAG, "---------alipay auto info $aliPayUrl")
                                dismissLoading()
                                val aliPayTask =
                                    AliPayTask(requireActivity(), "uid", orderCode, this@ChinaPurchaseDialogFragment)
                                aliPayTask.execute(aliPayUrl)

                            }
                        })
                }
                return
            } catch (e: Exception) {
                LogUtil.debugNonNull("alipay auto e = $e")
            }
        }
        /**
         * 阿里自动续费,获取 sgin value 直接调起
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            // AliPayTask is not used here. The server string is URL-encoded and appended as
            // sign_params to the fixed launch URL, which is opened with ACTION_VIEW. Example: a
            // reply a=b&c becomes …sign_params=a%3Db%26c. The callback is completed here only on
            // error; afterwards only a PayResultEvent reaching onPayResult, or queryOrder, can
            // complete it.
            if (!isAliPayInstalled(requireActivity())) {
                return
            }
            try {
                val jsonObject = JSONObject(code.toString())
                val orderCode = jsonObject.getString("orderCode")
                LogUtil.debugNonNull("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = $orderCode")
                doInUI {
                    this@ChinaPurchaseDialogFragment.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback
                    val apiUrl = "alipays://platformapi/startapp?appId=60000157&" +
                      "appClearTop=false&startMultApp=YES&sign_params="
                    CloudManager.instance.queryOrderResult(orderCode)
                      .observeOn(AndroidSchedulers.mainThread())
                      .autoDispose(scopeProvider)
                      .subscribe(object : CommonObserver<String>() {
                          override fun onError(e: Throwable) {
                              super.onError(e)
                              dismissLoading()
                              LogUtil.error("alipay auto info error $e")
                              if (e is RetrofitUtil.APIException) {
                                  LogUtil.error("alipay auto error " + e.code)
                                  if (e.code == 60021) {
                                      getHelper()?.showMessageDialogOnly(R.string.fR0)
                                      return
                                  }
                              }
                              val result = JSONObject()
                              result.accumulate(STATUS, 5001)
                              callback.complete(result.toString())
                          }
                          override fun onNext(aliPayUrl: String) {
                              LogUtil.errorTagged(TAG, "---------alipay auto info $aliPayUrl")
                              val encoded = URLEncoder.encode(aliPayUrl, "UTF-8")
                              val alipayUrl = apiUrl + encoded
                              LogUtil.errorTagged(TAG, "---------alipay auto info $alipayUrl")
                              val intent = Intent(Intent.ACTION_VIEW, Uri.parse(alipayUrl))
                              startActivity(intent)
                              dismissLoading()
                          }
                      })
                }
                return
            } catch (e: Exception) {
                LogUtil.debugNonNull("alipay auto e = $e")
            }
        }
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            // If activity is already null, nothing runs. One build flavor reopens the
            // china_purchase route and closes this dialog. Otherwise a logged-in user gets
            // CloudManager.onReset, and a logged-out user is sent to CloudManagementActivity with
            // FLAG_ACTIVITY_CLEAR_TOP and NEW_PAYMENT taken from isTrialAvailable.
            activity?.runOnUiThread {
                if (CloudSdk.instance.moduleConfig.flavor == "yihome") {
                    ARouter.getInstance().build("/system/china_purchase").withString("path", "decodedPath")
                        .navigation()
                    dismissAllowingStateLoss()
                } else {
                    if (userDataSource.isLoggedIn()) CloudManager.instance.onReset() else {
                        val intent = Intent(requireActivity(), CloudManagementActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        LogUtil.error("payment success new flag = " + CloudManager.instance.isTrialAvailable())
                        intent.putExtra("NEW_PAYMENT", CloudManager.instance.isTrialAvailable())
                        startActivity(intent)
                    }
                }
            }
        }

        @JavascriptInterface
        fun goToSettingPage(mUid: Any) {
            // An empty uid does nothing. Otherwise the cloud device list is requested first, then
            // camera settings open with the purchase flags, and this dialog closes.
            val uid = mUid.toString()
            if (uid.isEmpty()) {
                return
            }
            CloudManager.instance.getCloudDeviceList()
            ARouter.getInstance().build("/system/camera_setting")
                .withString("uid", uid)
                .withBoolean("is_need_pin_code", false)
                .withBoolean("is_from_purchase", true)
                .navigation()
            dismissAllowingStateLoss()
        }

        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            // Only arguments containing "vlog" have an effect, opening the china_purchase route on
            // the UI thread; everything else is ignored.
            val str = any.toString()
            if (str.isEmpty()) {
                return
            }
            if (str.contains("vlog")) {
                activity?.runOnUiThread {
                    openChinaPurchasePage()
                }
            }
        }

        private fun openChinaPurchasePage() {
            ARouter.getInstance().build("/system/china_purchase")
                .withString("path", "decodedPath")
                .navigation()
        }

        @JavascriptInterface
        fun isAppleTestAccount(any: Any): Int {
            // Answers 1 while BannerManager reports isUnderReview, otherwise 0, and ignores its
            // argument.
            return if (BannerManager.getInstance().isUnderReview()) 1 else 0
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            // Returns an empty string when no order is known, so the page never receives null.
            return orderCode ?: ""
        }

        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {
            // Opens feedback with the fixed question id 10000 and ignores its argument.
            ARouter.getInstance().build("/app/feedback2")
                .withString("feedback_question_id", "10000")
                .navigation()
        }

        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {
            // Opens the in-app web view route on a fixed help page and ignores its argument.
            ARouter.getInstance().build("/app/web/view").withString(
                "path",
                "http://www.vendor.example/home_faq/result/luyouqishezhi"
            ).navigation()
        }


        @JavascriptInterface
        fun copyString(data: Any): String {
            return "1"
        }

        @JavascriptInterface
        fun openCloudManage(data: Any) {
            // Makes the same reset call as the logged-in branch of paymentSuccess.
            CloudManager.instance.onReset()
        }


        @JavascriptInterface
        fun toAppDeviceListPage(data: Any) {
            // Posts a DeviceListEvent on RxBus and ignores its argument.
            RxBus.instance.post(DeviceListEvent())
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {

        }

        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any) {
            // A non-String argument is passed as an empty string. When cloudApi is null, nothing
            // is called.
            CloudSdk.instance.cloudApi?.removeUsers(if (uids is String) uids else "")
        }


        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：" + mOrderCode)
            // The argument's string form always replaces orderCode, even when it is empty. Only a
            // non-empty code opens PayResultActivity.
            orderCode = mOrderCode.toString()
            if (!orderCode.isNullOrEmpty()) {
                goPayResult()
            }

        }

        @JavascriptInterface
        fun goFlutterServiceDetailActivity(any: Any) {
            // Requires JSON with uid, orderCode, skuId and businessTypes. A missing key or bad
            // JSON is logged and nothing opens. The local orderCode leaves the fragment's field
            // unchanged.
            val str = any.toString()
            if (str.isEmpty()) {
                return
            }
            try {
                val jsonObject = JSONObject(any.toString())
                val uid = jsonObject.getString("uid")
                val orderCode = jsonObject.getString("orderCode")
                val skuId = jsonObject.getString("skuId")
                val businessTypes = jsonObject.getString("businessTypes")
                Log.i("TAG", "service detail uid = $uid orderCode = $orderCode skuId = $skuId businessTypes = $businessTypes")
                activity?.runOnUiThread {
                    openFlutterServiceDetail(uid, orderCode, skuId, businessTypes)
                }
            } catch (e: Exception) {
                LogUtil.debugNonNull("service detail e = $e")
            }
        }

        private fun openFlutterServiceDetail(uid: String, orderCode: String, skuId: String, businessTypes: String) {
            ARouter.getInstance().build("/system/flutter_service_detail")
                .withString("uid", uid)
                .withString("orderCode", orderCode)
                .withString("skuId", skuId)
                .withString("businessTypes", businessTypes)
                .navigation()
        }
    }


    companion object {

        /**
         * Either value may be null. onCreate treats null like empty through TextUtils.isEmpty and
         * the elvis default, so newInstance(null, null) loads the bare base URL.
         */
        fun newInstance(cloud_id: String?, params: String?): ChinaPurchaseDialogFragment {
            val fragment = ChinaPurchaseDialogFragment()
            val argumentsData = Bundle()
            argumentsData.putString("cloud_id", cloud_id)
            argumentsData.putString("CLOUD_STORAGE_JSON", params)
            fragment.arguments = argumentsData
            return fragment
        }
    }
}

/*
 * Hosts a bottom-anchored dialog with a web view that loads the unpaid-order page and exposes a
 * JavaScript bridge, through which the page starts WeChat or Alipay payments and asks the app to
 * navigate. onCreate builds the page URL from the fragment arguments and registers the WeChat API,
 * and onViewCreated attaches PurchaseJsApi and loads that URL. Each payment entry point stores
 * orderCode, payType and the page's CompletionHandler in shared fields, then fetches server data
 * and hands it to AliPayTask, the Alipay app or the WeChat SDK. Outcomes come back through
 * onPayResult, either from AliPayTask or from a PayResultEvent on RxBus, or through the queryOrder
 * polling started in onResume. They are answered to the page as a JSON object with a status field.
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
import app.decision.WebBridge
import app.cloud.CloudUrls
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose.autoDisposable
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
import di.AppParams
import app.event.SyncOptions
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import java.net.URLEncoder
import javax.inject.Inject
import app.injection.BaseApi
import log.AppLog
import app.messages.DeviceListEvent
import org.json.JSONObject
import payment.PayResultEvent
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import app.event.file.UserIdHolder
import wendu.dsbridge.CompletionHandler

/**
 * Implements AliPayTask.PayCallback so that each AliPayTask created here reports back to
 * onPayResult. The class and several bridge methods are open, so subclasses can override the hook
 * and the JavaScript entry points.
 */
open class ChinaUnpaidPurchaseDialogFragment :
    BaseDialogFragment(), AliPayTask.PayCallback {

    /**
     * The key of every JSON reply sent to the page, for example {"status":5001}.
     */
    internal val STATUS = "status"
    /**
     * Assigned in onCreate. It is used by isWeixinInstalled and sendReq, and detached in
     * onDestroy. Reading it before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var api: IWXAPI

    /**
     * Filled by CloudSdk.cloudComponent in onCreate, which has to run before appParams.buildUrl is
     * called.
     */
    @Inject
    lateinit var appParams: AppParams

    val TAG: String = "ChinaUnpaidPurchaseDialogFragment"
    /**
     * Payment kinds stored in payType. onPayResult picks a server call by kind, and both Alipay
     * kinds fall into its last branch.
     */
    private var TYPE_WX: Int = 0
    private val TYPE_ALI: Int = 1
    private val TYPE_WX_RENEW: Int = 2
    private val TYPE_ALI_RENEW: Int = 3
    /**
     * Written by each payment entry point before its request starts. It is read later by
     * onPayResult, updateOrderStatus and onResume, so it always reflects the most recently started
     * payment.
     */
    private var payType: Int = TYPE_WX

    /**
     * The page callback of the latest payment request. Each new request replaces it, so later
     * results from onPayResult or queryOrder only reach the newest caller. It is null until the
     * first payment, and then replies are silently dropped.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * Set to true by reQueryOrderStatus so that queryOrder retries only once. Trace: the first
     * query is not 30 while the flag is false, so a retry is scheduled and the flag becomes true.
     * The second query is not 30 either, so the page gets 5005 and the flag resets.
     */
    private var orderStatus: Boolean = false
    /**
     * Runs on the main looper. onDestroy clears it so that pending delayed queries do not fire
     * after the fragment is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by the payment flows, the polling methods and the 4G order-code bridge calls. Any of
     * them can replace it, which changes the order that later polls query.
     */
    private var orderCode: String? = null

    private val purchaseJsApi = PurchaseJsApi()
    /**
     * Starts empty, is replaced in onCreate with the full page URL, and is loaded in
     * onViewCreated.
     */
    private var path: String? = ""
    /**
     * Applied to the dialog in onStart, so a change has to be made before the dialog starts, or it
     * waits for the next onStart.
     */
    private var closeOnTouchOutside = true

    /**
     * Logs on every access and always returns the same PurchaseJsApi instance, so the listener set
     * in onViewCreated applies to the object registered with the web view.
     */
    val jsApi: PurchaseJsApi
        get() {
            AppLog.debugTagged(TAG, "use china purchase js api")
            return purchaseJsApi
        }

    private var dWebview: YIWebView? = null

    companion object {
        /**
         * Either argument may be null. onCreate turns cloud_id and the JSON text into the query
         * string of the page URL.
         */
        fun newInstance(
            cloud_id: String?,
            param: String?
        ): ChinaUnpaidPurchaseDialogFragment {
            val fragment = ChinaUnpaidPurchaseDialogFragment()
            val args = Bundle()
            args.putString("cloud_id", cloud_id)
            args.putString("CLOUD_STORAGE_JSON", param)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * An empty hook that subclasses can override.
     */
    open fun goCloudFlutterActivity() {
    }

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        this.closeOnTouchOutside = closeOnTouchOutside
    }

    public override fun inflaterView(): Int {
        return R.layout.J2
    }

    override fun layoutAnimation(): Int {
        return R.style.B3
    }

    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Half of the screen's longer side, for example 2400 px gives a 1200 px tall dialog.
     */
    override fun getHeight(): Int {
        return DisplayUtils.getLongerSide(requireActivity()) / 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because appParams is read two lines below.
        CloudSdk.cloudComponent.injectUnpaidPurchaseDialog(this)

        // The subscription is tied to scopeProvider, so pay results are only delivered while the
        // fragment's scope is active.
        registerRXBus()
        path = appParams.buildUrl(CloudUrls.unPayOrderUrl)
        var cloud_id = arguments?.getString("cloud_id") ?: ""
        try{
            // With JSON arguments, cloud_id "c1" and {"a":"1","b":"2"}, the path becomes base +
            // "?cloud_id=c1&a=1&b=2&". Without cloud_id it becomes base + "?a=1&b=2&". Key order
            // follows JSONObject.keys(), and values are appended verbatim.
            if (!TextUtils.isEmpty(arguments?.getString("CLOUD_STORAGE_JSON"))) {
                val dataArray = JSONObject(requireArguments().getString("CLOUD_STORAGE_JSON"))
                val buffer = StringBuilder(path)
                if (!TextUtils.isEmpty(cloud_id)) {
                    buffer.append("?cloud_id=$cloud_id&")
                } else {
                    buffer.append("?")
                }
                for (key in dataArray.keys()){
                    buffer.append(key)
                    buffer.append("=")
                    buffer.append(dataArray.getString(key))
                    buffer.append("&")
                }
                path = buffer.toString()
            } else if (!TextUtils.isEmpty(cloud_id)){
                path += "?cloud_id=$cloud_id"
            }
        }catch (e: Exception){
            e.printStackTrace()
        }



        // The same app ID from the module config is used for the API and the registration;
        // registration has to happen before any sendReq below.
        api = WXAPIFactory.createWXAPI(requireActivity(), CloudSdk.moduleConfig.wechatAppId, true)
        api.registerApp(CloudSdk.moduleConfig.wechatAppId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending query runnable, including the ones posted by onResume
        // and reQueryOrderStatus.
        queryHandler.removeCallbacksAndMessages(null)
        api.detach()
        RxBus.getInstance().post(UserIdHolder())
    }

    /**
     * Routes every PayResultEvent posted on RxBus to onPayResult, on the main thread.
     */
    private fun registerRXBus() {
        RxBus.getInstance().toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe { this.onPayResult(it.state) }
    }

    /**
     * Replies {"status": state}. When state is 5000 and an order is known, it first makes a server
     * call chosen by payType and replies only once that call ends. The reply is the same whether
     * the call succeeds or fails, and the response body is ignored. Any other state is answered at
     * once. If method is null, nothing reaches the page.
     */
    override fun onPayResult(state: Int) {
        val Y = JSONObject()
        Y.accumulate(STATUS, state)

        AppLog.debugTagged(TAG, "on pay result $state")
        if (state == 5000 && orderCode != null) {
            showLoading()
            // TYPE_WX calls fetchOrderPayUrl, TYPE_WX_RENEW calls fetchOrderStatus, and TYPE_ALI
            // or TYPE_ALI_RENEW calls queryOrderStatus2.
            if (payType == TYPE_WX) {
                CloudManager.getInstance().fetchOrderPayUrl(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(Y.toString())
                        }

                        override fun onNext(t: String) {
                            dismissLoading()
                            method?.complete(Y.toString())
                        }
                    })
            } else if (payType == TYPE_WX_RENEW) {
                CloudManager.getInstance().fetchOrderStatus(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(Y.toString())
                        }

                        override fun onNext(t: String) {
                            dismissLoading()
                            method?.complete(Y.toString())
                        }
                    })
            } else {
                CloudManager.getInstance().queryOrderStatus2(orderCode!!)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            method?.complete(Y.toString())
                        }

                        override fun onNext(t: String) {
                            dismissLoading()
                            method?.complete(Y.toString())
                        }
                    })
            }
        } else {
            // For example, state 5001 is answered immediately as {"status":5001}.
            method?.complete(Y.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the flag set through setCloseOnTouchOutside takes
        // effect here.
        dialog?.setCanceledOnTouchOutside(closeOnTouchOutside)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dWebview = view.findViewById(R.id.S5)
        // Registered with a null namespace, so the page calls the bridge methods by their plain
        // names.
        dWebview?.addJavascriptObject(jsApi, null)
        // The listener is set before loadUrl below, so it is in place before the page starts
        // calling into the bridge.
        jsApi.listener = object : WebBridge {
            override fun setTitle(title: String?) {
            }

            override fun setProgress(newProgress: Int) {
            }

            // Same routing as the bridge's startNewPage: the value's string form is passed to
            // goToPath.
            override fun postAny(any: Any) {
                CloudManager.getInstance().goToPath(any.toString())
            }

            // notifyAny hides the loading indicator and sendEvent shows it. Both are posted to the
            // UI thread because bridge calls arrive on another thread.
            override fun notifyAny(any: Any) {
                runOnUiThread {
                    dismissLoading()
                }
            }

            override fun sendEvent(any: Any) {
                runOnUiThread {
                    showLoading()
                }
            }

            override fun onError(errMsg: String){
                //do nothing
            }
            override fun onPageFinished() {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
            }

            override fun getJsonResult(result: Any): String {
                return ""
            }

            override fun resolveMethod(methodName: String): String {
                return ""
            }

            override fun serializeAny(result: Any): String {
                return ""
            }

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {
            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {
            }

            // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
            // activity has saved its state.
            override fun finish() {
                dismissAllowingStateLoss()
            }

            override fun setWebViewHeight(value: Int) {
                //do nothing
            }

            override fun openPage(param: String) {
                //do nothing
            }

            override fun openUrl(param: String) {

            }

            override fun showToast(any: String) {
            }

            // Opens a second instance of this dialog, with cloud_id "a59" and param as the JSON
            // arguments. Any exception from creating or showing it is swallowed.
            override fun showLoading(param: String) {
                try {
                    val fragment = newInstance("a59", param)
                    fragment.show(activity)
                }catch (e: Exception){
                }
            }

            override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            }
        }
        // path is non-null by this point because onCreate always assigns it.
        if (dWebview != null){
            dWebview?.loadUrl(path!!)
        }

    }

    open inner class PurchaseJsApi : BaseApi() {
        /**
         * alipay
         */
        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            // The install check and all state changes run inside doInUI, so they happen on the UI
            // side before the request starts.
            doInUI {
                if (!isAliPayInstalled(requireActivity())) {
                    return@doInUI
                }
                // Records the order and the kind first, so that a later onPayResult(5000) uses the
                // queryOrderStatus2 branch for this order.
                this@ChinaUnpaidPurchaseDialogFragment.orderCode = orderCode.toString()
                payType = TYPE_ALI
                showLoading()
                method = callback
                // The string from queryOrderStatus3 is passed unchanged to AliPayTask.execute. The
                // task then reports through PayCallback to onPayResult, which answers the stored
                // method. A failed query is answered directly with 5001.
                CloudManager.getInstance()
                    .queryOrderStatus3(orderCode.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(autoDisposable(scopeProvider))
                    .subscribe(object : CommonObserver<String>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            dismissLoading()
                            AppLog.error("query alipay info error $e")
                            val Y = JSONObject()
                            Y.accumulate(STATUS, 5001)
                            callback.complete(Y.toString())
                        }

                        override fun onNext(t: String) {
                            AppLog.debugTagged(TAG, "alipay info $t")
                            dismissLoading()
                            AliPayTask(
                                requireActivity(),
                                "uid",
                                orderCode.toString(),
                                this@ChinaUnpaidPurchaseDialogFragment
                            ).execute(t)
                        }
                    })
            }


        }

        /**
         * alipay auto renew
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            // Expects JSON text with an "orderCode" key. Invalid JSON or a missing key throws, and
            // the catch below only logs it. Unlike aliPay, the install check runs before doInUI.
            if (!isAliPayInstalled(requireActivity())) {
                return
            }
            try {
                val dataArray = JSONObject(code.toString())
                val orderCode = dataArray.getString("orderCode")
                AppLog.debugNonNull("---------alipay auto orderCode = $orderCode")
                doInUI {
                    this@ChinaUnpaidPurchaseDialogFragment.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback
                    CloudManager.getInstance()
                        .queryOrderDetail(orderCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(autoDisposable(scopeProvider))
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                AppLog.error("alipay auto info error $e")
                                // An APIException with code 60021 shows a message dialog and
                                // returns without replying to the page. Every other error replies
                                // 5001.
                                if (e is RetrofitUtil.APIException) {
                                    val apiException = e
                                    AppLog.error("alipay auto error " + apiException.code)
                                    if (apiException.code == 60021) {
                                        getHelper()?.showMessageDialogOnly(R.string.fR0)
                                        return
                                    }
                                }
                                val Y = JSONObject()
                                Y.accumulate(STATUS, 5001)
                                callback.complete(Y.toString())
                            }

                            override fun onNext(t: String) {
                                AppLog.debugTagged(TAG, "---------alipay auto info $t")
                                dismissLoading()
                                // Uses the same AliPayTask path as aliPay. Because payType is
                                // TYPE_ALI_RENEW, a 5000 result is confirmed through
                                // queryOrderStatus2.
                                AliPayTask(
                                    requireActivity(),
                                    "uid",
                                    orderCode,
                                    this@ChinaUnpaidPurchaseDialogFragment
                                ).execute(t)
                            }
                        })
                }

            } catch (e: Exception) {
                AppLog.debugNonNull("alipay auto e = $e")
            }
        }

        /**
         * alipay auto renew, signed through the Alipay app
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            // Like aliPayAutoRenewPay, but instead of AliPayTask it opens the Alipay app through a
            // URI carrying the server's sign parameters. The page callback stays stored in method
            // for any later reply.
            if (!isAliPayInstalled(requireActivity())) {
                return
            }
            try {
                val dataArray = JSONObject(code.toString())
                val orderCode = dataArray.getString("orderCode")
                AppLog.debugNonNull("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = $orderCode")
                doInUI {
                    this@ChinaUnpaidPurchaseDialogFragment.orderCode = orderCode
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    method = callback
                    // the encoded sign params from the server are appended to this scheme
                    val signUrl = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                    CloudManager.getInstance()
                        .fetchAliPaySignParams(orderCode)
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(autoDisposable(scopeProvider))
                        .subscribe(object : CommonObserver<String>() {
                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                AppLog.error("alipay auto info error $e")
                                if (e is RetrofitUtil.APIException) {
                                    val apiException = e
                                    AppLog.error("alipay auto error " + apiException.code)
                                    if (apiException.code == 60021) {
                                        getHelper()?.showMessageDialogOnly(R.string.fR0)
                                        return
                                    }
                                }
                                val Y = JSONObject()
                                Y.accumulate(STATUS, 5001)
                                callback.complete(Y.toString())
                            }

                            override fun onNext(t: String) {
                                AppLog.infoTagged(TAG, "---------alipay auto info $t")
                                // URLEncoder with UTF-8 escapes the reserved characters, so a
                                // response of "a=1&b=2" is appended as "a%3D1%26b%3D2" and stays a
                                // single parameter value.
                                val signUri = signUrl + URLEncoder.encode(t, "UTF-8")
                                AppLog.infoTagged(TAG, "---------alipay auto info $signUri")
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(signUri))
                                // The install check at the start makes it likely that an activity
                                // resolves this alipays URI.
                                startActivity(intent)
                                dismissLoading()
                            }
                        })
                }

            } catch (e: Exception) {
                AppLog.debugNonNull("alipay auto e = $e")
            }
        }

        /**
         * Submits the plan order for the logged-in account and plan, then uses the returned string
         * as pre_entrustweb_id in a WeChat business web-view request. The outcome is picked up by
         * onResume polling, because payType is TYPE_WX_RENEW.
         */
        private fun startWeChatAutoRenew(
            orderCodeWx: Any,
            callback: CompletionHandler<String>,
            appBridge: PurchaseJsApi,
            planIdWx: String
        ) {
            orderCode = orderCodeWx.toString()
            payType = TYPE_WX_RENEW
            showLoading()
            method = callback
            CloudManager.getInstance()
                .submitPlanOrder(
                    orderCodeWx.toString(),
                    appBridge.userDataSource.getUserService().geAccount(),
                    planIdWx
                )
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<String>() {
                    // Handles errors like the Alipay auto-renew flows: code 60021 shows a dialog
                    // and returns, and other errors reply 5001.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        AppLog.error("wechat auto pay info error $e")
                        if (e is RetrofitUtil.APIException) {
                            val apiException = e
                            AppLog.error("wechat auto error " + apiException.code)
                            if (apiException.code == 60021) {
                                getHelper()?.showMessageDialogOnly(R.string.tR0)
                                return
                            }
                        }
                        val Y = JSONObject()
                        Y.accumulate(STATUS, 5001)
                        callback.complete(Y.toString())
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                        // If WeChat has no launch intent or starting it throws, a toast is shown.
                        // The business request below is sent in either case.
                        try {
                            val launchIntent =
                                requireActivity().packageManager.getLaunchIntentForPackage(
                                    "com.tencent.mm"
                                )
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.component = launchIntent?.component

                            startActivity(launchIntent)
                        } catch (e: Exception) {
                            Toast.makeText(
                                requireActivity(),
                                R.string.eO0,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The request carries only the business type and the pre_entrustweb_id
                        // taken from the submitPlanOrder response.
                        val req = WXOpenBusinessWebview.Req()
                        req.businessType = 12
                        val queryInfo = HashMap<String, String>()
                        val pre_entrustweb_id = t
                        queryInfo["pre_entrustweb_id"] = pre_entrustweb_id
                        req.queryInfo = queryInfo

                        api.sendReq(req)
                    }
                })
        }

        /**
         * wechat auto renew
         */
        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            // Expects JSON with both "orderCode" and "planId". getString throws if either is
            // missing, and the catch only logs it.
            Log.i("TAG", "续费wechatAutoRenewPay.")
            if (!isWeixinInstalled(requireActivity())) {
                return
            }
            try {
                val dataArray = JSONObject(code.toString())
                val orderCodeWx = dataArray.getString("orderCode")
                val planIdWx = dataArray.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderCodeWx planId = $planIdWx")

                // Passes this bridge instance so that startWeChatAutoRenew can reach its
                // userDataSource.
                doInUI { startWeChatAutoRenew(orderCodeWx, callback, this@PurchaseJsApi, planIdWx) }

            } catch (e: Exception) {
                AppLog.debugNonNull("wechat auto e = $e")
            }
        }

        /**
         * The install check shows a toast and stops. Otherwise the order and TYPE_WX are recorded
         * before fetching the pay parameters, so that a later 5000 result goes through
         * fetchOrderPayUrl.
         */
        private fun startWeChatPay(orderCode: Any, callback: CompletionHandler<String>) {
            if (!isWeixinInstalled(requireActivity())) {
                return
            }
            this@ChinaUnpaidPurchaseDialogFragment.orderCode = orderCode.toString()
            payType = TYPE_WX
            showLoading()
            method = callback
            CloudManager.getInstance()
                .fetchWechatPayInfo(orderCode.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposable(scopeProvider))
                .subscribe(object : CommonObserver<WechatPayInfo>() {
                    // The WechatPayInfo fields are copied one-to-one into the PayReq. WeChat's
                    // answer is not handled in this method.
                    override fun onNext(t: WechatPayInfo) {
                        dismissLoading()
                        AppLog.debugNonNull("weixin info = $t")
                        AppLog.debugNonNull("weixin appid = " + CloudSdk.moduleConfig.wechatAppId)
                        val req = PayReq()
                        req.appId = t.appid //传入的应用appId
                        req.nonceStr = t.noncestr //传入的随机串
                        req.packageValue = t.packageValue //传入的扩展字段
                        req.partnerId = t.partnerid
                        req.sign = t.sign //传入的签名
                        req.prepayId = t.prepayid //传入的预支付订单
                        req.timeStamp = t.timestamp //传入的时间戳
                        AppLog.debugNonNull("weixin requst prepayId  = " + req.prepayId)
                        api.sendReq(req)
                    }

                    // A failure to fetch pay info is answered directly with 5001, without going
                    // through onPayResult.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        dismissLoading()
                        AppLog.error("get wechat pay info error $t")
                        val Y = JSONObject()
                        Y.accumulate(STATUS, 5001)
                        callback.complete(Y.toString())
                    }
                })
        }

        /**
         * wechat
         */
        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            // startWeChatPay touches views and shared state, so the whole call is moved into
            // doInUI.
            doInUI {
                startWeChatPay(orderCode, callback)
            }
        }

        /**
         * When the module's appName is "yihome", it routes to the china_purchase page and closes
         * the dialog. Otherwise a logged-in user gets CloudManager.onReset. A user who is not
         * logged in gets CloudManagementActivity, with CLEAR_TOP and a NEW_PAYMENT extra equal to
         * isTrialAvailable().
         */
        private fun navigateAfterPayment(action: PurchaseJsApi) {
            if (CloudSdk.moduleConfig.appName == "yihome") {
                ARouter.getInstance()
                    .build("/system/china_purchase")
                    .withString("path", "decodedPath")
                    .navigation()
                dismissAllowingStateLoss()
                return
            }
            if (action.userDataSource.isLoggedIn()) {
                CloudManager.getInstance().onReset()
            } else {
                val intent = Intent(requireActivity(), CloudManagementActivity::class.java)
                    .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }

                AppLog.error("payment success new flag = ${CloudManager.getInstance().isTrialAvailable()}")
                intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().isTrialAvailable())
                startActivity(intent)
            }
        }

        /**
         * Same as the listener's postAny: the string form of the argument goes to goToPath.
         */
        @JavascriptInterface
        override fun startNewPage(any: Any) {
            CloudManager.getInstance().goToPath(any.toString())
        }

        /**
         * Opens the feedback route with a fixed question id; the argument is ignored.
         */
        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {
            ARouter.getInstance().build("/app/feedback2")
                .withString("feedback_question_id", "10000")
                .navigation()
        }

        @JavascriptInterface
        open fun rebind(uids: Any) {
            ARouter.getInstance().build("/camera/type_select")
                .navigation()
        }

        @JavascriptInterface
        fun copyString(data: Any): String {
            return "1"
        }

        /**
         * Opens the in-app web view route on a fixed FAQ page; the argument is ignored.
         */
        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://www.vendor.example/home_faq/result/luyouqishezhi")
                .navigation()
        }

        /**
         * A non-String argument becomes an empty string before it is passed to removeUsers. If
         * cloudApi is null, nothing is called.
         */
        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any){
            CloudSdk.cloudApi?.removeUsers(uids as? String ?: "")
        }
        /**
         * Always answers true; the argument is ignored.
         */
        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean{
            AppLog.debugNonNull("isSupportAliPayAutoRenew ${true}")
            return true
        }
        /**
         * Always answers true; the argument is ignored.
         */
        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean{
            AppLog.debugNonNull("isSupportWechatAutoRenew ${true}")
            return true
        }

        /**
         * Posts a DeviceListEvent for whichever subscriber shows the device list; the argument is
         * ignored.
         */
        @JavascriptInterface
        fun toAppDeviceListPage(data: Any) {
            RxBus.getInstance().post(DeviceListEvent())
        }
        /**
         * Answers 1 while BannerManager reports that review is under way, and 0 otherwise.
         */
        @JavascriptInterface
        fun isAppleTestAccount(any: Any): Int {
            return if (BannerManager.getInstance().isUnderReview()) {
                1
            } else {
                0
            }
        }

        @JavascriptInterface
        fun openCloudManage(data: Any) {
            CloudManager.getInstance().onReset()
        }

        /**
         * An empty uid does nothing. Otherwise it opens the camera settings route without a PIN
         * prompt, marked as coming from purchase, and closes the dialog.
         */
        @JavascriptInterface
        fun goToSettingPage(mUid: Any){
            val uid = mUid.toString()
            if (uid.isNotEmpty()) {
                CloudManager.getInstance().cloudDeviceList
                ARouter.getInstance()
                    .build("/system/camera_setting")
                    .withString("uid", uid)
                    .withBoolean("is_need_pin_code", false)
                    .withBoolean("is_from_purchase", true)
                    .navigation()
                dismissAllowingStateLoss()
            }
        }

        /**
         * Navigation is posted to the UI thread. When the fragment is detached, activity is null
         * and nothing happens.
         */
        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            activity?.runOnUiThread {
                navigateAfterPayment(this@PurchaseJsApi)
            }
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            RxBus.getInstance().post(SyncOptions())
        }

        /**
         * Acts only when the argument's text contains "vlog", and then opens the china_purchase
         * route on the UI thread.
         */
        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            if (!TextUtils.isEmpty(any.toString()) && any.toString().contains("vlog")) {
                activity?.runOnUiThread {
                    openChinaPurchase()
                }
            }
        }

        private fun openChinaPurchase() {
            ARouter.getInstance()
                .build("/system/china_purchase")
                .withString("path", "decodedPath")
                .navigation()
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {
        }

        /**
         * Non-String values are ignored. A String replaces the shared orderCode, which also
         * changes the order that pending polls will query.
         */
        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            if (any is String) {
                orderCode = any
            }
        }

        /**
         * Returns an empty string instead of null when no order is stored.
         */
        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            return orderCode ?: ""
        }

        /**
         * Expects JSON with uid, orderCode, skuId and businessTypes. A missing key throws and is
         * only logged. The local orderCode here shadows the shared field and does not change it.
         */
        @JavascriptInterface
        fun goFlutterServiceDetailActivity(any: Any) {
            if (!TextUtils.isEmpty(any.toString())) {
                try {
                    val dataArray = JSONObject(any.toString())
                    var uid = dataArray.getString("uid")
                    var orderCode = dataArray.getString("orderCode")
                    var skuId = dataArray.getString("skuId")
                    var businessTypes = dataArray.getString("businessTypes")

                    Log.i("TAG", "service detail uid = $uid orderCode = $orderCode skuId = $skuId businessTypes = $businessTypes")
                    activity?.runOnUiThread {
                        openFlutterServiceDetail(uid, orderCode, skuId, businessTypes)
                    }
                } catch (e: Exception) {
                    AppLog.debugNonNull("service detail e = $e")
                }
            }
        }

        /**
         * Stores the argument's text as the shared orderCode and opens the pay result screen only
         * when that text is not empty.
         */
        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            orderCode = mOrderCode.toString()
            if (!TextUtils.isEmpty(orderCode)) {
                goPayResult()
            }
        }

        /**
         * Hands the current orderCode to PayResultActivity and closes the dialog.
         */
        private fun goPayResult() {
            val intent = Intent(requireActivity(), PayResultActivity::class.java)
            intent.putExtra("orderCode", orderCode)
            startActivity(intent)
            dismissAllowingStateLoss()
        }

        private fun openFlutterServiceDetail(uid: String, orderCode: String, skuId:String, businessTypes:String) {
            ARouter.getInstance()
                .build("/system/flutter_service_detail")
                .withString("uid", uid)
                .withString("orderCode", orderCode)
                .withString("skuId", skuId)
                .withString("businessTypes", businessTypes)
                .navigation()
        }

        /**
         * Starts ChargeCodeActivity with the argument's text as the uid and always answers true.
         */
        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            val browsing = Intent(requireActivity(), ChargeCodeActivity::class.java)
            browsing.putExtra("uid", message.toString())
            AppLog.debugTagged(TAG, "charge uid = $message")
            startActivity(browsing)
            return true
        }
    }

    /**
     * Checks whether any activity can handle an alipays URI instead of looking up a package name.
     * When none can, it shows a toast and returns false.
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent1 = Intent(Intent.ACTION_VIEW, uri)
        val ComponentName = intent1.resolveActivity(context.packageManager)
        return if (ComponentName == null) {
            getHelper()?.showShortToastById(R.string.ht1)
            false
        } else {
            true
        }
    }

    /**
     * First scans the installed packages for the WeChat package name and falls back to the SDK's
     * isWXAppInstalled when it is absent. A toast is shown when neither finds WeChat. It reads
     * api, so it needs onCreate to have run.
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        var isInstall = false
        val pi = context.packageManager.getInstalledPackages(0)
        var packageInfo: PackageInfo? = null
        for (i in pi) {
            if (i.packageName == "com.tencent.mm") {
                packageInfo = i
                break
            }
        }
        if (packageInfo == null) {
            isInstall = api.isWXAppInstalled
        } else {
            isInstall = true
        }
        if (!isInstall) {
            getHelper()?.showShortToastById(R.string.it1)
        }
        return isInstall
    }

    /**
     * query order status
     */
    fun queryOrder(orderCode: String) {
        showLoading()
        val Y = JSONObject()
        CloudManager.getInstance().observeOrder(orderCode)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDisposable(scopeProvider))
            .subscribe(object : CommonObserver<String>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    orderStatus = false
                    Y.accumulate(STATUS, 5001)
                    method?.complete(Y.toString())
                }

                override fun onNext(t: String) {
                    dismissLoading()
                    if (Integer.parseInt(t) == 30) {
                        Log.i("TAG", "支付成功!")
                        orderStatus = false
                        Y.accumulate(STATUS, 5000)
                        method?.complete(Y.toString())
                    } else {
                        if (orderStatus) {
                            Y.accumulate(STATUS, 5005)
                            method?.complete(Y.toString())
                            orderStatus = false
                        } else {
                            reQueryOrderStatus()
                        }
                    }
                }
            })
    }

    /**
     * Queries the order again after 5 seconds.
     */

    fun reQueryOrderStatus() {
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            // The handler posts to the main looper. orderCode is read when the runnable fires
            // after 5000 ms, not when it is
            // scheduled, so a newer order code in the meantime is the one queried.
            queryHandler.postDelayed(Runnable {
                dismissLoading()
                queryOrder(orderCode!!)
            }, 5000)
        }
    }

    /**
     * Acts only for WeChat auto-renew orders. The result is ignored apart from hiding the loading
     * indicator, and the method does not show loading itself.
     */
    fun updateOrderStatus(orderCode: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.getInstance().fetchOrderStatus(orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(autoDisposable(scopeProvider))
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

    /**
     * After returning from WeChat auto-renew, the order is queried after 3000 ms. Trace: resume at
     * 0 s, query at 3 s, a status other than 30 schedules a retry that fires about 5 s later, and
     * a second status other than 30 replies 5005. Each resume posts its own runnable.
     */
    override fun onResume() {
        super.onResume()
        if (payType == TYPE_WX_RENEW) {
            if (!orderCode.isNullOrEmpty()) {
                showLoading()
                queryHandler.postDelayed(Runnable {
                    dismissLoading()
                    queryOrder(orderCode!!)
                }, 3000)
            }
        }
    }

}

/*
 * Hosts a web page in a DSBridge WebView and exposes PurchaseApi to its JavaScript, so the page
 * can start WeChat or Alipay one-off and auto-renew payments, move around the app and show or hide
 * a native header. Each payment entry stores the order code, payType and the page's
 * CompletionHandler in fragment fields. It then asks CloudManager for payment data and hands off
 * to the WeChat SDK, AliPayTask or an Alipay link. Results come back through onPayResult, which
 * AliPayTask and PayResultEvent both call. For status 5000 it checks the order with the server
 * before completing the stored handler with a JSON status. WeChat auto-renew instead polls the
 * order from onResume and queryOrder through queryHandler's delayed posts, and onDestroy cancels
 * those posts.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.rxbus.event.ChangeTabEvent
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.AutoDispose
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentRepurchaseWindowBinding
import com.syvolin.cloud.newCloud.activity.ChargeCodeActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.AliPayTask
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import app.event.SyncOptions
import app.event.file.UserIdHolder
import app.injection.BaseApi
import app.decision.WebBridge
import log.L
import app.messages.DeviceListEvent
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.net.URLEncoder
import events.CancelCheckCloudEvent
import events.PayResultEvent
import events.RepurchaseHideEvent
import wendu.dsbridge.CompletionHandler

/**
 * Implements AliPayTask.PayCallback so that AliPayTask, which receives this fragment as its
 * callback, can report its result straight into onPayResult.
 */
class ChinaRepurchaseFragment : BaseFragment(), AliPayTask.PayCallback {
    val TAG = "ChinaRepurchaseFragment"

    /**
     * Key of the single field in every JSON result string this class sends back to the page, for
     * example {"status":5001}.
     */
    private val STATUS = "status"

    private var purchaseJsApi = PurchaseApi()
    /**
     * This is the object registered with the WebView in onViewCreated; the getter only logs and
     * always returns the same PurchaseApi instance.
     */
    val jsApi: PurchaseApi
        get() {
            L.d(TAG, "use china purchase js api")
            return purchaseJsApi
        }

    private val TYPE_ALI = 1

    private val TYPE_WX_RENEW = 2

    private val TYPE_ALI_RENEW = 3

    /**
     * Records which payment flow started last. The start* methods set it, and onResume,
     * onPayResult and updateOrderStatus read it to choose how an order is checked. It starts at 0,
     * the value of TYPE_WX.
     */
    private var payType: Int = 0
    /**
     * Order of the payment in progress. The start* methods, set4GServiceOrderCode and
     * toAppCloudBuyBindDevicePage write it; result handling and the page getter read it.
     */
    private var orderCode: String? = null

    private var binding: FragmentRepurchaseWindowBinding? = null

    /**
     * URL loaded into the WebView; onCreate appends query parameters to it and never leaves it
     * null.
     */
    private var path: String? = ""

    /**
     * Completion handler of the page call that started the current payment. Each new payment
     * overwrites it, so only the most recent call receives a result.
     */
    private var method: CompletionHandler<String>? = null

    /**
     * True while a delayed re-query scheduled by reQueryOrderStatus is pending. queryOrder uses it
     * to allow exactly one retry before reporting 5005.
     */
    private var orderStatus: Boolean = false
    /**
     * Main-thread handler for the delayed order queries of 3 s and 5 s; onDestroy clears all of
     * its callbacks so none run after the fragment is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())

    /**
     * Colour applied to the frame and WebView; it is 0, which is transparent, when the bgColor
     * argument is absent.
     */
    private var bgColor: Int = 0

    /**
     * WeChat SDK handle created in onCreate. It must exist before isWeixinInstalled runs, because
     * that method falls back to it, and before any sendReq.
     */
    lateinit var api: IWXAPI

    /**
     * Opens PayResultActivity for the current orderCode, then asks the host to hide this fragment
     * through RxBus.
     */
    private fun goPayResult() {
        val intent = Intent(requireActivity(), PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        hideRepurchaseFragment()
    }

    private var TYPE_WX = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerRXBus()
        // A missing path becomes the empty string, so the later loadUrl(path!!) always has a
        // non-null value.
        path = arguments?.getString("path") ?: ""
        bgColor = arguments?.getInt("bgColor") ?: 0
        val cloudId = arguments?.getString("cloud_id") ?: ""
        try {
            // When CLOUD_STORAGE_JSON is given, every key of that object becomes a query
            // parameter, after cloud_id if present. Example: path "p", cloud_id "7" and {"a":"1"}
            // give "p?cloud_id=7&a=1&", with the trailing & kept.
            if (!TextUtils.isEmpty(arguments?.getString("CLOUD_STORAGE_JSON"))) {
                val json = JSONObject(requireArguments().getString("CLOUD_STORAGE_JSON"))
                val url = StringBuilder(path)
                if (!TextUtils.isEmpty(cloudId)) {
                    url.append("?cloud_id=$cloudId&")
                } else {
                    url.append("?")
                }
                for (key: String in json.keys()) {
                    url.append(key).append("=").append(json.getString(key)).append("&")
                }
                // path is reassigned only once the whole URL is built, so a JSON error anywhere
                // leaves the original path untouched.
                path = url.toString()

            } else if (!TextUtils.isEmpty(cloudId)) {

                // Without JSON only cloud_id is added, so "p" and "7" give "p?cloud_id=7".
                path = "$path?cloud_id=$cloudId"
            }
            L.d(TAG, "path = $path")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 注册微信 SDK
        api = WXAPIFactory.createWXAPI(requireActivity(), CloudSdk.moduleConfig.wxAppId, true)
        // Registers the app id with the SDK so that the later sendReq calls from the WeChat pay
        // subscribers go out under this id.
        api.registerApp(CloudSdk.moduleConfig.wxAppId)
    }

    private fun registerRXBus() {
        // Receives PayResultEvent on the main thread and routes its state into onPayResult;
        // AutoDispose ends the subscription with the fragment's scope.
        RxBus.getInstance().toObservable(PayResultEvent::class.java).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe { payResultEvent -> onPayResult(payResultEvent.state) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding stays nullable, so every view access below goes through safe calls.
        binding = FragmentRepurchaseWindowBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideHeader()
        binding?.ivNavigation?.setOnClickListener {
            hideRepurchaseFragment()
        }

        // One listener serves both jsApi and the WebView. sendEvent and notifyAny show and hide
        // the loading indicator on the UI thread, postAny routes a path through CloudManager,
        // setTitle sets the header text and finish hides this fragment. The remaining callbacks do
        // nothing or return the empty string.
        val bridge = object : WebBridge {
            override fun sendEvent(data: Any) {
                activity?.runOnUiThread { showLoading() }
            }


            override fun postAny(data: Any) {
                CloudManager.getInstance().goToPath(data.toString())
            }

            override fun notifyAny(data: Any) {
                activity?.runOnUiThread { dismissLoading() }
            }

            override fun setTitle(title: String?) {
                binding?.tvTitle?.text = title
            }

            override fun finish() {
                hideRepurchaseFragment()
            }

            override fun setWebViewHeight(height: Int) {
            }

            override fun onError(errMsg: String) {
            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {
            }

            override fun showToast(any: String) {
            }

            override fun showLoading(param: String) {
            }

            override fun getJsonResult(any: Any): String {
                return ""
            }

            override fun resolveMethod(method: String): String {
                return ""
            }

            override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            }

            override fun serializeAny(any: Any): String {
                return ""
            }

            override fun openPage(param: String) {
            }

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {
            }

            override fun onPageFinished() {
            }

            override fun openUrl(param: String) {
            }

            override fun setProgress(progress: Int) {
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
            }
        }
        jsApi.listener = bridge
        binding?.dWebview?.setIJavascriptListener(bridge)
        // Registers PurchaseApi under the null namespace, so the page calls its
        // @JavascriptInterface methods by their plain names; loadUrl runs only after this
        // registration.
        binding?.dWebview?.addJavascriptObject(jsApi,null)
        binding?.frameLayout?.setBackgroundColor(bgColor)
        binding?.dWebview?.setBackgroundColor(bgColor)
        binding?.dWebview?.loadUrl(path!!)

    }

    private fun hideHeader() {
        // Goes through runOnUiThread so callers on bridge threads can use it; it does nothing once
        // the fragment has no activity.
        activity?.runOnUiThread {
            binding?.llRepurchaseHeader?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        // Cancels pending delayed queries, detaches the WeChat handle and posts a UserIdHolder
        // event on RxBus.
        super.onDestroy()
        queryHandler.removeCallbacksAndMessages(null)
        api.detach()
        RxBus.getInstance().post(UserIdHolder())
    }

    override fun onResume() {
        super.onResume()
        // Each resume while payType is TYPE_WX_RENEW and an order code exists schedules a query 3
        // s later. That query may lead to one more query 5 s after it. payType is not cleared
        // here, so every later resume schedules another query.
        if (payType == TYPE_WX_RENEW) {
            if (!orderCode.isNullOrEmpty()) {
                showLoading()
                queryHandler.postDelayed({
                    this.dismissLoading()
                    this.queryOrder(this.orderCode!!)
                }, 3000)
            }
        }
    }

    /**
     * Asks CloudManager for the order state and reports it to the stored page handler. A reply of
     * 30 gives 5000 and an error gives 5001. Any other reply triggers one delayed retry through
     * reQueryOrderStatus, and a second non-30 reply gives 5005. Example: reply 10 leads to a retry
     * with orderStatus true; reply 10 again gives 5005 and sets orderStatus back to false.
     */
    fun queryOrder(code: String) {
        showLoading()
        // A fresh object per call means each completion carries exactly one status value.
        val result = JSONObject()
        CloudManager.getInstance().observeOrder(code).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(object : CommonObserver<String>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                this@ChinaRepurchaseFragment.dismissLoading()
                orderStatus = false
                result.accumulate(STATUS, 5001)
                method?.complete(result.toString())
            }

            override fun onNext(t: String) {
                this@ChinaRepurchaseFragment.dismissLoading()
                if (Integer.parseInt(t) == 30) {
                    Log.i("TAG", "支付成功!")
                    orderStatus = false
                    result.accumulate(STATUS, 5000)
                    method?.complete(result.toString())
                } else {//30为交易成功
                    //未成功时5秒后再查询一次
                    if (orderStatus) {
                        result.accumulate(STATUS, 5005)
                        method?.complete(result.toString())
                        orderStatus = false
                    } else {
                        reQueryOrderStatus()
                    }

                }
            }
        })
    }

    fun reQueryOrderStatus() {
        // Setting the flag before scheduling makes the next non-30 reply in queryOrder end polling
        // instead of retrying again.
        orderStatus = true
        if (!orderCode.isNullOrEmpty()) {
            showLoading()
            queryHandler.postDelayed({
                this.dismissLoading()
                this.queryOrder(this.orderCode!!)
            }, 5000)
        }
    }

    /**
     * Reloads the WebView with a new URL and background only while the fragment is attached; the
     * path and bgColor fields are left unchanged.
     */
    fun refreshWebview(path: String, bgColor: Int) {
        try {
            if (isAdded && activity != null) {
                hideHeader()
                binding?.frameLayout?.setBackgroundColor(bgColor)
                binding?.dWebview?.setBackgroundColor(bgColor)
                binding?.dWebview?.loadUrl(path)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does not remove the fragment itself. It hides the header and posts RepurchaseHideEvent(null)
     * on RxBus for the host to act on.
     */
    open fun hideRepurchaseFragment() {
        hideHeader()
        RxBus.getInstance().post(RepurchaseHideEvent(null))
    }

    /**
     * Called by AliPayTask and by PayResultEvent. Only 5000 with a known order triggers a server
     * call, chosen by payType: fetchOrderPayUrl for TYPE_WX, fetchOrderStatus for TYPE_WX_RENEW
     * and queryOrderStatus2 otherwise. Whether that call succeeds or fails, the page receives the
     * original status, for example {"status":5000}. Any other result goes straight to the page.
     */
    override fun onPayResult(result: Int) {

        val resultResponse = JSONObject()
        resultResponse.accumulate(STATUS, result)

        L.d(TAG, "on pay result $result")
        if (result == 5000 && orderCode != null) {
            showLoading()
            if (payType == TYPE_WX) {
                val observe = CloudManager.Companion.getInstance().fetchOrderPayUrl(orderCode!!).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
                observe.subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }
                })
            } else if (payType == TYPE_WX_RENEW) {
                val observe = CloudManager.Companion.getInstance().fetchOrderStatus(orderCode!!).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
                observe.subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }
                })
            } else {
                val observe = CloudManager.Companion.getInstance().queryOrderStatus2(orderCode!!).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
                observe.subscribe(object : CommonObserver<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }

                    override fun onNext(t: String) {
                        dismissLoading()
                        method?.complete(resultResponse.toString())
                    }
                })
            }
        } else {
            method?.complete(resultResponse.toString())
        }
    }

    open inner class PurchaseApi() : BaseApi() {

        @JavascriptInterface
        override fun startNewPage(data: Any) {
            CloudManager.Companion.getInstance().goToPath(data.toString())
        }

        @JavascriptInterface
        fun copyString(data: Any): String {
            // Returns "1" to the page and does nothing else with the data.
            return "1"
        }

        @JavascriptInterface
        fun isAppleTestAccount(uids: Any): Int {
            // Returns 1 while BannerManager reports the app as under review, otherwise 0.
            return if (BannerManager.getInstance().isUnderReview()) {
                1
            } else {
                0
            }
        }

        @JavascriptInterface
        fun toAppDeviceListPage(uid: Any) {
            RxBus.getInstance().post(DeviceListEvent())
        }

        /**
         * Records the order and TYPE_WX_RENEW before the request, so that onResume and onPayResult
         * treat later events as auto-renew. The account from the PurchaseApi's userDataSource and
         * the planId go to submitPlanOrder, and WechatAutoRenewSubscriber opens WeChat with the
         * reply.
         */
        private fun startWechatAutoRenew(orderCode: String, callback: CompletionHandler<String>, purchaseApi: PurchaseApi, planId: String) {
            this@ChinaRepurchaseFragment.orderCode = orderCode
            payType = TYPE_WX_RENEW
            showLoading()
            this@ChinaRepurchaseFragment.method = callback
            val userId = purchaseApi.userDataSource.getUserInfo().geAccount()
            val observable = CloudManager.Companion.getInstance().submitPlanOrder(orderCode, userId, planId).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            observable.subscribe(WechatAutoRenewSubscriber(this@ChinaRepurchaseFragment, callback))
        }

        @JavascriptInterface
        fun wechatAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            val fragmentActivity = requireActivity()
            if (!isWeixinInstalled(fragmentActivity)) return
            try {
                val json = JSONObject(code.toString())
                val orderCode = json.getString("orderCode")
                val planId = json.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderCode planId = $planId")

                // `this` is the PurchaseApi, whose userDataSource supplies the account passed to
                // submitPlanOrder.
                activity?.runOnUiThread { startWechatAutoRenew(orderCode, callback, this, planId) }
            } catch (e: Exception) {
                L.assertion("wechat auto e = $e")
            }
        }

        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            activity?.runOnUiThread { startWechatPay(orderCode, callback) }
        }

        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            activity?.runOnUiThread { startAliPay(orderCode, callback) }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay(code: Any, callback: CompletionHandler<String>) {
            val fragmentActivity = requireActivity()
            if (!isAliPayInstalled(fragmentActivity)) return
            try {
                val json = JSONObject(code.toString())
                val orderCode = json.getString("orderCode")
                L.assertion("---------alipay auto orderCode = $orderCode")
                activity?.runOnUiThread { startAliAutoRenew(orderCode, callback) }
            } catch (e: Exception) {
                L.assertion("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(code: Any, callback: CompletionHandler<String>) {
            val fragmentActivity = requireActivity()
            if (!isAliPayInstalled(fragmentActivity)) return
            try {
                val json = JSONObject(code.toString())
                val orderCode = json.getString("orderCode")
                L.assertion("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = $orderCode")
                activity?.runOnUiThread { startAliAutoRenewLink(orderCode, callback) }
            } catch (e: Exception) {
                L.assertion("alipay auto e = $e")
            }
        }

        @JavascriptInterface
        fun paymentSuccess(uid: Any) {
            activity?.runOnUiThread {
                if (CloudSdk.moduleConfig.appType == "yihome") {
                    ARouter.getInstance().build("/system/china_purchase").withString("path", "decodedPath").navigation()
                    hideRepurchaseFragment()
                } else {
                    if (userDataSource.isLoggedIn()) {
                        CloudManager.getInstance().onReset()
                    } else {
                        val intent = Intent(requireActivity(), CloudManagementActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        L.e("payment success new flag = ${CloudManager.getInstance().isTrialAvailable}")
                        intent.putExtra("NEW_PAYMENT", CloudManager.getInstance().isTrialAvailable)
                        startActivity(intent)
                    }
                }
            }

        }

        @JavascriptInterface
        fun receiveRightsSuccess(uid: Any) {
            // Posts SyncOptions on RxBus so other listeners can resynchronise after rights are
            // received.
            RxBus.getInstance().post(SyncOptions())
        }

        @JavascriptInterface
        fun toAppAlertListPageFromRepurchase(uid: Any) {
            runOnUiThread {
                this@ChinaRepurchaseFragment.hideRepurchaseFragment()
                RxBus.getInstance().post(ChangeTabEvent(ChangeTabEvent.TabState.TAB_MESSAGE))
            }
        }

        @JavascriptInterface
        open fun toAppCloudTabPageFromRepurchase(uid: Any) {
            runOnUiThread {
                this@ChinaRepurchaseFragment.hideRepurchaseFragment()
                RxBus.getInstance().post(ChangeTabEvent(ChangeTabEvent.TabState.TAB_CLOUD))
            }
        }

        @JavascriptInterface
        fun toAppCameraPreSetting(uid: Any) {
        }

        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            L.assertion("isSupportAliPayAutoRenew ${true}")
            return true
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            L.assertion("isSupportWechatAutoRenew ${true}")
            return true
        }

        @JavascriptInterface
        fun openCloudManage(uid: Any) {
            CloudManager.getInstance().onReset()

        }

        @JavascriptInterface
        open fun openWifiRequirements(uid: Any) {
            ARouter.getInstance().build("/app/web/view").withString("path", "http://www.vendor.example/home_faq/result/luyouqishezhi").navigation()
        }

        @JavascriptInterface
        open fun feedbackProblems(uid: Any) {
            ARouter.getInstance().build("/app/feedback2").withString("feedback_question_id", "10000").navigation()
        }

        @JavascriptInterface
        open fun orderPayAndBindSuccess(uid: Any) {
            CloudSdk.cloudApi?.removeUsers(if (uid is String) uid else "")
        }

        @JavascriptInterface
        open fun rebind(uid: Any) {
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        @JavascriptInterface
        fun startChargeCard(uid: Any): Boolean {
            val intent = Intent(requireActivity(), ChargeCodeActivity::class.java)
            intent.putExtra("uid", uid.toString())
            L.d(TAG, "charge uid = $uid")
            startActivity(intent)
            return true
        }

        @JavascriptInterface
        fun hideTitleBar(uid: Any) {
            try {
                activity?.runOnUiThread {
                    if (uid?.toString() == "1") {
                        binding?.frameLayout?.setBackgroundColor(Color.WHITE)
                        binding?.dWebview?.setBackgroundColor(Color.WHITE)
                        binding?.llRepurchaseHeader?.visibility = View.VISIBLE
                        val params = binding?.llRepurchaseHeader?.layoutParams as LinearLayout.LayoutParams
                        val activity = activity as? BaseActivity
                        val top = if (activity?.shouldSupportNotch != true || activity.notchHeight <= 0) {
                            resources.getDimension(R.dimen.f4).toInt()
                        } else {
                            activity.notchHeight
                        }
                        // Changes the margins on the existing params object of the header.
                        params.setMargins(0, top, 0, 0)
                    } else {
                        binding?.llRepurchaseHeader?.visibility = View.GONE
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(uid: Any): String {
            return orderCode ?: ""
        }

        @JavascriptInterface
        fun set4GServiceOrderCode(uid: Any) {
            // Only a String argument replaces orderCode; any other type is ignored.
            if (uid is String) {
                orderCode = uid
            }

        }


        @JavascriptInterface
        fun goFlutterServiceDetailActivity(uid: Any) {
            if (uid.toString().isNotEmpty()) {
                try {
                    val json = JSONObject(uid.toString())
                    val uid = json.getString("uid")
                    val orderCode = json.getString("orderCode")
                    val skuId = json.getString("skuId")
                    val businessTypes = json.getString("businessTypes")
                    Log.i("TAG", "service detail uid = $uid orderCode = $orderCode skuId = $skuId businessTypes = $businessTypes")
                    activity?.runOnUiThread { openFlutterServiceDetail(uid, orderCode, skuId, businessTypes) }
                } catch (e: Exception) {
                    L.assertion("service detail e = $e")
                }
            }
        }

        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(orderCode: Any) {
            Log.i("TAG", "orderCode：$orderCode")
            this@ChinaRepurchaseFragment.orderCode = orderCode.toString()
            if (!this@ChinaRepurchaseFragment.orderCode.isNullOrEmpty()) {
                goPayResult()
            }
        }

        @JavascriptInterface
        open fun cancelCheckCloud(data: Any) {
            // Posts CancelCheckCloudEvent on RxBus and takes no other action.
            RxBus.getInstance().post(CancelCheckCloudEvent())
        }

        @JavascriptInterface
        open fun taskGoCloudManager(uid: Any) {
            if (uid.toString().isNotEmpty()) {
                if (uid.toString().contains("vlog")) {
                    activity?.runOnUiThread {
                        openChinaPurchasePage()
                    }
                }
            }
        }

        private fun openChinaPurchasePage() {
            ARouter.getInstance().build("/system/china_purchase")
                    .withString("path", "decodedPath")
                    .navigation()
        }

        private fun openFlutterServiceDetail(uid: String, orderCode: String, skuId: String, businessTypes: String) {
            // Passes all four values as string extras to the flutter_service_detail route.
            ARouter.getInstance().build("/system/flutter_service_detail")
                    .withString("uid", uid)
                    .withString("orderCode", orderCode)
                    .withString("skuId", skuId)
                    .withString("businessTypes", businessTypes)
                    .navigation()
        }

        /**
         * On success it tries to bring WeChat forward through its launch intent. It then sends an
         * open-business-webview request whose query carries the server reply under
         * pre_entrustweb_id. The callback is not completed on success; the outcome is found later
         * by the polling in onResume and queryOrder.
         */
        inner class WechatAutoRenewSubscriber(private val fragment: ChinaRepurchaseFragment, private val callback: CompletionHandler<String>) : CommonObserver<String>() {

            override fun onNext(t: String) {
                fragment.dismissLoading()
                try {
                    val intent = fragment.requireActivity().packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    val resultIntent = Intent(Intent.ACTION_MAIN)
                    resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    resultIntent.component = intent?.component
                    fragment.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(fragment.requireActivity(), R.string.eO0, Toast.LENGTH_SHORT).show()
                }

                //调用微信跳转接口
                val req = WXOpenBusinessWebview.Req()
                req.businessType = 12
                val map = HashMap<String, String>()
                map["pre_entrustweb_id"] = t
                req.queryInfo = map
                fragment.api.sendReq(req)
            }

            /**
             * An APIException with code 60021 shows a message dialog and leaves the callback
             * uncompleted; every other error reports status 5001 to the page.
             */
            override fun onError(e: Throwable) {
                super.onError(e)
                fragment.dismissLoading()
                L.e("wechat auto pay info error $e")
                if (e is RetrofitUtil.APIException) {
                    L.e("wechat auto error ${e.code}")
                    if (e.code == 60021) {
                        fragment.helper?.showMessageDialogOnly(R.string.tR0)
                        return
                    }
                }
                val result = JSONObject()
                result.accumulate(fragment.STATUS, 5001)
                callback.complete(result.toString())
            }

        }

        /**
         * Feeds the queryOrderDetail reply into AliPayTask, which reports back to onPayResult
         * because this fragment is its callback.
         */
        inner class AliAutoRenewSubscriber(
                private val fragment: ChinaRepurchaseFragment,
                private val orderCode: String,
                private val callback: CompletionHandler<String>
        ) : CommonObserver<String>() {

            override fun onNext(t: String) {
                L.d(fragment.TAG, "---------alipay auto info $t")
                fragment.dismissLoading()
                AliPayTask(fragment.requireActivity(), "uid", orderCode, fragment).execute(t)
            }

            /**
             * Same error handling as WechatAutoRenewSubscriber, with a different dialog string for
             * code 60021.
             */
            override fun onError(e: Throwable) {
                super.onError(e)
                fragment.dismissLoading()
                L.e("alipay auto info error $e")
                if (e is RetrofitUtil.APIException) {
                    L.e("alipay auto error ${e.code}")
                    if (e.code == 60021) {
                        fragment.helper?.showMessageDialogOnly(R.string.fR0)
                        return
                    }
                }
                val result = JSONObject()
                result.accumulate(fragment.STATUS, 5001)
                callback.complete(result.toString())
            }

        }

        /**
         * Appends the URL-encoded reply to link and opens it with ACTION_VIEW; for example, a
         * reply of "a=b" is appended as "a%3Db". No result is sent to the callback on success.
         */
        inner class AliAutoRenewLinkSubscriber(
                private val fragment: ChinaRepurchaseFragment,
                private val link: String,
                private val callback: CompletionHandler<String>
        ) : CommonObserver<String>() {

            override fun onNext(t: String) {
                L.eTag(fragment.TAG, "---------alipay auto info $t")
                val encodeSign = URLEncoder.encode(t, "UTF-8")
                val url = "$link$encodeSign"
                L.eTag(fragment.TAG, "---------alipay auto info $url")
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
                fragment.dismissLoading()
            }

            /**
             * Same 60021 special case and 5001 fallback as the other auto-renew subscribers.
             */
            override fun onError(e: Throwable) {
                super.onError(e)
                fragment.dismissLoading()
                L.e("alipay auto info error $e")
                if (e is RetrofitUtil.APIException) {
                    L.e("alipay auto error ${e.code}")
                    if (e.code == 60021) {
                        fragment.helper?.showMessageDialogOnly(R.string.fR0)
                        return
                    }
                }
                val result = JSONObject()
                result.accumulate(fragment.STATUS, 5001)
                callback.complete(result.toString())
            }

        }

        /**
         * Passes the queryOrderStatus3 reply to AliPayTask as the order string. Unlike the
         * auto-renew subscribers, it has no special case for code 60021.
         */
        inner class AliPayInfoSubscriber(
                private val fragment: ChinaRepurchaseFragment,
                private val orderCode: Any,
                private val callback: CompletionHandler<String>
        ) : CommonObserver<String>() {

            override fun onNext(t: String) {
                L.d(fragment.TAG, "alipay info $t")
                fragment.dismissLoading()
                AliPayTask(fragment.requireActivity(), "uid", orderCode.toString(), fragment).execute(t)

            }

            override fun onError(e: Throwable) {
                super.onError(e)
                fragment.dismissLoading()
                L.e("query alipay info error $e")
                val result = JSONObject()
                result.accumulate(fragment.STATUS, 5001)
                callback.complete(result.toString())
            }
        }

        /**
         * Copies the server's WechatPayInfo fields one to one into a PayReq and sends it through
         * the fragment's WeChat handle. The callback is completed later by onPayResult, not here.
         */
        inner class WechatPaySubscriber(private val fragment: ChinaRepurchaseFragment, private val callback: CompletionHandler<String>) : CommonObserver<WechatPayInfo>() {

            override fun onError(e: Throwable) {
                super.onError(e)
                fragment.dismissLoading()
                L.e("get wechat pay info error $e")
                val result = JSONObject()
                result.accumulate(fragment.STATUS, 5001)
                callback.complete(result.toString())
            }

            override fun onNext(t: WechatPayInfo) {
                fragment.dismissLoading()
                L.assertion("weixin info = $t")
                L.assertion("weixin appid = ${CloudSdk.moduleConfig.wxAppId}")
                val req = PayReq()
                req.appId = t.appid
                req.nonceStr = t.noncestr
                req.packageValue = t.packageValue
                req.partnerId = t.partnerid
                req.sign = t.sign
                req.prepayId = t.prepayid
                req.timeStamp = t.timestamp
                L.assertion("weixin requst prepayId  = ${req.prepayId}")
                fragment.api.sendReq(req)
            }

        }

        /**
         * Sets orderCode, TYPE_WX and method before the request, so a later onPayResult checks
         * this order with fetchOrderPayUrl.
         */
        private fun startWechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            val activity = requireActivity()
            if (!isWeixinInstalled(activity)) return
            this@ChinaRepurchaseFragment.orderCode = orderCode.toString()
            payType = TYPE_WX
            showLoading()
            method = callback
            val observable = CloudManager.Companion.getInstance().fetchWechatPayInfo(orderCode.toString()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            observable.subscribe(WechatPaySubscriber(this@ChinaRepurchaseFragment, callback))
        }

        /**
         * Sets TYPE_ALI, so a later 5000 from AliPayTask is checked with queryOrderStatus2 in
         * onPayResult.
         */
        private fun startAliPay(orderCode: Any, callback: CompletionHandler<String>) {
            val activity = requireActivity()
            if (!isAliPayInstalled(activity)) return
            this@ChinaRepurchaseFragment.orderCode = orderCode.toString()
            payType = TYPE_ALI
            showLoading()
            method = callback
            val obs = CloudManager.Companion.getInstance().queryOrderStatus3(orderCode.toString()).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            obs.subscribe(AliPayInfoSubscriber(this@ChinaRepurchaseFragment, orderCode, callback))
        }

        /**
         * Sets TYPE_ALI_RENEW, so onPayResult takes its queryOrderStatus2 branch for this order as
         * well.
         */
        private fun startAliAutoRenew(orderCode: String, callback: CompletionHandler<String>) {
            this@ChinaRepurchaseFragment.orderCode = orderCode
            payType = TYPE_ALI_RENEW
            showLoading()
            method = callback
            val observable = CloudManager.Companion.getInstance().queryOrderDetail(orderCode).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            observable.subscribe(AliAutoRenewSubscriber(this@ChinaRepurchaseFragment, orderCode, callback))
        }

        private fun startAliAutoRenewLink(orderCode: String, callback: CompletionHandler<String>) {
            this@ChinaRepurchaseFragment.orderCode = orderCode
            payType = TYPE_ALI_RENEW
            showLoading()
            method = callback
            // Fixed Alipay scheme prefix; AliAutoRenewLinkSubscriber appends the encoded sign
            // parameters returned by queryOrderResult.
            val link = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="

            val observable = CloudManager.Companion.getInstance().queryOrderResult(orderCode).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            observable.subscribe(AliAutoRenewLinkSubscriber(this@ChinaRepurchaseFragment, link, callback))
        }
    }

    open fun goCloudFlutterActivity() {

    }

    /**
     * Checks whether any activity resolves the alipays scheme; when none does, it shows a short
     * toast and returns false.
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val flag = componentName != null
        if (!flag) helper?.showShortToastById(R.string.ht1)
        return flag
    }

    /**
     * Scans the installed packages for the WeChat package name and then falls back to the SDK's
     * isWXAppInstalled. When both report false, it shows a short toast.
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        var flag = false
        val pm = context.packageManager
        val pinfo = pm.getInstalledPackages(0)
        for (pi in pinfo) {
            if (pi.packageName == "com.tencent.mm") {
                flag = true
                break
            }
        }
        if (!flag) flag = api.isWXAppInstalled
        if (!flag) helper?.showShortToastById(R.string.it1)
        return flag
    }

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        // Stores the flag in closeOnTouchOutside, which defaults to true.
        this.closeOnTouchOutside = closeOnTouchOutside
    }

    private var closeOnTouchOutside = true

    companion object {
        @JvmStatic
        fun newInstance(path: String?, cloudId: String?, cloudStorageJson: String?): ChinaRepurchaseFragment {
            val args = Bundle()
            args.putString("path", path)
            args.putString("cloud_id", cloudId)
            args.putString("CLOUD_STORAGE_JSON", cloudStorageJson)
            val fragment = ChinaRepurchaseFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(path: String?, bgColor: Int): ChinaRepurchaseFragment {
            val args = Bundle()
            args.putString("path", path)
            args.putInt("bgColor", bgColor)
            val fragment = ChinaRepurchaseFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun updateOrderStatus(code: String) {
        // Acts only for TYPE_WX_RENEW. It calls fetchOrderStatus for the given code and hides
        // loading on either outcome without notifying the page.
        if (payType == TYPE_WX_RENEW) {
            val observe = CloudManager.getInstance().fetchOrderStatus(code).observeOn(AndroidSchedulers.mainThread()).`as`(AutoDispose.autoDisposable(scopeProvider))
            observe.subscribe(object : CommonObserver<String>() {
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

}

/*
 * Builds a page address from the fragment arguments, loads it into a bridged WebView, and carries
 * out the purchases the page requests through the WeChat and Alipay SDKs. The page calls methods
 * on PurchaseApi. Each payment call records the order code, the pay type and the page's completion
 * callback in fields, then asks CloudManager for payment data and hands it to the payment app.
 * Outcomes go back to the page as {"status": n} JSON through the stored callback, and out to the
 * rest of the app as OrderPayResultEvent on RxBus. onCreate must run first, because it builds the
 * URL and creates the WeChat API that the payment methods and the install check use.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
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
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.uber.autodispose.autoDispose
import com.syvolin.base.http.RetrofitUtil
import com.syvolin.base.ui.BaseFragment
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.FragmentBindRetainBinding
import com.syvolin.cloud.newCloud.activity.ChargeCodeActivity
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.bean.WechatPayInfo
import com.syvolin.cloud.newCloud.manager.BannerManager
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.newCloud.pay.AliPayTask
import com.syvolin.cloud.newCloud.pay.PayResultActivity
import app.decision.WebBridge
import app.event.SyncOptions
import app.event.file.UserIdHolder
import app.injection.BaseApi
import app.log.Logger
import app.messages.DeviceListEvent
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import eventbus.RxBus
import events.CancelCheckCloudEvent
import cloudevent.HideRetainEvent
import cloudevent.OrderPayResultEvent
import payment.PayResultEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.net.URLEncoder

import kotlin.jvm.JvmStatic

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * Implements AliPayTask.PayCallback because the Alipay flows pass this fragment to each AliPayTask
 * they create, so those results arrive in onPayResult.
 */
class BindRetainFragment : BaseFragment(), AliPayTask.PayCallback {
    /**
     * Set in onCreateView and read with safe calls, so view work before that point does nothing.
     */
    private var binding: FragmentBindRetainBinding? = null
    /**
     * Order currently being paid for. It is shared by every payment flow, the polling in onResume
     * and queryOrder, and the page's get/set calls, so starting a new payment replaces it and only
     * one order is tracked at a time.
     */
    private var orderCode : String? = null
    /**
     * Completion callback of the most recent payment call. queryOrder reports the final status
     * through it, and each new payment call replaces it.
     */
    private var method: CompletionHandler<String>? = null
    /**
     * JSON key of the result sent to the page, for example {"status":5001}.
     */
    private val STATUS = "status"
    /**
     * True while a delayed re-query is pending. When queryOrder gets a second non-success result
     * with this flag set, it finishes with status 5005 instead of scheduling again, so a pending
     * order gets at most one retry.
     */
    private var orderStatus = false
    /**
     * Main-looper handler for the delayed order queries. onDestroy clears it, so a queued query
     * does not run after the fragment is gone.
     */
    private val queryHandler = Handler(Looper.getMainLooper())

    private val purchaseJsApi = PurchaseApi()

    /**
     * AliPayTask results and PayResultEvents (through registerRXBus) both arrive here. They are
     * forwarded with whichever order code is current at that moment.
     */
    override fun onPayResult(code: Int) {
        setPayResult(code, orderCode)
    }

    /**
     * Returns the same PurchaseApi instance every time and logs on each access. onViewCreated
     * reads it twice.
     */
    val jsApi: PurchaseApi
        get() {
            Logger.debugTagged(TAG, "use china purchase js api")
            return purchaseJsApi
        }

    /**
     * Holds the raw PATH argument until onCreate replaces it with the full URL that onViewCreated
     * loads.
     */
    private var path: String? = ""
    /**
     * Tag used by the debug and error log calls in this class.
     */
    val TAG = "BindRetainFragment"
    private var closeOnTouchOutside = true

    /**
     * payType values. Only TYPE_WX_RENEW is ever tested, in onResume and updateOrderStatus.
     */
    private val TYPE_WX = 0
    private val TYPE_ALI = 1

    private val TYPE_WX_RENEW = 2
    private val TYPE_ALI_RENEW = 3
    /**
     * Created in onCreate. Sending a payment request, the install fallback in isWeixinInstalled
     * and detach in onDestroy all need it to be initialised first.
     */
    private lateinit var api: IWXAPI


    /**
     * Starts as TYPE_WX, so onResume does no polling until a WeChat auto-renew payment has
     * started.
     */
    private var payType = TYPE_WX


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, so the later path!! calls never see null.
        path = arguments?.getString(PATH) ?: ""
        val cloudId = arguments?.getString(CLOUD_ID) ?: ""

        //处理链接问题
        try {
            // When extra JSON is given, every key/value pair is appended as a query parameter,
            // after cloud_id when it is present. For example, path "p" with cloudId "c1" and
            // {"a":"1","b":"2"} gives "p?cloud_id=c1&a=1&b=2&". Values are appended without URL
            // encoding, and keys follow the JSONObject iteration order.
            if (!TextUtils.isEmpty(arguments?.getString(CLOUD_STORAGE_JSON))) {
                // requireArguments() cannot throw here, because the non-empty check above already
                // read a value from the arguments.
                val jsonObject = JSONObject(requireArguments().getString(CLOUD_STORAGE_JSON))
                val builder = StringBuilder(path!!)
                if (!TextUtils.isEmpty(cloudId)) {
                    builder.append("?cloud_id=" + cloudId + "&")
                } else {
                    builder.append("?")
                }

                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key: String = keys.next()
                    builder.append(key)
                        .append("=")
                        .append(jsonObject.getString(key))
                        .append("&")
                }
                path = builder.toString()
            } else {
                // Without JSON only cloud_id is added, for example "p?cloud_id=c1". With neither
                // value, path is left unchanged.
                if (!TextUtils.isEmpty(cloudId)) {
                    path = "$path?cloud_id=$cloudId"
                }
            }
            Logger.debugTagged(TAG, "path = $path")

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Creates the WeChat API with the app id from the module config and registers that id.
        // wechatPay and wechatAutoRenewPay later send their requests through it.
        api = WXAPIFactory.createWXAPI(
            requireActivity(),
            CloudSdk.instance.moduleConfig.wxAppId,
            true
        )
        api.registerApp(CloudSdk.instance.moduleConfig.wxAppId)
        // Subscribed in onCreate so that PayResultEvents are received even before the view exists.
        registerRXBus()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBindRetainBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers PurchaseApi with a null namespace, so the page calls its methods by bare name.
        if (binding?.dWebview != null) {
            binding?.dWebview?.addJavascriptObject(jsApi, null)
        }

        // Of these bridge callbacks, only postAny, sendEvent, notifyAny and finish have an effect.
        // The rest are empty or return empty strings.
        jsApi.listener = object : WebBridge {
            override fun setStatusText(any: String?) {

            }

            override fun postAny(any: Any) {
                CloudManager.getInstance().goToPath(any.toString())
            }

            // Bridge calls can arrive off the main thread, so loading UI changes are moved onto
            // it. If the fragment is detached, activity is null and nothing happens.
            override fun sendEvent(any: Any) {
                activity?.runOnUiThread {
                    this@BindRetainFragment.showLoading()
                }
            }

            override fun notifyAny(any: Any) {
                activity?.runOnUiThread {
                    dismissLoading()
                }
            }

            // The page closing itself hides the fragment through HideRetainEvent rather than by a
            // direct fragment transaction.
            override fun finish() {
                hideRetainFragment()
            }

            override fun setTitle(title: String?) {

            }

            override fun showLoading(text: String) {

            }

            override fun showToast(text: String) {

            }

            override fun setWebViewHeight(height: Int) {

            }

            override fun openPage(pageName: String) {

            }

            override fun onPageFinished() {

            }

            override fun onError(error: String) {

            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Array<Uri>>?,
                acceptTypes: WebChromeClient.FileChooserParams?
            ) {

            }

            override fun serializeAny(any: Any): String {
                return ""
            }

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {

            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {

            }

            override fun setProgress(progress: Int) {

            }

            override fun getJsonResult(any: Any): String {
                return ""
            }

            override fun resolveMethod(json: String): String {
                return ""
            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {

            }

        }

        // The transparent background lets the host screen show through wherever the page does not
        // paint.
        binding?.dWebview?.setBackgroundColor(Color.TRANSPARENT)
        binding?.dWebview?.loadUrl(path!!)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending 3 s or 5 s order query, so queryOrder is not called after destruction.
        queryHandler.removeCallbacksAndMessages(null)
        api.detach()
        // Posts a UserIdHolder event on RxBus as the fragment is destroyed.
        RxBus.getInstance().post(UserIdHolder())
    }


    /**
     * Opens PayResultActivity with the current order code as the "orderCode" extra, then asks the
     * host to hide this fragment.
     */
    private fun goPayResult() {
        val intent = Intent(requireActivity(), PayResultActivity::class.java)
        intent.putExtra("orderCode", orderCode)
        startActivity(intent)
        hideRetainFragment()
    }


    /**
     * The fragment never removes itself. It posts HideRetainEvent, and whichever listener owns the
     * fragment is expected to act on it.
     */
    private fun hideRetainFragment() {
        RxBus.getInstance().post(HideRetainEvent())
    }

    /**
     * The WeChat auto-renew flow leaves the app. When the user returns, this waits 3 s and then
     * queries the order. payType is not reset here, so each later resume repeats the query while
     * the type stays TYPE_WX_RENEW and an order code is set.
     */
    override fun onResume() {
        super.onResume()

        if (payType == TYPE_WX_RENEW) {
            if (!TextUtils.isEmpty(orderCode)) {
                showLoading()
                queryHandler.postDelayed({
                    dismissLoading()
                    queryOrder(orderCode!!)
                }, 3000)
            }
        }

    }

    open inner class PurchaseApi : BaseApi() {

        @JavascriptInterface
        fun toAppDeviceListPage(data: Any) {
            // Posts DeviceListEvent on RxBus; the page's argument is ignored.
            RxBus.getInstance().post(DeviceListEvent())
        }

        @JavascriptInterface
        fun copyString(data: Any): String {
            return "1"
        }


        @JavascriptInterface
        fun toAppCameraPreSetting(any: Any) {
        }

        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // Passes the page's argument, as a string, to CloudManager.goToPath, the same call the
            // bridge listener's postAny makes.
            CloudManager.getInstance().goToPath(any.toString())
        }

        @JavascriptInterface
        fun receiveRightsSuccess(any: Any) {
            // Posts SyncOptions on RxBus when the page reports that rights were received.
            RxBus.getInstance().post(SyncOptions())
        }

        @JavascriptInterface
        fun openCloudManage(data: Any) {
            // Calls CloudManager.onReset; the argument is ignored.
            CloudManager.getInstance().onReset()

        }

        /**
         * Stores the page's order code and opens the result screen. The check only fails when the
         * page passes an empty string, because toString() of a non-null value is never null.
         */
        @JavascriptInterface
        fun toAppCloudBuyBindDevicePage(mOrderCode: Any) {
            Log.i("TAG", "orderCode：$mOrderCode")
            orderCode = mOrderCode.toString()
            if (!TextUtils.isEmpty(orderCode)) {
                goPayResult()
            }
        }

        @JavascriptInterface
        fun get4GServiceOrderCode(any: Any): String {
            return orderCode ?: ""
        }

        @JavascriptInterface
        fun set4GServiceOrderCode(any: Any) {
            if (any is String) {
                orderCode = any
            }
        }

        /**
         * Opens ChargeCodeActivity with the page's argument as the "uid" extra, and always returns
         * true to the page.
         */
        @JavascriptInterface
        fun startChargeCard(message: Any): Boolean {
            val intent = Intent(requireActivity(), ChargeCodeActivity::class.java)
            intent.putExtra("uid", message.toString())
            Logger.debugTagged(TAG, "charge uid = $message")
            startActivity(intent)
            return true
        }

        /**
         * Alipay one-off payment. It records the order, the pay type and the callback, fetches the
         * payment string with queryOrderStatus3, and runs AliPayTask with this fragment as the
         * result callback. On a fetch error, the page receives status 5001 and an
         * OrderPayResultEvent with 5001 is posted.
         */
        @JavascriptInterface
        fun aliPay(orderCode: Any, callback: CompletionHandler<String>) {
            activity?.runOnUiThread {

                val activity = requireActivity()
                // When Alipay is missing, isAliPayInstalled shows a toast and nothing is stored or
                // requested.
                if (isAliPayInstalled(activity)) {
                    this@BindRetainFragment.orderCode = orderCode.toString()
                    payType = TYPE_ALI
                    showLoading()
                    this@BindRetainFragment.method = callback

                    CloudManager.getInstance()
                        .queryOrderStatus3(orderCode.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onNext(aliPay: String) {
                                Logger.debugTagged(TAG, "alipay info $aliPay")
                                dismissLoading()
                                AliPayTask(requireActivity(), "uid", orderCode.toString(), this@BindRetainFragment)
                                    .execute(aliPay)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                Logger.error("query alipay info error $e")
                                val jsonObject = JSONObject()
                                jsonObject.accumulate(STATUS, 5001)
                                callback.complete(jsonObject.toString())
                                setPayResult(5001, this@BindRetainFragment.orderCode)
                            }
                        })
                }
            }
        }

        @JavascriptInterface
        open fun orderPayAndBindSuccess(uids: Any) {
            // A value that is not a string is passed on as an empty string. When cloudApi is null,
            // the safe call skips removeUsers.
            CloudSdk.instance.cloudApi?.removeUsers(if (uids is String) uids else "")
        }

        @JavascriptInterface
        fun paymentSuccess(any: Any) {
            activity?.runOnUiThread {

                // When the configured brand equals one fixed name, this routes to the purchase
                // page and hides the fragment. Otherwise it picks the first matching case: a
                // logged-in user only triggers a CloudManager reset, a pending upgrade opens VIP
                // management, and any other user gets CloudManagementActivity.
                if (CloudSdk.instance.moduleConfig.brand
                        .equals("yihome")
                ) {
                    ARouter.getInstance().build("/system/china_purchase")
                        .withString("path", "decodedPath")
                        .navigation()
                    hideRetainFragment()

                } else {
                    if (userDataSource.isLoggedIn()) {
                        CloudManager.getInstance().onReset()
                        return@runOnUiThread
                    }

                    val cloudManager = CloudManager.getInstance()
                    if (cloudManager.shouldShowUpgrade()) {
                        cloudManager.openVipManage()
                        return@runOnUiThread
                    }

                    val intent1 =
                        Intent(requireActivity(), CloudManagementActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP brings back an existing CloudManagementActivity
                    // instance and clears the activities above it. NEW_PAYMENT carries whether a
                    // trial is still available.
                    intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    Logger.error("payment success new flag = ${cloudManager.isTrialAvailable()}")
                    intent1.putExtra("NEW_PAYMENT", cloudManager.isTrialAvailable())
                    startActivity(intent1)
                }
            }
        }

        @JavascriptInterface
        open fun feedbackProblems(uids: Any) {
            ARouter.getInstance().build("/app/feedback2").withString("feedback_question_id", "10000").navigation()
        }

        @JavascriptInterface
        fun isAppleTestAccount(any : Any) : Int {
            // Answers with 1 or 0 instead of a Boolean: 1 when BannerManager reports the app as
            // under review.
            return if(BannerManager.getInstance().isUnderReview()){
                1
            } else {
                0
            }
        }
        @JavascriptInterface
        open fun cancelCheckCloud(any: Any) {
            // Posts CancelCheckCloudEvent on RxBus; the argument is ignored.
            RxBus.getInstance().post(CancelCheckCloudEvent())
        }

        /**
         * WeChat one-off payment, following the same steps as aliPay. The fetched WechatPayInfo is
         * copied field by field into a PayReq and sent through the WeChat API. The outcome does
         * not come back through this observer; any PayResultEvent posted on RxBus reaches
         * onPayResult.
         */
        @JavascriptInterface
        fun wechatPay(orderCode: Any, callback: CompletionHandler<String>) {
            activity?.runOnUiThread {
                val activity = requireActivity()
                if (isWeixinInstalled(activity)) {
                    this@BindRetainFragment.orderCode = orderCode.toString()
                    payType = TYPE_WX
                    showLoading()
                    this@BindRetainFragment.method = callback
                    CloudManager.getInstance()
                        .fetchWechatPayInfo(orderCode.toString())
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<WechatPayInfo>() {
                            override fun onNext(wechatInfo: WechatPayInfo) {
                                dismissLoading()

                                Logger.debugNonNull("weixin info = $wechatInfo")
                                Logger.debugNonNull("weixin appid = ${CloudSdk.instance.moduleConfig.wxAppId}")
                                val req = PayReq()
                                req.appId = wechatInfo.appid
                                req.nonceStr = wechatInfo.noncestr
                                req.packageValue = wechatInfo.packageValue
                                req.partnerId = wechatInfo.partnerid
                                req.sign = wechatInfo.sign
                                req.prepayId = wechatInfo.prepayid
                                req.timeStamp = wechatInfo.timestamp
                                Logger.debugNonNull("weixin requst prepayId  = ${req.prepayId}")
                                api.sendReq(req)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                Logger.error("get wechat pay info error $e")
                                val jsonObject = JSONObject()
                                jsonObject.accumulate(STATUS, 5001)
                                callback.complete(jsonObject.toString())
                                setPayResult(5001, this@BindRetainFragment.orderCode)
                            }
                        })
                }
            }
        }

        /**
         * The page passes a JSON string that must contain orderCode and planId. A parse error or a
         * missing key is caught and logged, so neither the callback nor the server is called. The
         * install check runs on the calling thread, before the switch to the UI thread.
         */
        @JavascriptInterface
        fun wechatAutoRenewPay(orderCode: Any, callback: CompletionHandler<String>) {
            Log.i("TAG", "续费wechatAutoRenewPay.")
            val activity = requireActivity()
            if (!isWeixinInstalled(activity)) {
                return
            }
            try {
                val jsonObject = JSONObject(orderCode.toString())
                val orderId = jsonObject.getString("orderCode")
                val planId = jsonObject.getString("planId")
                Log.i("TAG", "wechat auto orderCode = $orderId planId = $planId")

                // start renew pay
                this@BindRetainFragment.activity?.runOnUiThread {

                    this@BindRetainFragment.orderCode = orderId
                    payType = TYPE_WX_RENEW
                    showLoading()
                    this@BindRetainFragment.method = callback
                    // Submits the plan order for the logged-in account and receives an id that the
                    // success handler passes to WeChat.
                    CloudManager.getInstance()
                        .submitPlanOrder(
                            orderId,
                            userDataSource.getUser().geAccount(),
                            planId
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onNext(preEntrustWebId: String) {
                                dismissLoading()
                                //打开微信 进行订阅
                                try {
                                    // Opens WeChat before sending the business request. If the
                                    // launch throws, a toast is shown and the request below is
                                    // still sent.
                                    val intent =
                                        requireActivity().packageManager.getLaunchIntentForPackage(
                                            "com.tencent.mm"
                                        )
                                    val componentName =
                                        Intent(Intent.ACTION_MAIN).addCategory(
                                            Intent.CATEGORY_LAUNCHER
                                        ).addFlags(
                                            Intent.FLAG_ACTIVITY_NEW_TASK
                                        )
                                    componentName.component = intent?.component
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    Toast.makeText(
                                        requireActivity(),
                                        R.string.wechat_open_failed,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }


                                // Sends the id from submitPlanOrder to WeChat as the
                                // "pre_entrustweb_id" query entry of a WXOpenBusinessWebview
                                // request.
                                val req =
                                    WXOpenBusinessWebview.Req()
                                req.businessType = 12
                                val queryInfo =
                                    HashMap<String, String>()
                                queryInfo["pre_entrustweb_id"] =
                                    preEntrustWebId
                                req.queryInfo = queryInfo
                                api.sendReq(req)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                Logger.error("wechat auto pay info error $e")
                                // An API error with code 60021 only shows a dialog and returns, so
                                // the page's callback is not completed and no result event is
                                // posted. Any other error completes the callback with 5001 and
                                // posts OrderPayResultEvent with 5001.
                                if (e is RetrofitUtil.APIException) {
                                    Logger.error("wechat auto error ${e.code}")
                                    if (e.code == 60021) {
                                        this@BindRetainFragment.getHelper()
                                            ?.showMessageDialogOnly(
                                                R.string.wechat_auto_renew_error
                                            )
                                        return
                                    }
                                }

                                val jsonObject = JSONObject()
                                jsonObject.accumulate(STATUS, 5001)
                                callback.complete(jsonObject.toString())
                                setPayResult(5001, this@BindRetainFragment.orderCode)
                            }
                        })
                }
            } catch (e: Exception) {
                Logger.debugNonNull("wechat auto e = $e")
            }

        }

        @JavascriptInterface
        open fun taskGoCloudManager(any: Any) {
            // Navigates only when the argument's string form contains "vlog"; any other value does
            // nothing.
            if (any.toString().isNotEmpty() && any.toString().contains("vlog")) {
                activity?.runOnUiThread {
                    ARouter.getInstance().build("/system/china_purchase").withString("path", "decodedPath").navigation()
                }
            }
        }

        @JavascriptInterface
        open fun rebind(uids: Any) {
            // Opens the camera type selection route; the argument is ignored.
            ARouter.getInstance().build("/camera/type_select").navigation()
        }

        @JavascriptInterface
        fun aliPayAutoRenewPay2(orderCode: Any, callback: CompletionHandler<String>) {
            val activity = requireActivity()
            if (!isAliPayInstalled(activity)) {
                return
            }
            try {
                val jsonObject = JSONObject(orderCode.toString())
                val orderId = jsonObject.getString("orderCode")
                Logger.debugNonNull("--------aliPayAutoRenewPay2 ： -alipay auto orderCode = $orderId")

                // start renew pay
                this@BindRetainFragment.activity?.runOnUiThread {
                    this@BindRetainFragment.orderCode = orderId
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    this@BindRetainFragment.method = callback

                    CloudManager.getInstance()
                        .queryOrderResult(orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onNext(aliPay: String) {
                                Logger.errorTagged(TAG, "---------alipay auto info $aliPay")
                                var aliHtmlUrl = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                                aliHtmlUrl += URLEncoder.encode(aliPay, "UTF-8")
                                Logger.errorTagged(TAG, "---------alipay auto info $aliHtmlUrl")
                                val alipaysIntent = Intent(
                                        Intent.ACTION_VIEW, Uri.parse(aliHtmlUrl)
                                )


                                startActivity(alipaysIntent)
                                dismissLoading()

                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                Logger.error("alipay auto info error $e")
                                // Error handling matches the WeChat renew flow: 60021 only shows
                                // the Alipay renew dialog, and every other error reports 5001 to
                                // the page and on RxBus.
                                if (e is RetrofitUtil.APIException) {
                                    Logger.error("alipay auto error ${e.code}")
                                    if (e.code == 60021) {
                                        this@BindRetainFragment.getHelper()
                                            ?.showMessageDialogOnly(
                                                R.string.alipay_auto_renew_error
                                            )
                                        return
                                    }
                                }
                                val jsonObject = JSONObject()
                                jsonObject.accumulate(STATUS, 5001)
                                callback.complete(jsonObject.toString())
                                setPayResult(5001, this@BindRetainFragment.orderCode)
                            }
                        })
                }
            } catch (e: Exception) {
                Logger.debugNonNull("alipay auto e = $e")
            }

        }

        /**
         * Alipay auto-renew that fetches its payment string with queryOrderDetail and runs it
         * through AliPayTask with the parsed orderId. The result then reaches onPayResult like the
         * one-off flow.
         */
        @JavascriptInterface
        fun aliPayAutoRenewPay(orderCode: Any, callback: CompletionHandler<String>) {
            val activity = requireActivity()
            if (!isAliPayInstalled(activity)) {
                return
            }
            try {
                val jsonObject = JSONObject(orderCode.toString())
                val orderId = jsonObject.getString("orderCode")
                Logger.debugNonNull("---------alipay auto orderCode = $orderId")

                // start renew pay
                this@BindRetainFragment.activity?.runOnUiThread {
                    this@BindRetainFragment.orderCode = orderId
                    payType = TYPE_ALI_RENEW
                    showLoading()
                    this@BindRetainFragment.method = callback

                    CloudManager.getInstance()
                        .queryOrderDetail(orderId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .autoDispose(scopeProvider)
                        .subscribe(object : CommonObserver<String>() {
                            override fun onNext(aliPay: String) {
                                Logger.debugTagged(TAG, "---------alipay auto info $aliPay")
                                dismissLoading()
                                AliPayTask(requireActivity(), "uid", orderId, this@BindRetainFragment)
                                    .execute(aliPay)
                            }

                            override fun onError(e: Throwable) {
                                super.onError(e)
                                dismissLoading()
                                Logger.error("alipay auto info error $e")
                                if (e is RetrofitUtil.APIException) {
                                    Logger.error("alipay auto error ${e.code}")
                                    if (e.code == 60021) {
                                        this@BindRetainFragment.getHelper()
                                            ?.showMessageDialogOnly(
                                                R.string.alipay_auto_renew_error
                                            )
                                        return
                                    }
                                }
                                val jsonObject = JSONObject()
                                jsonObject.accumulate(STATUS, 5001)
                                callback.complete(jsonObject.toString())
                                setPayResult(5001, this@BindRetainFragment.orderCode)
                            }
                        })
                }
            } catch (e: Exception) {
                Logger.debugNonNull("alipay auto e = $e")
            }

        }



        @JavascriptInterface
        fun isSupportAliPayAutoRenew(orderCode: Any): Boolean {
            val b = true
            Logger.debugNonNull("isSupportAliPayAutoRenew $b")
            return b
        }

        @JavascriptInterface
        fun isSupportWechatAutoRenew(orderCode: Any): Boolean {
            val b = true
            Logger.debugNonNull("isSupportWechatAutoRenew $b")
            return b
        }

        @JavascriptInterface
        fun goFlutterServiceDetailActivity(any: Any) {
            // Needs all four keys (uid, orderCode, skuId and businessTypes) in the JSON. If any is
            // missing, getString throws, the exception is logged, and no navigation happens.
            if (any.toString().isNotEmpty()){
                try {
                    val jsonObject = JSONObject(any.toString())
                    val uid = jsonObject.getString("uid")
                    val orderCode = jsonObject.getString("orderCode")
                    val skuId = jsonObject.getString("skuId")
                    val businessTypes = jsonObject.getString("businessTypes")
                    Log.i("TAG","service detail uid = $uid orderCode = $orderCode skuId = $skuId businessTypes = $businessTypes")

                    activity?.runOnUiThread {
                        ARouter.getInstance()
                            .build("/system/flutter_service_detail")
                            .withString("uid",uid)
                            .withString("orderCode",orderCode)
                            .withString("skuId",skuId)
                            .withString("businessTypes",businessTypes)
                            .navigation()
                    }
                }catch (e : Exception) {
                    Logger.debugNonNull("service detail e = $e")
                }
            }
        }

        @JavascriptInterface
        open fun openWifiRequirements(uids: Any) {

            // Opens a fixed help page through the in-app web view route.
            ARouter.getInstance().build("/app/web/view")
                .withString("path", "http://www.vendor.example/home_faq/result/luyouqishezhi")
                .navigation()
        }

    }

    /**
     * Sets orderStatus before scheduling, so the next non-success result from queryOrder ends the
     * polling instead of retrying again. Waits 5 s, then queries. Nothing happens when no order
     * code is set.
     */
    fun reQueryOrderStatus() {
        orderStatus = true
        if (!TextUtils.isEmpty(orderCode)) {
            showLoading()
            queryHandler.postDelayed({
                 dismissLoading()
                 queryOrder(orderCode!!)
            }, 5000);
        }
    }

    /**
     * Treats Alipay as installed when some activity resolves the alipays scheme, and shows a toast
     * when none does.
     */
    private fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val result = componentName != null
        if (!result) {
            getHelper()?.showShortToastById(R.string.alipay_not_installed)
        }
        return result
    }

    /**
     * First scans the installed packages for WeChat's package name. If that fails, it falls back
     * to the SDK's isWXAppInstalled, which needs api to be initialised. It shows a toast when both
     * checks fail.
     */
    private fun isWeixinInstalled(context: Context): Boolean {
        // 获取packagemanager
        val packageManager = context.packageManager
        // 获取所有已安装程序的包信息
        val packageInfos = packageManager.getInstalledPackages(0)
        // 查找微信的包信息
        var packageInfo: PackageInfo? = null
        for (pn in packageInfos) {
            if (pn.packageName == "com.tencent.mm") {
                packageInfo = pn
                break
            }
        }
        var result = packageInfo != null
        if (!result) {
            result = api.isWXAppInstalled
        }

        if(!result){
            getHelper()?.showShortToastById(R.string.wechat_not_installed)
        }
        return result
    }

    /**
     * Polls the order state through observeOrder and reports the result through the stored
     * callback. A result of 30 completes with status 5000. For any other value, the first time
     * round schedules reQueryOrderStatus; the second time, with orderStatus set, completes with
     * 5005 and posts OrderPayResultEvent with 5002.
     */
    fun queryOrder(code: String) {
        showLoading()
        // One result object is created per query, and each path adds STATUS exactly once, so the
        // page receives a single status value.
        val result = JSONObject()
        CloudManager.getInstance()
            .observeOrder(code)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe(object : CommonObserver<String>() {
                override fun onNext(updateOrResult: String) {
                    dismissLoading()
                    val payResult = Integer.parseInt(updateOrResult)
                    if (payResult == 30) {
                        Log.i("TAG", "支付成功!")
                        orderStatus = false
                        result.accumulate(STATUS, 5000)
                        method?.complete(result.toString())
                    } else {
                        if (orderStatus == true) {
                            orderStatus = false
                            result.accumulate(STATUS, 5005)
                            method?.complete(result.toString())
                            setPayResult(5002, orderCode)
                        } else {
                            reQueryOrderStatus()
                        }
                    }
                }

                // A failed query ends the polling, reports 5001 to the page and posts 5001 on
                // RxBus.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissLoading()
                    orderStatus = false
                    result.accumulate(STATUS, 5001)
                    method?.complete(result.toString())
                    setPayResult(5001, orderCode)
                }
            })
    }

    fun setCloseOnTouchOutside(closeOnTouchOutside: Boolean) {
        this.closeOnTouchOutside = closeOnTouchOutside
    }
    
    /**
     * Argument keys shared by newInstance and onCreate.
     */
    companion object {
        private const val PATH = "path"
        private const val CLOUD_ID = "cloud_id"
        private const val CLOUD_STORAGE_JSON = "CLOUD_STORAGE_JSON"

        /**
         * Null arguments are stored as null and read back as empty strings in onCreate. A null or
         * empty cloudStorageJson takes the branch that only appends cloud_id.
         */
        @JvmStatic
        fun newInstance(
            path: String?,
            cloudId: String?,
            cloudStorageJson: String?
        ): BindRetainFragment {
            val args = Bundle()
            args.putString(PATH, path)
            args.putString(CLOUD_ID, cloudId)
            args.putString(CLOUD_STORAGE_JSON, cloudStorageJson)
            val fragment = BindRetainFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * Only acts during a WeChat auto-renew. It asks CloudManager.fetchOrderStatus for the order
     * and only dismisses the loading UI afterwards; the returned value is not used.
     */
    fun updateOrderStatus(orderCode: String) {
        if (payType == TYPE_WX_RENEW) {
            CloudManager.getInstance().fetchOrderStatus(orderCode)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe(object : CommonObserver<String>() {
                    override fun onNext(t: String) {
                        dismissLoading()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        dismissLoading()
                    }
                })
        }
    }


    /**
     * The OrderPayResultEvent carries both the code and the order it belongs to, so subscribers
     * elsewhere can tell orders apart.
     */
    private fun setPayResult(code: Int, orderCode: String?) {
        RxBus.getInstance().post(OrderPayResultEvent(code, orderCode))

    }

    /**
     * Called from onCreate. Events are delivered on the main thread and stop when scopeProvider
     * ends the subscription.
     */
    private fun registerRXBus() {
        RxBus.getInstance().toObservable(PayResultEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(scopeProvider)
            .subscribe { onPayResult(it.state) }
    }

    fun goCloudFlutterActivity() : Unit {
    }

}

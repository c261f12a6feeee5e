/*
 * Hosts a purchase web page in a YIWebView and registers a JavaScript bridge object through which
 * the page can check and start Google Play billing or Stripe payments, copy text, open a mail app
 * and report payment results. newInstance stores the user id, converted page path and optional
 * StripeHelper before any view exists. onViewCreated then starts observing purchase updates, gives
 * the JsApi a WebBridge listener, registers it with the web view, loads the page and shows a
 * loader that the chrome client removes at full progress. Results reach the host only through the
 * PurchaseResultListener, and if the inner web view is missing the host gets onFinish without any
 * page load.
 */
package com.syvolin.cloud.newCloud.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import app.billing.BillingManager
import app.decision.WebBridge
import app.cloud.CloudUrls
import app.injection.BaseApi
import app.rx.CommonObserver
import cloud.ellalix.CloudSdk
import app.stripe.StripeHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseFragment
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.bean.ServiceInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

internal class RepurchaseFragment : BaseFragment() {
    /**
     * Set only by newInstance, after StripeHelper.toPagePath, and loaded once in onViewCreated.
     */
    private var pagePath = ""
    private var userId = ""
    private var purchaseResultListener: PurchaseResultListener? = null

    private var dWebView: YIWebView? = null
    /**
     * Holds the callback of the most recent startGooglePlayBilling call; each new call replaces
     * it.
     */
    private var billingMethod: CompletionHandler<String>?=null

    /**
     * Created with the fragment, so the listener assigned in onViewCreated lands on the same
     * object that is later registered with the web view.
     */
    private val jsApi = JsApi()

    /**
     * Uses reflection over every public JsApi method, including inherited ones, and compares names
     * only: "copyString" gives "1", an unknown name gives "0", and any reflection failure also
     * gives "0".
     */
    fun isSupport(method: String): String {
        return try {
            val methodList = jsApi.javaClass.methods
            for (item in methodList) {
                if (item.name == method) {
                    return "1"
                }
            }
            "0"
        } catch (e: java.lang.Exception) {
            "0"
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.R2, container, false)
    }

    override fun onDestroy() {
        dismissAllLoading()
        dWebView?.destroy()
        dWebView = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the web view check, so purchase updates are observed even when no page
        // loads; the host activity must be a BaseActivity or this cast throws.
        BillingManager.instance.observePurchaseUpdates(requireActivity() as BaseActivity, userId)
        dWebView = view.findViewById(R.id.T5)
        // A null inner web view sends control to the else branch, which closes loaders and reports
        // onFinish straight away.
        if (dWebView?.dWebView!=null) {
            // Most bridge callbacks do nothing; the ones that do mainly switch loaders on or off,
            // close the flow or route a path.
            jsApi.listener = object : WebBridge {
                override fun openUrl(url: String) {
                }

                override fun openPage(url: String) {
                }

                override fun setTitle(title: String?) {
                }

                // Posted to the UI thread so that both the loader dismissal and the host callback
                // run there, whatever thread invokes finish.
                override fun finish() {
                    runOnUiThread {
                        dismissAllLoading()
                        purchaseResultListener?.onFinish()
                    }
                }

                override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {

                }

                override fun notifyAny(any: Any) {
                    runOnUiThread {
                        dismissAllLoading()
                    }
                }

                // The value's string form is passed to CloudManager as a navigation path.
                override fun postAny(any: Any) {
                    CloudManager.getInstance().goToPath(any.toString())
                }

                override fun getJsonResult(any: Any): String {
                    return JSONObject().toString()
                }

                override fun serializeAny(any: Any): String {
                    return ""
                }

                override fun setProgress(progress: Int) {
                }

                override fun setWebViewHeight(height: Int) {
                }

                override fun sendEvent(event: Any) {
                    runOnUiThread{
                        showLoading()
                    }
                }

                // Any exception thrown while creating or showing the dialog is swallowed, so a
                // failed dialog leaves the page running.
                override fun showLoading(message: String) {
                    try {
                        ChinaPurchaseDialogFragment.newInstance("a59",message).show(activity)
                    } catch (e: Exception) {

                    }

                }

                override fun showToast(message: String) {
                }

                override fun onError(errorMsg: String) {
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
                }

                override fun callAsync(any: Any, callback: CompletionHandler<String>) {
                }

                override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {
                }

                // Lets the page ask whether a JsApi method exists before calling it.
                override fun resolveMethod(methodName: String): String {
                    return isSupport(methodName)
                }

                override fun onPageFinished() {
                }

            }
            // Registered without a namespace and before loadUrl, so the bridge is in place before
            // the page's scripts run.
            dWebView?.addJavascriptObject(jsApi, null)

            dWebView?.dWebView?.setBackgroundColor(resources.getColor(R.color.g0))
            dWebView!!.loadUrl(pagePath)
            showLoading()
            dWebView?.dWebView?.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }

                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The loader shown after loadUrl is removed only when progress reaches exactly
                    // 100.
                    if (newProgress == 100) {
                        dismissLoading()
                    }
                }
            }
        } else {
            try {
                dismissAllLoading()
                purchaseResultListener?.onFinish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * When null, googlePayPresent does nothing, and isGooglePayReady and isGooglePayEnable return
     * null to the page.
     */
    private var stripeHelper: StripeHelper? = null

    companion object {
        private val TAG = RepurchaseFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(userId: String, pagePath: String, stripeHelper: StripeHelper?): RepurchaseFragment {
            val purchaseFragment = RepurchaseFragment()
            // Keeps this instance across configuration changes, so the fields set below survive
            // them.
            purchaseFragment.retainInstance = true
            purchaseFragment.pagePath = StripeHelper.toPagePath(pagePath)
            purchaseFragment.userId = userId
            purchaseFragment.stripeHelper = stripeHelper
            return purchaseFragment
        }
    }

    inner class JsApi : BaseApi() {
        @JavascriptInterface
        override fun sendEvent(message: Any) {
            // Only this exact string triggers the refresh; every other event is ignored.
            if (message.toString() == "CloudPaymentSuccess") {
                // Moves the work from the bridge call onto the fragment's handler before the
                // loader is shown and the stream starts.
                this@RepurchaseFragment.handler.post {
                    showLoading()
                    // A zero-delay timer emits once, giving flatMap a starting point for the
                    // network calls.
                    Observable.timer(0, TimeUnit.SECONDS)
                        .flatMap {
                            val baseUrl: String
                            // The first matching branch wins: package checks come before platform
                            // checks, so a host whose package matches the first branch uses
                            // brandApp even if its platform is neutral.
                            when {
                                activity?.packageName == "com.yitechnology.kamihome" ->
                                    baseUrl = CloudUrls.brandApp
                                CloudSdk.moduleConfig.platform == CloudUrls.neutral ->
                                    baseUrl = CloudUrls.neutral
                                CloudSdk.moduleConfig.platform == CloudUrls.neutralSmart ->
                                    baseUrl = CloudUrls.neutralSmart
                                activity?.packageName == "com.dorvania.yicamera.yilife" ->
                                    baseUrl = CloudUrls.lifeApp
                                else ->
                                    baseUrl = CloudUrls.homeApp
                            }
                            // zipWith waits for both the trial query and the service list, drops
                            // the Boolean and passes only the list downstream.
                            return@flatMap CloudManager.getInstance().queryTrialInfo(baseUrl)
                                .zipWith(CloudManager.getInstance().fetchServiceList(), BiFunction<Boolean, List<ServiceInfo>, List<ServiceInfo>>{
                                        _, t2 -> return@BiFunction t2
                                })
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(ServiceListObserver(this@RepurchaseFragment))
                }
            }
        }

        /**
         * Closes the loader opened in sendEvent on both success and error.
         */
        inner class ServiceListObserver : CommonObserver<List<ServiceInfo>> {

            constructor(baseFragment: RepurchaseFragment) : super()

            override fun onNext(list: List<ServiceInfo>) {
                dismissLoading()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                dismissLoading()

            }
        }

        @JavascriptInterface
        fun googlePayPresent(params: Any, callback: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :$params")
            // Requires a non-empty params string and an attached BaseActivity; otherwise the
            // callback is never invoked.
            if (params.toString().isEmpty().not() && activity != null && activity is BaseActivity) {
                stripeHelper?.startPayment(params, callback, activity as BaseActivity)
            }
        }

        @JavascriptInterface
        fun isSupportLocalPay(params: Any): Boolean {
            return true
        }

        @JavascriptInterface
        fun isGooglePayReady(params: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            // Returns null when no StripeHelper was passed to newInstance.
            return stripeHelper?.isGooglePayReady
        }

        @JavascriptInterface
        fun isGooglePayEnable(params: Any): Boolean? {
            return stripeHelper?.isGooglePayEnable
        }

        @JavascriptInterface
        fun getGooglePurchases(params: Any): Any? {
            return BillingManager.instance.getPurchaseJson()
        }

        @JavascriptInterface
        fun getGooglePrices(params: Any): String {
            return BillingManager.instance.getSkuPricesJson()
        }

        @JavascriptInterface
        fun getGooglePlayBilling(params: Any): String {
            // An empty SKU returns "" without consulting BillingManager.
            if (params.toString().isEmpty()) {
                return ""
            }
            return BillingManager.instance.getPriceJsonForSku(params.toString())
        }

        @JavascriptInterface
        fun startGooglePlayBilling(params: Any, callback: CompletionHandler<String>) {
            // Empty params skip the purchase and leave billingMethod unchanged; a non-empty call
            // needs the fragment to be attached because activity is dereferenced with !!.
            if (params.toString().isNotEmpty()) {
                billingMethod = callback
                BillingManager.instance.launchPurchase(activity!!, params.toString(),billingMethod!!)
            }
        }

        @JavascriptInterface
        fun copyString(params: Any): String {
            return try {
                val clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText(null, params.toString())
                clipboardManager.setPrimaryClip(clipData)
                "1"
            } catch (e: Exception) {
                "1"
            }
        }

        @JavascriptInterface
        fun toAppBabyServiceList(params: Any) {
            // Navigates to a fixed ARouter route; the params are not used.
            ARouter.getInstance().build("/baby/service").navigation()
        }

        @JavascriptInterface
        fun openMailApp() {
            activity?.apply {
                runOnUiThread {
                    // ACTION_MAIN with CATEGORY_APP_EMAIL asks the system for the default email
                    // app, and NEW_TASK starts it in its own task.
                    val emailIntent = Intent(Intent.ACTION_MAIN)
                    emailIntent.addCategory(Intent.CATEGORY_APP_EMAIL)
                    emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity?.startActivity(emailIntent)
                }
            }
        }

        @JavascriptInterface
        fun cloudBuyResult(params: Any) {

        }

        @JavascriptInterface
        fun paymentFail(params: Any) {
            // Reports a failed payment to the host on the UI thread; nothing happens if the
            // fragment is detached or no listener is set.
            activity?.apply {
                runOnUiThread {
                    purchaseResultListener?.onResult(false)
                }
            }
        }

        @JavascriptInterface
        fun paymentSuccess(params: Any) {
            activity?.apply {
                runOnUiThread {
                    purchaseResultListener?.onResult(true)
                }
            }
        }

        /**
         * Overload for pages that call paymentSuccess without arguments; isSupport reports both
         * overloads under a single name.
         */
        @JavascriptInterface
        fun paymentSuccess() {
            activity?.apply {
                runOnUiThread {
                    purchaseResultListener?.onResult(true)
                }
            }
        }

    }

    fun onWebviewGoBack() {
    }

    /**
     * Must be set before the page reports results, because results that arrive while this is null
     * are dropped.
     */
    fun setPurchaseResultListener(purchaseResultListener: PurchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener
    }

    /**
     * onResult carries the payment outcome, while onFinish means the purchase page should be
     * closed.
     */
    interface PurchaseResultListener {
        fun onResult(success: Boolean)
        fun onFinish()
    }
}

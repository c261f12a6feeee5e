/*
 * Shows a bottom-anchored dialog that hosts a purchase web page and hands that page a bridge
 * object, so the page can query and start Google Play Billing or Stripe Google Pay payments, copy
 * text and open other screens. newInstance stores the formatted page path. onViewCreated
 * configures the embedded web view, registers the bridge and loads that path. When the page
 * reports success or failure, the result reaches the registered PurchaseResultListener and the
 * dialog then dismisses itself. The listener is read only at the moment a result arrives, so it
 * must be set before the page reports one.
 */
package com.dorvania.yicamera.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.billing.BillingManager
import app.injection.BaseApi
import app.stripe.StripeHelper
import app.stripe.StripePaySessions
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.view.YIWebView
import com.syvolin.log.AntsLog
import wendu.dsbridge.CompletionHandler

class SeaBindingPurchaseFragment : BaseDialogFragment() {
    private var dWebView: YIWebView? = null

    /**
     * Formatted page URL, set only through newInstance and loaded in onViewCreated; it is not kept
     * in arguments.
     */
    private var pagePath = ""

    /**
     * Completion handler the page passed for the current Play Billing purchase; each
     * startGooglePlayBilling call with a non-empty payload replaces it.
     */
    private var billingMethod: CompletionHandler<String>? = null

    companion object {
        private val TAG = SeaBindingPurchaseFragment::class.java.simpleName

        /**
         * retainInstance keeps this instance, and with it pagePath, across configuration changes,
         * because the path is held only in a field.
         */
        fun newInstance(pagePath: String) = SeaBindingPurchaseFragment().apply {
            retainInstance = true
            this.pagePath = StripeHelper.formatPagePath(pagePath)
        }
    }

    /**
     * WebView calls JavascriptInterface methods on a background thread, not the main thread, so
     * any method here that touches UI or fragment state posts its work with runOnUiThread.
     */
    inner class JsApi : BaseApi() {

        @JavascriptInterface
        fun paymentSuccess() {
            // If the fragment is detached, activity is null and the result is dropped without
            // notifying the listener.
            activity?.runOnUiThread {
                onPaymentSucceeded()
            }
        }

        /**
         * 成功结果
         */
        @JavascriptInterface
        fun paymentSuccess(json: Any) {
            // The payload is ignored, so this overload ends the same way as the no-argument one.
            activity?.runOnUiThread {
                onPaymentSucceededOnUi()
            }
        }


        /**
         * 失败结果
         */
        @JavascriptInterface
        fun paymentFail(json: Any) {
            activity?.runOnUiThread {
                onPaymentFailed()
            }
        }

        /**
         * 使用云账号购买服务之后，返回的订单号orderId
         */
        @JavascriptInterface
        fun cloudBuyResult(orderId: Any) {
        }

        /**
         * 复制内容
         */
        @JavascriptInterface
        fun copyString(data: Any): String {
            // If activity is null the cast throws, the exception is swallowed and nothing is
            // copied.
            try {
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, data.toString())
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
            }
            // The page always receives "1", whether the copy succeeded or not.
            return "1"
        }

        /**
         * 跳至我的服务列表
         */
        @JavascriptInterface
        fun toAppBabyServiceList(json: Any) {
            ARouter.getInstance().build("/baby/service").navigation()
        }

        /**
         * 检查googleplay是否可用
         */
        @JavascriptInterface
        fun isGooglePayEnable(json: Any): Boolean? {
            // With no active card session this returns null, so the page gets no boolean at all.
            val stripeHelper: StripeHelper? = StripePaySessions.getCardSession()
            return stripeHelper?.isGooglePayEnable
        }

        /**
         * 检查googleplay是否可用
         */
        @JavascriptInterface
        fun isGooglePayReady(json: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            val stripeHelper: StripeHelper? = StripePaySessions.getCardSession()
            return stripeHelper?.googlePayReady
        }

        /**
         * 跳转googlePay购买页面
         */
        @JavascriptInterface
        fun googlePayPresent(json: Any, callback: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :$json")
            // An empty payload makes no call, so the page's callback is never completed.
            if (json.toString().isNotEmpty()) {
                val baseActivity = requireActivity() as? BaseActivity
                val stripeHelper: StripeHelper? = StripePaySessions.getCardSession()
                // If the host activity is not a BaseActivity, the elvis return leaves before the
                // payment starts.
                stripeHelper?.startPayment(json, callback, baseActivity ?: return)
            }
        }

        /**
         * 是否是本地支付
         */
        @JavascriptInterface
        fun isSupportLocalPay(json: Any): Boolean {
            return true
        }

        @JavascriptInterface
        fun startGooglePlayBilling(json: Any, callback: CompletionHandler<String>) {
            if (json.toString().isNotEmpty()) {
                // The handler is stored so it stays referenced while the purchase flow runs
                // outside this call.
                billingMethod = callback
                BillingManager.instance.launchPurchase(
                    activity!!,
                    json.toString(),
                    billingMethod!!
                )
            }
        }

        @JavascriptInterface
        fun getGooglePurchases(json: Any): Any? {
            return BillingManager.instance.getPurchaseJson()
        }

        @JavascriptInterface
        fun getGooglePrices(json: Any): String {
            return BillingManager.instance.getSkuPricesJson()
        }

        @JavascriptInterface
        fun getGooglePlayBilling(json: Any): String {
            // An empty SKU gives an empty string without querying BillingManager.
            if (json.toString().isEmpty()) return ""
            return BillingManager.instance.getPriceJsonForSku(json.toString())
        }

        @JavascriptInterface
        fun openMailApp() {
            activity?.runOnUiThread { launchEmailApp() }
        }

        private fun launchEmailApp() {
            // ACTION_MAIN with CATEGORY_APP_EMAIL opens the main screen of the device's email app
            // rather than a compose screen.
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity?.startActivity(intent)
        }

        private fun onPaymentSucceeded() {
            purchaseResultListener?.apply {
                onResult(true)
            }
            // dismissAllowingStateLoss lets the dialog close even when the result arrives after
            // the activity has saved its state.
            dismissAllowingStateLoss()
        }

        private fun onPaymentFailed() {
            purchaseResultListener?.apply {
                onResult(false)
            }
            dismissAllowingStateLoss()
        }

        /**
         * 成功结果
         */
        private fun onPaymentSucceededOnUi() {
            purchaseResultListener?.apply {
                onResult(true)
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * 判断JsApi是否支持某个方法
     */
    fun isSupport(method: String): String {
        // Reflection checks the public methods of a fresh JsApi, including members inherited from
        // BaseApi and Object. Only names are compared, so "toString" also yields "1" and overloads
        // count once; any failure yields "0".
        try {
            val methods = getJsApi().javaClass.methods
            for (jsMethod in methods) {
                if (jsMethod.name == method) {
                    return "1"
                }
            }
        } catch (e: Exception) {
        }
        return "0"
    }

    private fun getJsApi(): BaseApi {
        return JsApi()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawableResource(R.color.wx)
        val view = inflater.inflate(R.layout.Ek, container, false)
        return view
    }

    override fun onDestroyView() {
        // The web view is destroyed and its reference cleared before super, so no later bridge
        // callback uses a destroyed view.
        dWebView?.destroy()
        dWebView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Width is the screen's short side and height its long side, so the dialog fills a
        // portrait-sized area anchored to the bottom.
        dialog?.window?.setLayout(DisplayUtil.screenShortSide, DisplayUtil.screenLongSide)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Purchase updates for the signed-in account are observed before the page loads; the cast
        // throws if the host is not a BaseActivity.
        BillingManager.instance.observePurchaseUpdates(
            requireActivity() as BaseActivity,
            AccountManager.getInstance().user.geAccount()
        )
        dWebView = view.findViewById(R.id.ij)
        // If the wrapper has no inner web view, the dialog is dismissed and setup stops; a failure
        // during dismiss is only printed.
        if (dWebView?.dWebView == null) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Consuming long clicks suppresses the default text-selection behaviour of the web view.
        dWebView?.setOnLongClickListener { true }
        dWebView?.dWebView?.settings?.domStorageEnabled = true
        dWebView?.dWebView?.settings?.allowUniversalAccessFromFileURLs = true
        dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The bridge is registered before loadUrl so scripts that run early on the page can call
        // it.
        dWebView?.dWebView?.addJavascriptObject(getJsApi(), null)
        dWebView?.dWebView?.loadUrl(pagePath)
        dWebView?.dWebView?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                try {
                    if ((url.startsWith("http://") || url.startsWith("https://")) && !url.contains("meituan")) {
                        return false
                    }
                    val intent: Intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    startActivity(intent)
                    return true
                } catch (localException: Exception) {
                    return true
                }
            }
        }
        // The loading indicator with id 1 stays up until onProgressChanged reports 100.
        showLoading(1)
        dWebView?.dWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    dismissLoading(1)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

        }
    }

    /**
     * webview后退时调用
     */
    fun onWebviewGoBack() {

    }

    /**
     * 可以按返回键取消本dialog
     */
    fun setCanceledOnKeyBack() {
        // Back steps through the web history while there is any. Returning false otherwise leaves
        // the key to the dialog's default handling, which cancels it.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && dWebView?.canGoBack() == true) {
                onWebviewGoBack()
                dWebView?.goBack()
                true
            } else {
                false
            }
        }
    }

    fun setCanceledOnTouchOutside(isOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(isOutside)
    }

    private var purchaseResultListener: PurchaseResultListener? = null

    fun setPurchaseResultListener(purchaseResultListener: PurchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener
    }

    interface PurchaseResultListener {
        fun onResult(isOk: Boolean)
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    /**
     * Pending transactions run right away, so the dialog exists when show returns. Setters called
     * afterwards, such as setCanceledOnKeyBack or setCanceledOnTouchOutside, do nothing while
     * dialog is null.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        fragmentManager?.executePendingTransactions()
        return result
    }
}

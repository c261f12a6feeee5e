/*
 * Hosts a purchase web page in a bottom-anchored dialog and connects that page's JavaScript calls
 * to Google Play billing, Stripe card sessions, the clipboard, the mail app and in-app navigation.
 * createInstance stores the page path and user id in the arguments. onViewCreated registers the
 * billing observers, sets up the web view, registers JsApi, loads the URL built from the page
 * path, and installs the web clients and the WebBridge listener. Bridge methods send dialog work
 * through runOnUiThread, and payment outcomes reach the caller through PurchaseResultListener
 * before the dialog closes. The BillingManager fragment observer lasts from onAttach to onDestroy.
 */
package com.syvolin.cloud.newCloud.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog

import app.billing.BillingManager
import app.decision.WebBridge
import app.injection.BaseApi
import app.stripe.StripeHelper
import app.stripe.StripePaySessions

import org.json.JSONObject

import wendu.dsbridge.CompletionHandler

/**
 * Open, so subclasses can override isSupport, onWebviewGoBack and the open bridge methods.
 */
open class SeaUnpaidPurchaseFragment : BaseDialogFragment() {

    /**
     * Inner class, so each bridge method can reach the fragment's listener, billing handler and
     * activity; its listener, inherited from BaseApi, is assigned in onViewCreated.
     */
    open inner class JsApi : BaseApi() {

        /**
         * Reports success, then closes with dismissAllowingStateLoss, which also works after the
         * activity has saved its state.
         */
        private fun sendSocketAndReload(cn: SeaUnpaidPurchaseFragment?) {
            cn?.purchaseResultListener?.onResult(true)
            cn?.dismissAllowingStateLoss()
        }

        /**
         * Behaves the same as sendSocketAndReload; the no-argument paymentSuccess uses it.
         */
        private fun backToActivityBySuccess(cn: SeaUnpaidPurchaseFragment?) {
            cn?.purchaseResultListener?.onResult(true)
            cn?.dismissAllowingStateLoss()
        }

        /**
         * Clears every loading indicator. If CloudManager says an upgrade should be shown, it
         * opens VIP management; otherwise it starts CloudManagementActivity. It closes the dialog
         * in either case.
         */
        private fun safeSkipToManagement(cn: SeaUnpaidPurchaseFragment?) {
            cn?.dismissAllLoading()
            val isStandardVersoin = CloudManager.getInstance().shouldShowUpgrade()
            if (isStandardVersoin) {
                CloudManager.getInstance().openVipManage()
            } else {
                cn?.mActivity!!.toActivity(CloudManagementActivity::class.java)
            }
            cn?.dismiss()
        }

        /**
         * No-argument variant; if the fragment has no activity, the safe call skips everything.
         */
        @android.webkit.JavascriptInterface
        fun paymentSuccess() {
            this@SeaUnpaidPurchaseFragment.activity?.runOnUiThread {
                backToActivityBySuccess(this@SeaUnpaidPurchaseFragment)
            }
        }

        /**
         * The payload is ignored. Two UI tasks are posted in order: the first reports success and
         * dismisses, and the second, through the fragment's own runOnUiThread, routes to
         * management.
         */
        @android.webkit.JavascriptInterface
        fun paymentSuccess(json: Any) {
            AntsLog.d(TAG, "paymentSuccess called")
            this@SeaUnpaidPurchaseFragment.activity?.runOnUiThread {
                sendSocketAndReload(this@SeaUnpaidPurchaseFragment)
            }
            this@SeaUnpaidPurchaseFragment.runOnUiThread {
                safeSkipToManagement(this@SeaUnpaidPurchaseFragment)
            }
        }

        @android.webkit.JavascriptInterface
        fun startGooglePlayBilling(json: Any, callback: CompletionHandler<String>) {
            // An empty payload returns without launching a purchase and without answering the
            // callback.
            json.toString().takeIf {
                it.length > 0
            }?.also {
                // The handler is stored as a field before launch, and BillingManager receives that
                // stored handler to answer the page.
                billingMethod = callback
                BillingManager.instance.launchPurchase(
                    this@SeaUnpaidPurchaseFragment.activity!!,
                    json.toString(),
                    billingMethod!!
                )
            }
        }

        @android.webkit.JavascriptInterface
        fun googlePayPresent(json: Any, callback: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :$json")
            // Empty payloads are ignored. If the host is not a BaseActivity, the elvis return
            // exits before startPayment, and a missing card session skips the call.
            if (json.toString().length > 0) {
                val baseActivity = this@SeaUnpaidPurchaseFragment.requireActivity() as? BaseActivity
                StripePaySessions.getCardSession()?.startPayment(json, callback, baseActivity ?: return)
            }
        }

        /**
         * The argument is ignored; the SKU price JSON goes back to the page as the synchronous
         * return value.
         */
        @android.webkit.JavascriptInterface
        fun getGooglePrices(json: Any): String {
            return BillingManager.instance.getSkuPricesJson()
        }

        /**
         * An empty payload yields an empty string; otherwise the payload's string form is used as
         * the SKU.
         */
        @android.webkit.JavascriptInterface
        fun getGooglePlayBilling(json: Any): String {
            return if (json.toString().isEmpty()) {
                ""
            } else {
                BillingManager.instance.getPriceJsonForSku(json.toString())
            }

        }

        /**
         * The argument is ignored; the result is whatever purchase JSON BillingManager holds.
         */
        @android.webkit.JavascriptInterface
        fun getGooglePurchases(json: Any): Any? {
            return BillingManager.instance.getPurchaseJson()
        }

        /**
         * Reports false to the listener, then closes; nothing runs if the fragment has no
         * activity.
         */
        @android.webkit.JavascriptInterface
        fun paymentFail(json: Any) {
            this@SeaUnpaidPurchaseFragment.activity?.runOnUiThread {
                this@SeaUnpaidPurchaseFragment.purchaseResultListener?.onResult(false)
                this@SeaUnpaidPurchaseFragment.dismissAllowingStateLoss()
            }
        }

        @android.webkit.JavascriptInterface
        fun cloudBuyResult(orderId: Any) {
        }

        /**
         * Starts the email app category in a new task on the UI thread.
         */
        @android.webkit.JavascriptInterface
        open fun openMailApp() {
            this@SeaUnpaidPurchaseFragment.activity?.runOnUiThread {
                Intent(Intent.ACTION_MAIN).run {
                    addCategory(Intent.CATEGORY_APP_EMAIL)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@SeaUnpaidPurchaseFragment.activity?.startActivity(this)
                }
            }
        }

        /**
         * Puts the payload's string form on the clipboard as plain text with a null label. Any
         * exception is printed, and "1" is returned whether or not the copy succeeded.
         */
        @android.webkit.JavascriptInterface
        open fun copyString(data: Any): String {
            try {
                val cmb: ClipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager;
                val clipData = ClipData.newPlainText(null, data.toString())
                cmb.setPrimaryClip(clipData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "1"
        }

        /**
         * Returns Kotlin null instead of false when no card session exists.
         */
        @android.webkit.JavascriptInterface
        fun isGooglePayReady(json: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            return StripePaySessions.getCardSession()?.googlePayReady
        }

        @android.webkit.JavascriptInterface
        fun isGooglePayEnable(json: Any): Boolean? {
            // Like isGooglePayReady, this gives null when there is no card session.
            return StripePaySessions.getCardSession()?.isGooglePayEnable()
        }

        @android.webkit.JavascriptInterface
        fun toAppBabyServiceList(json: Any) {
            // The argument is ignored; navigation goes by ARouter route path.
            ARouter.getInstance().build("/baby/service")
                .navigation()
        }

        @android.webkit.JavascriptInterface
        fun isSupportLocalPay(json: Any): Boolean {
            // Always reports true, whatever the payload.
            return true
        }

    }

    /**
     * One instance serves both bridge registration and the reflection in isSupport.
     */
    private val jsApi = JsApi()

    /**
     * Becomes true once BillingManager reports result 1, and nothing here resets it.
     */
    private var paySuccess = false

    /**
     * Installed in onViewCreated via setResultListener; any result other than 1 leaves paySuccess
     * unchanged.
     */
    private val billIngObserver = object : BillingManager.ResultListener {
        override fun onResult(result: Int) {
            if (result == 1) {
                paySuccess = true
            }
        }
    }

    /**
     * Receives true from the paymentSuccess variants and false from paymentFail.
     */
    interface PurchaseResultListener {
        fun onResult(isPaySuccess: Boolean)
    }

    private val userId: String
        get() {
            // Empty string when there are no arguments or no stored id.
            return arguments?.getString(Companion.USER_ID) ?: ""
        }

    companion object {

        private const val PAGE_PATH = "pagePath"
        private const val USER_ID = "userId"
        private val TAG = SeaUnpaidPurchaseFragment::class.java.simpleName

        /**
         * Values go into the arguments bundle, so they survive fragment recreation and are read
         * back through the pagePath and userId getters.
         */
        fun createInstance(pagePath: String, userId: String): SeaUnpaidPurchaseFragment {
            return SeaUnpaidPurchaseFragment().apply {
                arguments = Bundle().apply {
                    putString(PAGE_PATH, pagePath)
                    putString(USER_ID, userId)
                }
            }
        }
    }

    private val pagePath: String
        get() = arguments?.getString(PAGE_PATH) ?: ""

    private var purchaseResultListener: PurchaseResultListener? = null

    /**
     * Wrapper whose dWebView property is the actual web view; set to null in onDestroyView.
     */
    private var dWebView: YIWebView? = null

    /**
     * Completion handler from the last startGooglePlayBilling call that had a non-empty payload.
     */
    private var billingMethod: CompletionHandler<String>? = null

    override fun inflaterView(): Int {
        return R.layout.V2
    }

    /**
     * Searches the public methods of JsApi's runtime class, inherited ones included, and matches
     * by name only, ignoring parameters. Example: "getGooglePrices" gives "1", and a name no
     * method has gives "0".
     */
    open fun isSupport(method: String): String {
        try {
            for (jsMethod in jsApi::class.java.methods) {
                if (jsMethod.name == method) {
                    return "1"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0"
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Paired with removal in onDestroy, so the observer outlives the view.
        BillingManager.instance.addFragmentObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.instance.removeFragmentObserver(this)
    }

    override fun onDestroyView() {
        // The web view is destroyed before super, and the field is cleared so later calls such as
        // canGoBack see null.
        dWebView?.destroy()
        dWebView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Width is the shorter screen side and height the longer side, giving portrait full-screen
        // size whatever the orientation.
        dialog?.window?.setLayout(
            DisplayUtils.getShorterSide(requireContext()),
            DisplayUtils.getLongerSide(requireContext())
        )
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawableResource(R.color.ca)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        AntsLog.d(TAG, "onViewCreated: pagePath = $pagePath ,userId = $userId")
        // Hard cast: throws if the host activity is not a BaseActivity.
        BillingManager.instance.observePurchaseUpdates(requireActivity() as BaseActivity, userId)
        BillingManager.instance.setResultListener(billIngObserver)
        dWebView = view.findViewById(R.id.S5)
        // Without an inner web view, the dialog closes before any setup. The dismiss is guarded
        // because it can throw once state is saved.
        if (dWebView?.dWebView == null) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Consuming long presses suppresses the page's text selection and context menu.
        dWebView?.dWebView?.setOnLongClickListener { true }
        dWebView?.dWebView?.settings?.domStorageEnabled = true
        dWebView?.dWebView?.settings?.setAllowUniversalAccessFromFileURLs(true)
        dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Registered with a null namespace.
        dWebView?.dWebView?.addJavascriptObject(jsApi, null)
        val website = StripeHelper.getH5WebUrl(pagePath)
        dWebView?.dWebView?.loadUrl(website)
        // Fully transparent, so the window background set in onStart shows through.
        dWebView?.dWebView?.setBackgroundColor(Color.parseColor("#00000000"))

        dWebView?.dWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // http and https URLs stay in the web view (false), except those containing a certain
            // substring, which go to an external VIEW intent. Every other scheme, such as
            // "mailto:", goes to the system. Any exception, including a null url or no handler,
            // returns true, so the web view does not try to load it.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                try {
                    if (url!!.startsWith("http://") || url.startsWith("https://")) {
                        return if (url.contains("meituan")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing component and selector makes the intent resolve by action,
                            // category and data only.
                            intent.component = null
                            intent.selector = null
                            startActivity(intent)
                            true
                        } else {
                            false
                        }
                    } else {
                        // Non-web schemes are handed to the system
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    }
                } catch (e: Exception) {
                    return true
                }
            }
        }
        // Loading id 1 is shown before the page loads and is cleared by dismissLoading(1) once
        // progress reaches 100.
        showLoading(1)
        dWebView?.dWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(
                view: WebView?,
                newProgress: Int
            ) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    this@SeaUnpaidPurchaseFragment.dismissLoading(1)
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }
        }
        jsApi.listener = object : WebBridge {
            // Clears all loading, then closes; a failing dismiss is printed, not thrown.
            override fun finish() {
                this@SeaUnpaidPurchaseFragment.runOnUiThread {
                    this@SeaUnpaidPurchaseFragment.dismissAllLoading()
                    try {
                        this@SeaUnpaidPurchaseFragment.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun sendEvent(any: Any) {
                // Any payload shows the loading indicator; notifyAny clears it again.
                this@SeaUnpaidPurchaseFragment.runOnUiThread {
                    this@SeaUnpaidPurchaseFragment.showLoading()
                }
            }

            override fun onPageFinished() {

            }

            override fun notifyAny(method: Any) {
                this@SeaUnpaidPurchaseFragment.runOnUiThread {
                    this@SeaUnpaidPurchaseFragment.dismissAllLoading()
                }
            }

            override fun setTitle(title: String?) {

            }

            override fun openFileChooser(
                uploadMsg: ValueCallback<Array<Uri>>?,
                acceptType: WebChromeClient.FileChooserParams?
            ) {
            }

            override fun openUrl(url: String) {
            }

            override fun openPage(url: String) {

            }

            override fun postAny(any: Any) {
                // The payload's string form is used as the navigation path.
                CloudManager.getInstance().goToPath(any.toString())
            }

            override fun resolveMethod(name: String): String {
                // Lets the page probe for a bridge method, getting "1" or "0" from isSupport.
                return isSupport(name)
            }

            override fun callAsync(any: Any, callback: CompletionHandler<String>) {

            }

            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {

            }

            override fun showLoading(text: String) {
                try {
                    // Shows ChinaPurchaseDialogFragment with the given text; any failure is
                    // swallowed.
                    ChinaPurchaseDialogFragment.newInstance("a59", text)
                        .show(activity)
                } catch (ignored: Exception) {
                }
            }

            override fun showToast(s: String) {
            }

            override fun getJsonResult(any: Any): String {
                // Always returns an empty JSON object, "{}".
                return JSONObject().toString()
            }

            override fun onError(s: String) {
            }

            override fun serializeAny(any: Any): String {
                return ""
            }

            override fun setStatusText(text: String?) {
                super.setStatusText(text)
            }

            override fun setProgress(progress: Int) {

            }

            override fun setWebViewHeight(height: Int) {

            }


            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
            }
        }

    }

    /**
     * Hook called just before the web view navigates back on the back key.
     */
    open fun onWebviewGoBack() {

    }

    fun setCanceledOnKeyBack() {
        // If the web view can go back, the hook runs, the view goes back and the key is consumed.
        // Otherwise false lets the dialog's default back handling run.
        dialog?.setOnKeyListener { dialog2: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK && dWebView?.canGoBack() == true) {
                onWebviewGoBack()
                dWebView?.goBack()
                return@setOnKeyListener true
            }
            false
        }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        // Acts only once the dialog exists.
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setPurchaseResultListener(purchaseResultListener: PurchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        // Starts a transaction and lets show(transaction, tag) commit it.
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // super.show commits and returns the back stack id. Running pending transactions right
        // after means the fragment is added by the time show returns.
        val show = super.show(transaction, tag)
        fragmentManager?.executePendingTransactions()
        return show
    }
}

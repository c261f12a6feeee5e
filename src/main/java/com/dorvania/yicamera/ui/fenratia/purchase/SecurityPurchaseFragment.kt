/*
 * Shows a bottom-anchored dialog that loads a purchase web page in a WebView and lets that page
 * call into the app for billing, Google Pay, clipboard, mail and version data. The page URL is
 * chosen in onViewCreated, optionally tagged with the cloud id, passed through StripeHelper and
 * loaded, while purchase updates from BillingManager decide whether the web view is shown or the
 * dialog is closed. JavaScript calls arrive through the JsApi inner class, and payment outcomes
 * are passed to the PurchaseResultListener before the dialog dismisses itself. When the view is
 * destroyed, the page path is reported as a leave event.
 */
package com.dorvania.yicamera.ui.fenratia.purchase

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.fragment.BaseDialogFragment
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.ViewUtils2
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.google_billing.bean.PurchaseResponseInfo
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.log.AntsLog

import app.billing.BillingManager
import app.injection.BaseApi
import events.BindCheckResult
import app.stripe.StripeHelper
import app.stripe.StripePaySessions
import eventbus.RxBus

import wendu.dsbridge.CompletionHandler

/**
 * autoPay switches the flow: the web view starts hidden with a longer loading call, and is shown
 * only after a successful purchase update arrives.
 */
class SecurityPurchaseFragment(var autoPay: Boolean = false) : BaseDialogFragment() {
    private var dWebView: YIWebView? = null
    /**
     * Holds the JavaScript completion handler of the last startGooglePlayBilling call so
     * BillingManager can answer the page later.
     */
    private var billingMethod: CompletionHandler<String>? = null
    private var useLocalH5: Boolean = false
    private var purchaseResultListener: PurchaseResultListener? = null
    /**
     * Appended to the page URL as cloud_id only when non-empty; must be set before onViewCreated
     * runs to take effect.
     */
    private var cloudId: String = ""
    /**
     * Starts as the agreement or FAQ URL and is rewritten in place, so onDestroyView reports the
     * final loaded URL, cloud_id included.
     */
    private var pagePath: String? = null
    /**
     * Each read builds a new JsApi; isSupport only uses its class, so the instance itself is not
     * kept.
     */
    private val jsApi: JsApi
        get() = JsApi()


    companion object {
        private val TAG = SecurityPurchaseFragment::class.java.simpleName
    }

    fun setCloudId(cloudId: String) {
        this.cloudId = cloudId
    }

    fun setPurchaseResultListener(purchaseResultListener: PurchaseResultListener) {
        this.purchaseResultListener = purchaseResultListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.color.wx)
        return inflater.inflate(getLayout(), container, false)
    }

    private fun getLayout(): Int {
        return R.layout.Gk
    }

    override fun onDestroyView() {
        try {
            pagePath?.let { url ->
                kotlin.run {
                    var fullPath = url
                    fullPath = fullPath.replace("https://h5.company.example", "")
                    fullPath =
                        fullPath.replace("https://sh-test-h5.company.example", "")
                    fullPath = fullPath.replace("http://h5.company.example", "")
                    fullPath =
                        fullPath.replace("http://sh-test-h5.company.example", "")
                    fullPath =
                        fullPath.replace("https://app.company.example", "")

                    val params: HashMap<String, String> = HashMap()
                    params["fullPath"] = fullPath
                    StatisticHelper.reportEvent(this.context, "CloudBuyLeave", params)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The WebView is destroyed and the reference cleared before super, so later bridge or key
        // callbacks see null.
        dWebView?.destroy()
        dWebView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Width is the short screen side; height scales the long side by 600/812 in portrait or
        // 340/812 in landscape, e.g. a 1624 px long side gives 1200 px or 680 px.
        dialog?.window?.setLayout(
            DisplayUtil.screenShortSide,
            DisplayUtil.screenLongSide * (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 340 else 600) / 812
        )

        dialog?.window?.setGravity(Gravity.BOTTOM)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagePath =
            if (autoPay) CloudManager.getInstance().getServiceAgreementUrl() else CloudManager.getInstance()
                .getFaqUrl()

        SecurePreferences.getDefault().getString("CUSTOM_H5_URL")
        useLocalH5 = false

        // Purchase updates are bound to the current account before the update LiveData is observed
        // below.
        BillingManager.instance.observePurchaseUpdates(
            requireActivity() as BaseActivity,
            AlertPushManager.getInstance().getUser().geAccount()
        )
        var bridge = view.findViewById<YIWebView>(R.id.ij)
        val result = BillingManager.instance.getPurchaseUpdateEvent()
        // Observed with the activity as lifecycle owner, so updates can still arrive after this
        // dialog's view is gone; a null info or a non-zero response code closes the dialog.
        result?.observe(
            activity as BaseActivity,
            Observer<PurchaseResponseInfo?> { t: PurchaseResponseInfo? ->
                if (t != null && 0 == t.responseCode) {
                    bridge?.let { ViewUtils2.show(it) }
                    if (autoPay) {
                        showLoading(1, 60)
                    }
                } else {
                    dialog?.dismiss()
                }
            })

        dWebView = view.findViewById(R.id.ij)
        // Without the inner WebView nothing can load, so the dialog closes and setup stops; any
        // exception from dismiss is only printed.
        if (dWebView?.dWebView == null) {
            try {
                dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return
        }
        //禁止长按
        dWebView?.dWebView?.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        //允许h5调用本地数据存储
        dWebView?.dWebView?.settings?.setDomStorageEnabled(true);
        //让网页加载不受跨域问题的限制（webview中）
        dWebView?.dWebView?.settings?.allowUniversalAccessFromFileURLs = true
        dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)//硬件加速
        // Registers JsApi with the dsbridge WebView so the page can call its annotated methods by
        // name.
        dWebView?.dWebView?.addJavascriptObject(jsApi, null)

        if (!TextUtils.isEmpty(cloudId)) {
            // Uses "?" when the URL has no query yet and "&" otherwise, e.g. "/faq" becomes
            // "/faq?cloud_id=7" and "/faq?a=1" becomes "/faq?a=1&cloud_id=7".
            pagePath = if (TextUtils.isEmpty(pagePath) || !pagePath!!.contains("?")) {
                "${pagePath}?cloud_id=$cloudId"
            } else {
                "${pagePath}&cloud_id=$cloudId"
            }
        }
        pagePath = StripeHelper.interceptUrl(pagePath ?: "")
        dWebView?.dWebView?.loadUrl(pagePath ?: "")
        dWebView?.dWebView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Every finished page outside the chatbot host is remembered under
                // KEY_CONST_CHATBOT_URL, overwriting the previous value.
                if (dWebView?.dWebView?.url != null && !dWebView?.dWebView?.url!!.startsWith("https://chatbot.company.example")) {
                    SecurePreferences.getDefault()
                        .putString("KEY_CONST_CHATBOT_URL", dWebView?.dWebView?.url)
                    //eventbus通知chatbot页面检测是否需要刷新
                    RxBus.getInstance().post(BindCheckResult())
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                try {
                    // Plain http or https links stay in this WebView by returning false; other
                    // schemes, and http links containing "meituan", go to an external ACTION_VIEW
                    // activity.
                    if ((url!!.startsWith("http://") || url.startsWith("https://")) && !url.contains("meituan")
                    ) {
                        return false
                    }
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // A null URL or no activity to handle the intent lands here; returning true
                    // drops the navigation.
                    return true
                }
            }
        }
        // Both branches open loading slot 1, which onProgressChanged closes when progress reaches
        // 100.
        if (autoPay) {
            showLoading(1, 60)
        } else {
            showLoading(1)
        }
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
        // In autoPay mode the web view stays hidden until the purchase observer shows it after
        // response code 0.
        if (autoPay) {
            bridge?.let { ViewUtils2.hide(it) }
        } else {
            bridge?.let { ViewUtils2.show(it) }
        }
    }

    fun setCanceledOnKeyBack() {
        // Back walks the web history and calls the onWebviewGoBack hook first; with no history it
        // returns false so the dialog handles back itself.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dWebView?.canGoBack() == true) {
                        onWebviewGoBack()
                        dWebView?.goBack()
                        return true
                    } else {
                        return false
                    }
                }
                return false
            }
        })
    }

    open fun onWebviewGoBack() {

    }

    /**
     * Like setCanceledOnKeyBack, this does nothing until the dialog exists, which the show
     * overrides below ensure right after show returns.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft = fragmentManager.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val result = super.show(transaction, tag)
        // Running pending transactions at once attaches the fragment and creates its dialog before
        // show returns, so callers can configure it immediately.
        getFragmentManager()?.executePendingTransactions()
        return result
    }


    interface PurchaseResultListener {
        public fun onResult(success: Boolean)
    }


    /**
     * Methods here are called by the page through the bridge, not on the UI thread, so any that
     * touch views or dismiss the dialog post to the activity's UI thread.
     */
    inner class JsApi : BaseApi() {

        @JavascriptInterface
        fun copyString(json: Any): String {
            try {
                // The clipboard is set only when an activity is attached; any failure is swallowed
                // and "1" is still returned.
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData = ClipData.newPlainText(null, json.toString())
                clipboard.setPrimaryClip(clip)
            } catch (e: Exception) {
            }
            return "1"
        }

        //h5通知客户端跳支付成功页面
        @JavascriptInterface
        fun paymentSuccess() {
            // The listener hears true before the dialog closes; state loss is allowed since the
            // call can arrive after state is saved.
            activity?.runOnUiThread(Runnable {
                purchaseResultListener?.onResult(true)
                dismissAllowingStateLoss()
            })
        }

        //h5通知客户端跳支付成功页面
        @JavascriptInterface
        fun paymentSuccess(json: Any) {
            // Same result as the no-argument form; the argument is ignored.
            activity?.runOnUiThread(Runnable {
                purchaseResultListener?.onResult(true)
                dismissAllowingStateLoss()
            })
        }

        //h5通知客户端支付失败
        @JavascriptInterface
        fun paymentFail(json: Any) {
            // Reports false to the listener and closes the dialog the same way as a success.
            activity?.runOnUiThread(Runnable {
                purchaseResultListener?.onResult(false)
                dismissAllowingStateLoss()
            })
        }

        //购买成功通知
        @JavascriptInterface
        fun cloudBuyResult(json: Any) {
        }

        //检测要调用的方法是否实现
        @JavascriptInterface
        override fun getIsAppImplementFunc(json: Any): String {
            // Answers "1" or "0" depending on whether JsApi has a public method with that name.
            return isSupport(json.toString())
        }

        //获取版本号
        @JavascriptInterface
        fun getVersionCode(json: Any): String {
            // Starts from a per-package fallback prefix and number; the app's real version code
            // replaces the number but not the prefix, e.g. the kami package at version 120 gives
            // "kami_120", or "kami_103" if the lookup throws.
            var pre = "yihome_"
            var versionCode = 311
            val packageName = activity?.packageName
            if (packageName == "com.yitechnology.kamihome") {
                pre = "kami_"
                versionCode = 103
            }
            try {
                versionCode = BaseApplication.getInstance().getVersionCode()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return "${pre}${versionCode}"
        }

        @JavascriptInterface
        fun toAppBabyServiceList(json: Any) {
            ARouter.getInstance().build("/baby/service").navigation()
        }

        @JavascriptInterface
        fun getGooglePrices(json: Any): String {
            return BillingManager.instance.getSkuPricesJson()
        }

        @JavascriptInterface
        fun startGooglePlayBilling(json: Any, method: CompletionHandler<String>) {
            // An empty argument is ignored and the handler is never completed; otherwise the
            // handler is stored and passed to BillingManager, which requires an attached activity.
            if (json.toString().isNotEmpty()) {
                billingMethod = method
                BillingManager.instance.launchPurchase(getActivity()!!, json.toString(), billingMethod!!)
            }
        }

        @JavascriptInterface
        fun getGooglePlayBilling(json: Any): String {
            // Empty SKU input answers "" without querying BillingManager.
            if (json.toString().isEmpty()) {
                return ""
            }
            return BillingManager.instance.getPriceJsonForSku(json.toString())
        }

        @JavascriptInterface
        fun getGooglePurchases(json: Any): Any? {
            return BillingManager.instance.getPurchaseJson()
        }

        @JavascriptInterface
        fun openMailApp() {
            getActivity()?.runOnUiThread {
                val mail = Intent(Intent.ACTION_MAIN)
                mail.addCategory(Intent.CATEGORY_APP_EMAIL)
                mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getActivity()?.startActivity(mail)
            }
        }

        @JavascriptInterface
        fun isSupportLocalPay(json: Any): Boolean {
            return true
        }

        @JavascriptInterface
        fun isGooglePayReady(json: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            // Returns null when no card session exists, which the page receives as no value.
            return StripePaySessions.getCardSession()?.getGooglePayReady()
        }

        @JavascriptInterface
        fun isGooglePayEnable(json: Any): Boolean? {
            return StripePaySessions.getCardSession()?.isGooglePayEnable()
        }

        @JavascriptInterface
        fun googlePayPresent(json: Any, method: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :$json")
            // Empty params are ignored; otherwise the card session starts payment and answers
            // through the given handler, and requireActivity throws if the fragment is detached.
            if (json.toString().isNotEmpty()) {
                StripePaySessions.getCardSession()?.startPayment(json, method, requireActivity())
            }
        }
    }

    fun isSupport(method: String): String {
        try {
            // Java reflection lists public methods including inherited ones, so a name such as
            // toString also answers "1"; a reflection error answers "0".
            for (m in jsApi::class.java.methods) {
                if (m.name == method) {
                    return "1"
                }
            }
        } catch (e: Exception) {
            return "0"
        }
        return "0"
    }
}

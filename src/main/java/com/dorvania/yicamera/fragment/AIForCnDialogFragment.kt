/*
 * Shows a bottom-anchored dialog that hosts the AI assistant web page and exposes JsApi to that
 * page's JavaScript through dsbridge. onViewCreated wires the two close buttons, registers with
 * BillingManager for purchase updates and results, configures the WebView, and loads the
 * CloudManager URL after StripeHelper.buildPageUrl rewrites it. The page then calls JsApi either
 * to read data (prices, device status, user info) or to hand off control, which usually dismisses
 * the dialog and opens another screen. Payment outcomes go to purchaseResultListener, so the host
 * must set it before the page can report a result. The fragment registers as a BillingManager
 * observer in onAttach and unregisters in onDestroy, and it destroys the WebView in onDestroyView.
 */
package com.dorvania.yicamera.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.util.ScreenUtil
import com.google.gson.JsonParser
import com.uber.autodispose.AutoDispose
import com.syvolin.base.glide.GlideUtils
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.CustomerServiceUtils
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.YIWebView
import com.syvolin.cloud.google_billing.bean.SkuListInfo
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.cloud.widget.RemindIcon
import com.syvolin.log.AntsLog
import app.injection.BaseApi
import app.billing.BillingManager
import app.event.SyncOptions
import app.messages.DeviceListEvent
import logging.AppLog
import app.stripe.StripeHelper
import app.stripe.StripePaySessions
import eventbus.RxBus
import org.json.JSONObject
import wendu.dsbridge.CompletionHandler

class AIForCnDialogFragment : BaseDialogFragment() {

    /**
     * Wrapper whose inner dWebView is the bridged WebView; it is null after onDestroyView, so
     * every use goes through safe calls.
     */
    private var dWebView: YIWebView? = null
    private val jsApi: JsApi = JsApi()
    /**
     * Holds the dsbridge callback from the latest startGooglePlayBilling call; each new call
     * overwrites it.
     */
    private var billingMethod: CompletionHandler<String>? = null
    private var paySuccess = false
    /**
     * Receives true from the paymentSuccess paths and false from paymentFail; while it is null,
     * those outcomes are silently dropped.
     */
    private var purchaseResultListener: PurchaseResultListener? = null
    /**
     * Request code that bindCameraToPlan passes to startActivityForResult when it opens
     * CloudManagementActivity.
     */
    private var MANAGE_CAMERA_CODE = 1001

    override fun inflaterView() = R.layout.qi

    /**
     * Reflection getMethods lists JsApi's public methods, including those inherited from BaseApi
     * and Object, and matches by name only; for example "payForStripe" gives "1", an unknown name
     * gives "0", and both paymentSuccess overloads match as one. A reflection exception also ends
     * in "0".
     */
    fun isSupport(method: String): String {
        try {
            val methods = jsApi.javaClass.methods
            for (innerMethod in methods) {
                if (innerMethod.name == method) {
                    return "1"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "0"
    }

    open inner class JsApi : BaseApi() {
        @JavascriptInterface
        fun payForStripe(data: Any) {
            val jsonString = data.toString()
            AntsLog.d(TAG, "handle jsonString = $jsonString")
            // Reads orderCode as a string from the JSON payload; a missing key yields null, which
            // is passed on unchanged, while text that is not a JSON object makes Gson throw.
            val orderCode = JsonParser().parse(jsonString).asJsonObject.get("orderCode")?.asString
            // The fetched app config goes to StripePayCallback, together with this fragment and
            // the order code.
            deviceDataSource
                    .fetchAppConfig(StripePayCallback(this@AIForCnDialogFragment, orderCode))
        }
        @JavascriptInterface
        fun toCloudIntroductions(parameter: Any) {
            // Dismisses the dialog first, then routes with the raw parameter text as cloud_id and
            // CAN_BACK set to true.
            dialog?.dismiss()
            val cloudId = parameter.toString()
            ARouter.getInstance()
                    .build("/system/cloud_introduction")
                    .withString("cloud_id", cloudId)
                    .withBoolean("CAN_BACK", true)
                    .navigation()
        }

        @JavascriptInterface
        fun toCustomerSupport(parameter: Any) {
            dialog?.dismiss();
            ARouter.getInstance()
                    .build("/system/contact")
                    .navigation()
        }

        @JavascriptInterface
        override fun startNewPage(data: Any) {
            // The page's data text becomes the "path" extra of InternationalPurchaseActivity, and
            // the launch runs on the main thread.
            runOnUiThread { openInternationalPurchase(this@AIForCnDialogFragment, data) }
        }

        @JavascriptInterface
        fun refreshRenewState(data: Any) {
            // Triggers a cloud data reload by subscribing without consuming what it emits.
            CloudManager.getInstance().observeCloudData().subscribe()
        }

        @JavascriptInterface
        fun getGooglePlayBilling(skuId: Any): String {
            // An empty SKU id returns an empty string without querying BillingManager.
            if (skuId.toString().isEmpty()) {
                return ""
            }
            return BillingManager.instance.getPriceJsonForSku(skuId.toString())
        }

        @JavascriptInterface
        fun startGooglePlayBilling(orderId: Any, callback: CompletionHandler<String>) {
            // An empty order id returns before the callback is stored or a purchase is launched.
            if (orderId.toString().isEmpty()) {
                return
            }
            billingMethod = callback
            // activity!! requires the fragment to be attached; if it is detached, this throws
            // NullPointerException.
            BillingManager.instance.launchPurchase(activity!!, orderId.toString(), billingMethod!!)
        }
        @JavascriptInterface
        fun isGooglePayReady(parameter: Any): Boolean? {
            AntsLog.d(TAG, "isGooglePayReady called")
            val cardSession = StripePaySessions.getCardSession()
            return cardSession?.googlePayReady
        }
        @JavascriptInterface
        fun googlePayPresent(json: Any, callback: CompletionHandler<String>) {
            AntsLog.d(TAG, "googlePayPresent called params is :$json")
            if (json.toString().isNotEmpty()) {
                // Prefers the host as BaseActivity and otherwise falls back to the plain activity;
                // a blank payload or a missing card session skips payment without replying.
                val baseActivity = requireActivity() as? BaseActivity
                val cardSession = StripePaySessions.getCardSession()
                cardSession?.startPayment(json, callback, baseActivity ?: requireActivity())
            }
        }

        @JavascriptInterface
        fun isGooglePayEnable(parameter: Any): Boolean? {
            val cardSession = StripePaySessions.getCardSession()
            return cardSession?.isGooglePayEnable()
        }
        @JavascriptInterface
        fun showUnpaidWindow(status: Any) {
            runOnUiThread {
                // Only the exact text "1" shows the reminder icon; any other value, including
                // "true", hides it.
                if (status.toString() == "1") {
                    RemindIcon.showIcon(requireActivity())
                } else {
                    RemindIcon.hideIcon(requireActivity())
                }
            }
        }

        @JavascriptInterface
        fun bindCameraToPlan(content: Any) {
            dialog?.dismiss()
            // After dismissing, opens VIP management when an upgrade is due; otherwise it opens
            // camera management for a result.
            if (CloudManager.getInstance().shouldShowUpgrade()) {
                CloudManager.getInstance().openVipManage()
            } else {
                startActivityForResult(
                    Intent(requireActivity(), CloudManagementActivity::class.java),
                    MANAGE_CAMERA_CODE
                )
            }
        }

        @JavascriptInterface
        fun saveToAlbum(url: Any, callback: CompletionHandler<String>) {
            try {
                // The download result is delivered to AlbumSaveTarget with the page's callback; a
                // synchronous exception replies "0" at once.
                GlideUtils.downloadOnly3(requireActivity(), url.toString(), AlbumSaveTarget(this@AIForCnDialogFragment, callback))
            } catch (e: Exception) {
                e.printStackTrace()
                callback.complete("0")
            }
        }
        @JavascriptInterface
        fun getGooglePurchases(method: Any): Any? {
            return BillingManager.instance.getPurchaseJson()
        }
        @JavascriptInterface
        fun paymentFail(data: Any) {
            // If the activity is already gone, nothing runs and the listener is not told of the
            // failure.
            activity?.runOnUiThread {
                purchaseResultListener?.onResult(false)
                // dismissAllowingStateLoss lets the dismissal commit even after the host has saved
                // its state.
                dismissAllowingStateLoss();
            }
        }

        @JavascriptInterface
        fun paymentSuccess() {
            activity?.runOnUiThread { completePaymentSuccess(this@AIForCnDialogFragment) }
        }

        /**
         * Unlike the no-argument overload, this one also queues openCloudManagement after
         * reporting success, which moves the user on to VIP or camera management.
         */
        @JavascriptInterface
        fun paymentSuccess(data: Any) {
            AntsLog.d(TAG, "paymentSuccess called")
            activity?.runOnUiThread { completePaymentSuccessFromJs(this@AIForCnDialogFragment) }
            runOnUiThread { openCloudManagement(this@AIForCnDialogFragment) }
        }

        @JavascriptInterface
        open fun copyString(data: Any):String {
            try {
                // If activity is null, the cast throws and the catch swallows it; the method
                // returns "1" whether or not the copy happened.
                val clipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                //创建一个新的文本clip对象
                val clip = ClipData.newPlainText(null, data.toString())
                //把clip对象放在剪贴板中
                clipboardManager.setPrimaryClip(clip)
            } catch (e: Exception) {
               e.printStackTrace()
            }
            return "1"
        }
        @JavascriptInterface
        fun isSupportGooglePlay(data: Any): Boolean {
            // Returns true for any argument.
            return true
        }
        @JavascriptInterface
        fun getDeviceOnlineStatus(method: Any): String {
            val jsonObject = JSONObject()
            // Keys are device ids and values are online flags, so a repeated did keeps only its
            // last entry, and an empty list gives "{}".
            for (cameraInfo in deviceDataSource.getDeviceList()) {
                jsonObject.put(cameraInfo.did, cameraInfo.isOnline)
            }
            return jsonObject.toString()
        }
        @JavascriptInterface
        fun hasBirdCamera(method: Any): String {
            // Reads the cached device list rather than getDeviceList, and returns "1" at the first
            // bird-capable camera.
            for (cameraInfo in deviceDataSource.getDeviceListCache()) {
                if (cameraInfo.isSupportBird) {
                    return "1"
                }
            }
            return "0"
        }

        @JavascriptInterface
        fun getStatusBarHeight(method: Any): Int {
            val statusBarHeight = DisplayUtils.getStatusBarHeight(requireActivity())
            // toInt truncates toward zero, so a converted value of 24.7 reaches the page as 24.
            return DisplayUtils.pxToDp(statusBarHeight, requireActivity()).toInt();
        }

        @JavascriptInterface
        fun cloudBuyResult(method: Any) {
        }

        @JavascriptInterface
        fun hasBVADevice(method: Any): Boolean {
            return CloudManager.getInstance().hasBvaDevice()
        }

        @JavascriptInterface
        fun isSupportLocalPay(method: Any): Boolean {
            // Returns true for any argument.
            return true
        }

        @JavascriptInterface
        fun getGooglePrices(method: Any): String {
            return BillingManager.instance.getSkuPricesJson();
        }

        @JavascriptInterface
        fun getExtendInfo(method: Any): String {
            val obj = JSONObject()
            // On a fresh object, accumulate stores each key once, the same as put.
            obj.accumulate("userAgent", CustomerServiceUtils.getRawUserAgent(requireActivity()))
            obj.accumulate("email", userDataSource.getUser().getEmail())
            return obj.toString()
        }

        @JavascriptInterface
        fun getGooglePricesAsync(method: Any, callback: CompletionHandler<String>) {
            // Only when BillingManager has no cached SKUs: it fetches the product ids from
            // CloudManager, maps each to a PaymentProductIdsBean with its auto-renew flag, and
            // queries those SKUs. AutoDispose ties the chain to scopeProvider, and PricesObserver
            // answers the callback. Otherwise, the locally cached prices are returned at once.
            if (BillingManager.instance.isSkuListEmpty()) {
                AppLog.debugTagged(TAG, "getGooglePricesAsync: ")
                CloudManager.getInstance().queryGoogleSkus()
                        .flatMap {
                            val skuList = arrayListOf<SkuListInfo.PaymentProductIdsBean>()
                            it.forEach { googleSkuInfo ->
                                AppLog.i(" google id " + googleSkuInfo.googlePlayId)
                                skuList.add(SkuListInfo.PaymentProductIdsBean(googleSkuInfo.googlePlayId, googleSkuInfo.isAutoFlag))
                            }
                            BillingManager.instance.querySkus(skuList)
                        }
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(PricesObserver(callback))
            } else {
                AppLog.debugTagged(TAG, "getGooglePricesAsync: queryPriceInfoFromLocal")
                callback.complete(BillingManager.instance.getSkuPricesJson())
            }
        }

        @JavascriptInterface
        open fun openMailApp() {
            activity?.runOnUiThread { openMailApp(this@AIForCnDialogFragment) }
        }

        @JavascriptInterface
        fun viewRenderSuccess(data: Any) {
            // h5RenderSuccess has an empty body here, so this notification has no effect.
            h5RenderSuccess()
        }

        @JavascriptInterface
        fun goToLivePage(deviceId: Any) {
            try {
                // Dismisses and then opens the device page; exceptions, for example from
                // requireActivity when detached, are printed and the page gets no reply.
                dialog?.dismiss()
                deviceDataSource.openLivePage(deviceId.toString(), requireActivity())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToAlertPage(deviceId: Any) {
            try {
                dialog?.dismiss();
                deviceDataSource.openAlertPage(deviceId.toString(), requireActivity())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToVideoPage(deviceId: Any) {
            try {
                dialog?.dismiss();
                deviceDataSource.openPlaybackPage(deviceId.toString(), requireActivity());
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun goToCameraSetting(deviceId: Any) {
            try {
                dialog?.dismiss();
                deviceDataSource.openDeviceSettings(deviceId.toString(), requireActivity())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        open fun toAppDeviceListPage(data: Any) {
            // Navigates back indirectly by posting SyncOptions and DeviceListEvent on RxBus; it
            // does not start a screen itself.
            this@AIForCnDialogFragment.toHomePage()
        }

        @JavascriptInterface
        fun toAppBabyServiceList(data: Any) {
            // Routes without dismissing the dialog, unlike the other navigation methods.
            ARouter.getInstance().build("/baby/service").navigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This button dismisses the dialog and asks CloudManager to open the assistant again.
        view.findViewById<ImageView>(R.id.nG).setOnClickListener {
            dialog?.dismiss()
            CloudManager.getInstance().openAiAssistant()
        }


        view.findViewById<ImageView>(R.id.UD).setOnClickListener {
            dialog?.dismiss()
        }
        // The cast throws ClassCastException if the host is not a BaseActivity; updates are
        // registered for the current account.
        BillingManager.instance.observePurchaseUpdates(requireActivity() as BaseActivity,
                AccountManager.getInstance().user.geAccount())
        BillingManager.instance.setResultListener(object : BillingManager.ResultListener {
            override fun onResult(type: Int) {
                // Only result type 1 marks the payment as successful; other types leave paySuccess
                // unchanged.
                if (type == 1) {
                    paySuccess = true
                }
            }
        })
        dWebView = view.findViewById(com.syvolin.cloud.R.id.S5)
        // Without an inner WebView there is nothing to bridge, so it dismisses and returns; the
        // billing registrations above remain in place.
        if (dWebView?.dWebView == null) {
            try {
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }

        // Consumes long presses, which suppresses the WebView's default selection and context
        // menu.
        dWebView?.dWebView?.setOnLongClickListener {
            true //屏蔽长按事件
        }

        dWebView?.dWebView?.settings?.domStorageEnabled = true
        // Keeps file-scheme pages from reading other files or other origins.
        dWebView?.dWebView?.settings?.allowUniversalAccessFromFileURLs = false
        dWebView?.dWebView?.settings?.allowFileAccessFromFileURLs = false
        dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // A null namespace registers jsApi as the default object, so the page calls its methods by
        // bare name.
        dWebView?.dWebView?.addJavascriptObject(jsApi, null)
        val url = CloudManager.getInstance().getAiAssistantUrl()
        val realUrl = StripeHelper.buildPageUrl(url)
        dWebView?.dWebView?.loadUrl(realUrl)
        // A fully transparent WebView background lets the window background set in onStart show
        // through.
        dWebView?.dWebView?.setBackgroundColor(Color.parseColor("#00000000"))
        dWebView?.dWebView?.setWebViewClient(DialogWebViewClient())
        // Loading id 1 is shown here and dismissed only when progress reaches 100.
        showLoading(1);
        dWebView?.dWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    dismissLoading(1);
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }
        })
    }

    /**
     * ACTION_MAIN with CATEGORY_APP_EMAIL launches the default mail app; NEW_TASK lets it start as
     * its own task.
     */
    private fun openMailApp(dialogFragment: AIForCnDialogFragment) {
        dialogFragment.dialog?.dismiss()
        var intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        dialogFragment.activity?.startActivity(intent)
    }

    /**
     * Reports success and then dismisses, even if state was saved; the listener is read from the
     * given fragment.
     */
    private fun completePaymentSuccess(dialogFragment: AIForCnDialogFragment) {
            dialogFragment.purchaseResultListener?.onResult(true)
            dismissAllowingStateLoss();
    }

    private fun completePaymentSuccessFromJs(dialogFragment: AIForCnDialogFragment) {
        dialogFragment.purchaseResultListener?.onResult(true)
        dismissAllowingStateLoss();
    }

    private fun openInternationalPurchase(dialogFragment: AIForCnDialogFragment, url: Any) {
        dialogFragment.dialog?.dismiss()
        val intent = Intent(dialogFragment.requireActivity(), InternationalPurchaseActivity::class.java)
        intent.putExtra("path", url.toString())
        dialogFragment.requireActivity().startActivity(intent)
    }

    private fun openCloudManagement(dialogFragment: AIForCnDialogFragment) {
        // Clears loading indicators before leaving; mActivity!! throws if the fragment has no
        // activity.
        dialogFragment.dismissAllLoading()
        if (CloudManager.getInstance().shouldShowUpgrade()) {
            CloudManager.getInstance().openVipManage()
        } else {
            dialogFragment.mActivity!!.toActivity(CloudManagementActivity::class.java)
        }
        dialogFragment.dismiss()
    }

    fun onWebviewGoBack() {
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        BillingManager.instance.addFragmentObserver(this@AIForCnDialogFragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        BillingManager.instance.removeFragmentObserver(this@AIForCnDialogFragment)
    }

    override fun onDestroyView() {
        dWebView?.destroy()
        dWebView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        // The width is the screen's short side and the height is 60% of the long side; for
        // example, 1080x2400 gives a 1080x1440 window anchored at the bottom.
        dialog?.window?.setLayout(ScreenUtil.screenShortSide, (ScreenUtil.screenLongSide * 0.6).toInt())
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setBackgroundDrawableResource(com.syvolin.cloud.R.color.ca)

    }

    /**
     * h5加载结束
     */
    fun h5RenderSuccess() {
    }

    fun setCanceledOnKeyBack() {
        // Back goes to the previous web page and consumes the key while web history exists;
        // otherwise it returns false so the dialog handles back normally. This only takes effect
        // once a dialog exists.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialogInterface, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //获取webView可用状态
                if (dWebView != null && dWebView!!.canGoBack()) {
                    onWebviewGoBack()
                    dWebView?.goBack()
                    return@OnKeyListener true
                }
            }
            false
        })
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setPurchaseResultListener(resultListener: PurchaseResultListener) {
        purchaseResultListener = resultListener
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    fun toHomePage() {
        RxBus.getInstance().post(SyncOptions())
        RxBus.getInstance().post(DeviceListEvent())
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        // Builds its own transaction and delegates to the overload below.
        val ft = fragmentManager.beginTransaction()
        show(ft, tag)
    }

    override fun show(ft: FragmentTransaction, tag: String?): Int {
        val result = super.show(ft, tag)
        // Runs pending transactions so the fragment is added before show returns, not on a later
        // frame.
        fragmentManager?.executePendingTransactions()
        return result
    }

    interface PurchaseResultListener {
        fun onResult(success: Boolean)
    }

    companion object {
        /**
         * Used as the log tag and as the default fragment tag in show.
         */
        private val TAG = AIForCnDialogFragment::class.java.simpleName
    }
}

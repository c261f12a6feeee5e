/*
 * Hosts a web page in a YIWebView and connects it to native screens. onCreate injects
 * dependencies, reads the uid, skip and path extras, and may swap known host prefixes for a stored
 * custom base URL. It then attaches the JavaScript API object and builds one WebBridge whose
 * callbacks route page events to open hooks, loading indicators, file choosing, scanning and
 * navigation. Answers that arrive later (a broadcast code, a ValueBean on RxBus, a file-chooser
 * result) go back through callbacks the bridge stored earlier. onDestroy releases the receivers
 * and the web view, then reports a leave event with the hosts stripped from the path.
 */
package com.syvolin.base.h5

import android.Manifest
import android.annotation.TargetApi
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.uber.autodispose.autoDispose
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.base.http.ServerInfo
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.CustomerServiceUtils
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.KeyboardListener
import com.syvolin.base.util.SecurePreferences
import com.syvolin.base.util.permission.PermissionUtil
import com.syvolin.base.view.YIWebView
import com.syvolin.log.AntsLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import org.json.JSONObject

import app.decision.WebBridge
import app.callback2.ResultListener
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter
import di.HttpEngine
import eventbus.RxBus
import app.injection.BaseApi
import log.LogDelegate
import app.messages.EmptyModelM
import app.messages.SimpleStringBean
import app.messages.TokenExpiredEvent
import app.messages.ValueBean
import messages.WechatAuthEvent

import wendu.dsbridge.CompletionHandler

open class H5Activity : SimpleBarRootActivity() {

    @Inject
    lateinit var yiStatistic: EventReporter
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var httpEngine: HttpEngine

    /**
     * Subclasses override this to tag log lines such as the load-url log, the skip removal and
     * logOff.
     */
    open fun getTAG(): String = H5Activity::class.java.simpleName

    /**
     * Written by the bridge's showToast and read back by serializeAny, so the page can store a
     * string and fetch it again later.
     */
    var params: String? = ""
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Set by the bridge's openFileChooser and cleared once a value is delivered, so each chooser
     * request is answered once.
     */
    private var uploadMessageAboveL: ValueCallback<Array<Uri>>? = null
    /**
     * Shared by openFileChoose and both result paths; a result with any other code is not treated
     * as a file choice.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10000

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int,
                                       intent: Intent?) {
        // Ignores foreign results and results that arrive when no chooser request is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageAboveL == null)
            return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // With a multi-selection, each clip item's Uri becomes one entry.
                    results = Array(clipData.itemCount) { i ->
                        val item = clipData.getItemAt(i)
                        item.uri
                    }
                }
                // A non-null dataString replaces any clip results: three clip items and no
                // dataString give three Uris, while the same items plus a dataString give a single
                // Uri.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        // On cancel or a null intent, results stays null, so the callback still receives a value.
        uploadMessageAboveL?.onReceiveValue(results)
        uploadMessageAboveL = null
    }

    var dWebView: YIWebView? = null

    fun getYIWebView(): YIWebView? {
        return dWebView
    }

    private var scanSubscription: Disposable? = null
    private var jsApi: H5JsApi = H5JsApi()

    /**
     * Subclasses may return their own API. The returned object is added to the web view, receives
     * the bridge as listener and is scanned by isSupport, so an override should return the same
     * instance on every call.
     */
    open fun getJsApi(): BaseApi {
        LogDelegate.error("use origin js api")
        return jsApi
    }

    private var mDeviceInfo: DeviceInfo2? = null
    private var uid: String? = null

    private var h5_height = 0

    /**
     * The result comes back through onActivityResult under FILE_CHOOSER_RESULT_CODE.
     */
    private fun openFileChoose(fileType: String) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = fileType
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"),
                FILE_CHOOSER_RESULT_CODE)
    }

    /**
     * Only the latest callback is kept: a second request made before the answer arrives replaces
     * the first, which is then never completed.
     */
    private var wechatCallback: CompletionHandler<String>? = null
    private var scanCodeCallback: CompletionHandler<String>? = null

    /**
     * Completes the pending callback with the "code" extra; a missing or empty code leaves the
     * callback waiting.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val code = intent.getStringExtra("code")
            LogDelegate.debug("=oReceiver =$code")
            if (!TextUtils.isEmpty(code)) {
                wechatCallback?.complete(code)
            }
        }
    }

    /**
     * Called at the end of onCreate and undone by unregisterRx from onDestroy.
     */
    private fun registerRx() {
        val intentFilter = IntentFilter().apply {
            addAction("com.weixin.detile")
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)

        // Each ValueBean posted on RxBus completes scanCodeCallback on the main thread;
        // autoDispose also ends the subscription with the scope.
        scanSubscription = RxBus.getInstance().toObservable(ValueBean::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(scopeProvider)
                .subscribe {
                    scanCodeCallback?.complete(it.value)
                    LogDelegate.debug("---------------------- it.result = ${it.value}")
                }
    }

    private fun setFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean) {
        val contentView = activity.findViewById<View>(android.R.id.content) as ViewGroup
        contentView.getChildAt(0)?.setFitsSystemWindows(fitSystemWindows)
    }

    private fun unregisterRx() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        scanSubscription?.dispose()
    }

    var pagePath: String = ""
    var keyBoardListener: KeyboardListener? = null

    /**
     * Applied only to the first load; pagePath itself stays unchanged for the skip comparison in
     * onPageFinished.
     */
    open fun interceptUrl(url: String): String = url

    /**
     * Injection runs first so the injected fields are set before anything below reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (this.application as BaseApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5)
        if (this.intent.hasExtra("uid")) {
            uid = this.intent.getStringExtra("uid")
        }
        showSkip = this.intent.getBooleanExtra("skip", false)
        // The device is looked up only when a uid extra was given; otherwise mDeviceInfo stays
        // null and getJsonResult returns an empty object.
        mDeviceInfo = uid?.let { deviceDataSource.findDevice(it) }
        pagePath = intent?.getStringExtra("path") ?: ""

        // When a custom base is stored, each of the four known host prefixes is replaced by it, so
        // the route and query stay the same but load from the custom base.
        val customH5Url = SecurePreferences.getDefault().getString("CUSTOM_H5_URL")
        if (!TextUtils.isEmpty(customH5Url)) {
            pagePath = pagePath
            .replace("https://h5.vendor.example", customH5Url!!)
            .replace("https://sh-test-h5.vendor.example", customH5Url)
            .replace("http://h5.vendor.example", customH5Url)
            .replace("http://sh-test-h5.vendor.example", customH5Url)
        }

        // Both branches release first; on a fresh activity the field is null, so release does
        // nothing there.
        if (pagePath.contains("noonlight")) {
            keyBoardListener?.release()
            keyBoardListener = KeyboardListener(this)
        } else {
            keyBoardListener?.release()
        }

        adContainer = findView(R.id.ad_container) as FrameLayout?
        dWebView = findView(R.id.web_view) as YIWebView?
        forCustomerService = pagePath.startsWith( "https://wpa1.qq.com");
        if (forCustomerService) {
            pagePath = CustomerServiceUtils.appendUserAgent(this, pagePath)

            if (dWebView != null) {
                // The cast requires the web view's parent to be a LinearLayout; the negative top
                // margin shifts the view up by 45dp.
                val mLayoutParams = dWebView?.layoutParams as LinearLayout.LayoutParams
                mLayoutParams.setMargins(0, DisplayUtils.dpToPx(-45.toFloat(), this), 0, 0)

                dWebView?.layoutParams = mLayoutParams
            }
        }

        dWebView?.addJavascriptObject(getJsApi(), null)

        // Several callbacks do something other than their names say; go by each body when changing
        // the page contract.
        val web = object : WebBridge {
            override fun onError(errMsg: String) {

            }

            override fun resolveMethod(method: String): String {
                // Answers "1" or "0" depending on whether the JS API has a public method of that
                // name.
                return isSupport(method)
            }

            // The argument is ignored; setProgress and onPageFinished call this to clear every
            // loading indicator on the UI thread.
            override fun notifyAny(any: Any) {
                runOnUiThread(Runnable {
                    dismissAllLoading()
                })
            }

            override fun openPage(param: String) {
                runOnUiThread(Runnable {
                    moreBtnIsShow(param)
                })
            }

            override fun openFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
                LogDelegate.debugNonNull("choose file")
                uploadMessageAboveL = filePathCallback
                var accept: Array<String>? = null
                if (fileChooserParams != null) {
                    accept = fileChooserParams.acceptTypes
                }
                var fileTypeString = "*/*"
                if (accept != null && accept.size > 0 && !TextUtils.isEmpty(accept[0])) {
                    fileTypeString = accept[0]
                }
                openFileChoose(fileTypeString)
            }

            // The answer comes later through the broadcast receiver, which completes
            // wechatCallback.
            override fun callAsync(any: Any, callback: CompletionHandler<String>) {
                wechatCallback = callback
                RxBus.getInstance().post(WechatAuthEvent())
            }

            // For customer service the page's title is ignored in favour of a fixed one; otherwise
            // a null or empty title clears the bar title.
            override fun setTitle(title: String?) {
                LogDelegate.error("H5Activity onReceivedTitle title = $title")

                // the bridge's own setTitle would shadow the activity's, so call the activity explicitly
                if (forCustomerService) {
                    if (userDataSource.isSupportAi()) {
                        this@H5Activity.setTitle("Vendor-助手")
                    } else {
                        this@H5Activity.setTitle("Online support")
                    }
                } else {
                    if(!TextUtils.isEmpty(title)) {
                        LogDelegate.error("H5Activity onReceivedTitle title = $title")
                        this@H5Activity.setTitle(title)
                    } else {
                        this@H5Activity.setTitle("")
                    }
                }

            }

            override fun setProgress(progress: Int) {
                notifyAny(1)
                // At 100 this calls the activity's open onPageFinished hook, not the bridge's
                // onPageFinished below.
                if (progress == 100) {
                    this@H5Activity.onPageFinished()
                }
            }

            override fun setWebViewHeight(height: Int) {
            }


            override fun openUrl(param: String) {
                RxBus.getInstance().post(SimpleStringBean(param))
            }


            // Nothing is shown; the string is only stored for serializeAny.
            override fun showToast(any: String) {
                params = any
            }

            // Keys are did, uid and nickname; without a device the result is "{}".
            override fun getJsonResult(any: Any): String {
                val jsonObject = JSONObject()
                if (mDeviceInfo != null) {
                    jsonObject.accumulate("did", mDeviceInfo?.did)
                    jsonObject.accumulate("uid", mDeviceInfo?.uid)
                    jsonObject.accumulate("nickname", mDeviceInfo?.nickName)
                }
                return jsonObject.toString()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
                this@H5Activity.shouldOverrideUrlLoading(view, url)
            }

            // The skip menu is offered only while the web view shows exactly pagePath and the skip
            // extra was true. Any other URL removes it, including one changed by a subclass's
            // interceptUrl, since the comparison uses the unintercepted path.
            override fun onPageFinished() {
                notifyAny(1)

                val pageFullPath = pagePath
                val url = dWebView?.getUrl()
                if (pageFullPath != url) {
                    LogDelegate.debugTagged(getTAG(), "remove skip")
                    removeMenu(R.string.skip)
                } else {
                    if (showSkip) {
                        removeAllMenu()
                        addTextMenu(R.string.skip, R.string.skip, 20f)
                    }
                }
            }

            // The parameter is ignored; this only runs the showAdVideo hook.
            override fun setStatusText(
                param: String?
            ) {
                runOnUiThread(Runnable {
                    showAdVideo()
                })
            }

            override fun postAny(any: Any) {
                //打开一个新的页面
                h5StartNewPage(any)
            }


            // Hands the page's string to the buyCloudWillExpire hook.
            override fun showLoading(param: String) {
                buyCloudWillExpire(param)
            }

            // Shows the timed loading indicator from h5ShowLoading.
            override fun sendEvent(any: Any) {
                h5ShowLoading()
            }

            override fun finish() {
                finishCurrentPage()
            }

            // Without camera permission, a confirm dialog is shown and its left button requests
            // the permission through PermissionDialogCallback. Otherwise the request goes out
            // directly with code 103. The scan result arrives later as a ValueBean handled in
            // registerRx.
            override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {
                scanCodeCallback = callback

                if (!PermissionUtil.hasPermission(this@H5Activity, Manifest.permission.CAMERA)) {
                    helper.showConfirmDialog(
                            R.string.camera_permission_title,
                            R.string.camera_permission_message,
                            R.string.camera_permission_confirm,
                            R.string.camera_permission_cancel,
                            PermissionDialogCallback(this@H5Activity)
                    )
                    return
                }

                PermissionUtil.from(this@H5Activity)
                        .request(this, 103, permissionRequestListener, *permissionArray)
            }

            override fun serializeAny(any: Any): String {
                return params ?: ""
            }


        }

        getJsApi()?.listener = web
        dWebView?.setIJavascriptListener(web)

        // The loading shown here is cleared by notifyAny once progress reports begin.
        nativeShowLoading(1)
        val url = interceptUrl(pagePath)
        LogDelegate.errorTagged(getTAG(), "load url = $url")
        dWebView?.loadUrl(url)

        // The init hook runs after loading has started and before the RxBus and broadcast
        // listeners are registered.
        init()

        registerRx()
    }

    /**
     * Shared with PermissionDialogCallback so both request paths ask for the same permissions.
     */
    internal val permissionArray =
            arrayOf(Manifest.permission.CAMERA)


    /**
     * Set from the "skip" extra and read in the bridge's onPageFinished.
     */
    private var showSkip: Boolean = false


    open fun moreBtnIsShow(param: String) {

    }

    open fun init() {

    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
    }

    /**
     * Listeners are removed first so late answers no longer reach the stored callbacks.
     */
    override fun onDestroy() {
        unregisterRx()
        keyBoardListener?.release()
        dWebView?.destroy()
        dWebView = null

        val pageFullPath = pagePath

        // Any failure while reporting is caught and printed, so super.onDestroy still runs.
        pageFullPath.let {
            try {
                // Removes the five known host prefixes, leaving only the route and query, such as
                // "/pay?x=1".
                val replace = pageFullPath
                    .replace("https://h5.vendor.example", "")
                    .replace("https://sh-test-h5.vendor.example", "")
                    .replace("http://h5.vendor.example", "")
                    .replace("http://sh-test-h5.vendor.example", "")
                    .replace("https://app.vendor.example", "")

                yiStatistic.create(this)
                    .event("CloudBuyLeave")
                    .with("fullPath", replace)
                    .report()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        super.onDestroy()
    }

    open fun showAdVideo() {
    }

    open fun nativeShowLoading(index: Int) {
        showLoading(index)
    }

    /**
     * Posts to the UI thread so it can be called from any thread.
     */
    open fun h5ShowLoading() {
        runOnUiThread(Runnable {
            showLoadingWithTime(120)
        })
    }

    /**
     * The argument's toString() is used as the route path; navigation failures are printed and
     * ignored.
     */
    open fun h5StartNewPage(any: Any) {
        /**
         *打开一个新的页面上
         */
        try {
            openCloudWebView(any.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun buyCloudWillExpire(param: String) {

    }

    var adContainer: FrameLayout? = null

    /**
     * Inner so the JavaScript methods can reach the activity's runOnUiThread, loading and data
     * sources.
     */
    open inner class H5JsApi : BaseApi() {

        /**
         * "1" shows the container and fills it with a banner; any other value hides it; with no
         * container nothing happens.
         */
        fun updateAdVisibility(activity: H5Activity, any: Any, api: H5JsApi) {
            try {
                if (activity.adContainer != null) {
                    if ("1" == any.toString()) {
                        activity.adContainer?.visibility = View.VISIBLE
                        api.userDataSource.showBanner(activity.adContainer!!)
                    } else
                        activity.adContainer?.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun openCloudFeaturePage() {
            ARouter.getInstance().build("/system/cloud_feature")
                .withString("INTENT_KEY_CLOUD_FEATURES_FROM", "fromBindCameraSG")
                .navigation()
        }

        fun onNavigationBackClick(view: View?) {
            RxBus.getInstance().post(EmptyModelM())
        }

        @JavascriptInterface
        fun toAppSeeCloudFeaturesPage(any: Any) {
            runOnUiThread {
                openCloudFeaturePage()
            }
        }

        @JavascriptInterface
        override fun logout(param: Any) {
            showLoading()
            userDataSource.fetchVersionInfo(LogoutObserver(this@H5Activity))
        }

        @JavascriptInterface
        fun logOff(param: Any?) {
            AntsLog.d(getTAG(), "logOff")
            RxBus.getInstance().post(TokenExpiredEvent(4))
            findViewById<View>(R.id.H5)?.setOnClickListener {
                onNavigationBackClick(it)
            }
        }

        @JavascriptInterface
        fun showSigninAD(any: Any) {

            runOnUiThread {
                updateAdVisibility(this@H5Activity, any, this)
            }
        }
    }


    open fun onPageFinished() {}

    open fun finishCurrentPage() {
        finish()
    }

    /**
     * The page's own history is used first; the activity closes only when there is nothing to go
     * back to.
     */
    override fun onBackPressed() {
        if (dWebView!!.canGoBack()) {
            dWebView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private var forCustomerService: Boolean = false

    private var mFirstLoad = true

    /**
     * Below O, the override is applied only when the activity's ui mode differs from the
     * application's; from O on it is always applied.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
            val currentUiMode =
                    resources.configuration.uiMode
            val newUiMode =
                    applicationContext.resources.configuration.uiMode

            if (currentUiMode == newUiMode) {
                //No change doing nothing
                return
            }
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**
     * getMethods includes inherited public methods, and matching is by name only, so any overload
     * counts; a reflection error yields "0".
     */
    fun isSupport(method: String): String {
        try {
            for (method1 in getJsApi().javaClass.methods) {
                if (method1.name == method) {
                    return "1"
                }
            }
        } catch (e: Exception) {
            LogDelegate.errorNoTag("reflect error $e")
        }
        return "0"
    }

    /**
     * A pending multi-Uri callback takes priority; the single-Uri callback gets intent.data only
     * on RESULT_OK, otherwise null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (null == uploadMessage && null == uploadMessageAboveL)
                return
            var result: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.data
            }
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent)
            } else if (uploadMessage != null) {
                uploadMessage?.onReceiveValue(result)
                uploadMessage = null
            }
        }
    }

    override fun onNavigationIconClick(view: View?) {
        onBackPressed()
    }

    /**
     * The scan screen is opened and reported from onError; onResult does nothing.
     */
    internal var permissionRequestListener: ResultListener = object : ResultListener {

        override fun onResult(requestCode: Int, deniedList: List<String>) {

        }

        override fun onError(requestCode: Int) {

            ARouter.getInstance()
                .build("/app/scan/code")
                .withInt("INTENT_FROM", 4)
                .navigation()

            BaseApplication.getInstance().appComponent
                .yiStatistic()
                .create(this@H5Activity)
                .event("BindTypeQRCodeScan")
                .report()
        }
    }

    /**
     * launch ignores the activity argument and swallows any navigation failure.
     */
    companion object {
        @JvmStatic
        fun launch(activity: Activity, url: String) {
            try {
                openCloudWebView(url)
            } catch (throwable: Exception) {
                // a failed navigation is ignored
            }
        }

        /** The name the baby-service screen opens a cloud page by: the same as [launch]. */
        @JvmStatic
        fun startCloudPage(activity: Activity, url: String) = launch(activity, url)

        /**
         * The route depends on the server location; the path travels under the same "path" extra
         * key that onCreate reads.
         */
        fun openCloudWebView(path: String) {
            var cloudWebviewPath = "/cloud/webview"
            if(BaseApplication.getInstance().appComponent.serverInfo().location == ServerInfo.ServerLocation.CHINA) {
                cloudWebviewPath = "/cloud/webview_china"
            }

            ARouter.getInstance()
                .build(cloudWebviewPath)
                .withString("path", path)
                .navigation()
        }
    }

}

/*
 * Wraps one DWebView inside a FrameLayout, creating and configuring it in the init block and
 * forwarding most public calls to it. Init injects the fields, builds jsApi and then the web view,
 * so initWebview can register jsApi as a JavaScript object. If creation or setup throws, nothing
 * is added to the layout, and when creation itself failed every forwarding method does nothing
 * because dWebView stays null. A WebBridge set through setIJavascriptListener receives page,
 * error, progress, title and file chooser callbacks and is shared with jsApi. While the view is
 * attached to a window, each UrlHolder event on RxBus reloads the current page.
 */
package com.syvolin.base.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.Keep

import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.ServerInfo
import com.syvolin.base.util.SecurePreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import log.delegate
import app.rx.AppState
import app.rx.CameraService
import app.rx.EventReporter
import app.injection.BaseApi
import app.decision.WebBridge
import app.messages.ContextHolder
import eventbus.RxBus
import h5.UrlHolder
import di.HttpEngine

import wendu.dsbridge.CompletionHandler
import wendu.dsbridge.DWebView
import wendu.dsbridge.OnReturnValue

@Keep
class YIWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Filled by appComponent.inject(this) in init; being lateinit, reading one before that runs
     * throws.
     */
    @Inject
    lateinit var deviceDataSource: CameraService

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var yiStatistic: EventReporter

    @Inject
    lateinit var httpEngine: HttpEngine

    /**
     * Holds the client built in initWebview even after setWebViewClient installs another one; null
     * if setup failed before it was built.
     */
    var defaultWebViewClient: WebViewClient? = null
        private set

    /**
     * Null until setIJavascriptListener is called, so every callback below is skipped with ?.
     * until then.
     */
    private var listener: WebBridge? = null

    @SuppressLint("JavascriptInterface")
    fun addJavascriptInterface(`object`: Any, name: String) {
        dWebView?.addJavascriptInterface(`object`, name)
    }

    fun addJavascriptObject(js: Any, namespace: String?) {
        dWebView?.addJavascriptObject(js, namespace)
    }

    fun callHandler(method: String, args: Array<Int?>) {
        dWebView?.callHandler(method, args)
    }

    /**
     * Subscribing here and disposing in onDetachedFromWindow ties the RxBus subscription to window
     * attachment; each re-attach creates a fresh one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerRx()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        unregisterRx()
    }

    /**
     * Default WebBridge in which most methods do nothing; it is open so callers can override only
     * what they need. showToast and serializeAny share the text field.
     */
    open class JavascriptListenerImpl : WebBridge {

        var text: String? = ""

        override fun getJsonResult(any: Any): String {
            return ""
        }

        override fun openUrl(param: String) {}
        override fun sendEvent(any: Any) {}
        override fun openPage(param: String) {}

        override fun postAny(any: Any) {
            // Picks the route from the server location, using the China route only for
            // ServerLocation.CHINA, and passes any.toString() as the "path" extra.
            ARouter.getInstance()
                .build(
                    if (BaseApplication.getInstance().appComponent.serverInfo().location == ServerInfo.ServerLocation.CHINA) "/cloud/webview_china" else "/cloud/webview"
                ).withString(
                    "path",
                    any.toString()
                ).navigation()
        }

        override fun showLoading(param: String) {}
        /**
         * Stores the text instead of displaying it; serializeAny later returns the latest stored
         * value, or "" if it is null.
         */
        override fun showToast(any: String) {
            text = any
        }

        override fun notifyAny(any: Any) {}
        override fun callAsync(any: Any, callback: CompletionHandler<String>) {}
        override fun serializeAny(any: Any): String {
            return text ?: ""
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {}
        override fun callWithCallback(any: Any, callback: CompletionHandler<String>) {}
        override fun finish() {}
        override fun onPageFinished() {}
        override fun setProgress(progress: Int) {}
        override fun setTitle(title: String?) {}
        override fun openFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: WebChromeClient.FileChooserParams?
        ) {
        }

        override fun setWebViewHeight(height: Int) {}

        public override fun onError(errMsg: String) {}
        /**
         * Returns "1" for every method name.
         */
        override fun resolveMethod(method: String): String {
            return "1"
        }
    }

    /**
     * Hands the same listener to both the web view callbacks and jsApi; calling again replaces it
     * in both places.
     */
    fun setIJavascriptListener(listener: WebBridge) {
        this.listener = listener
        jsApi.listener = listener
    }

    /**
     * Replaces defaultWebViewClient, so its listener callbacks and URL handling stop running
     * unless the new client calls them itself.
     */
    fun setWebViewClient(client: WebViewClient) {
        dWebView?.webViewClient = client
    }

    fun hasJavascriptMethod(handlerName: String, existCallback: OnReturnValue<Boolean>) {
        dWebView?.hasJavascriptMethod(handlerName, existCallback)
    }

    fun callHandler(method: String, handler: OnReturnValue<Boolean>) {
        dWebView?.callHandler(method, handler)
    }

    /**
     * Null when DWebView creation threw in addWebview.
     */
    var dWebView: DWebView? = null
        private set
    var jsApi: BaseApi

    init {
        BaseApplication.getInstance().appComponent.inject(this)
        // Created before the web view so that it can be registered as a JavaScript object
        jsApi = BaseApi()
        addWebview()
    }

    /**
     * Any exception from creating or configuring the web view is caught here, so constructing this
     * view does not throw for that reason.
     */
    private fun addWebview() {
        try {
            dWebView = DWebView(context)
            initWebview()
            dWebView?.let {
                addView(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Announces the failure on RxBus with this view's context wrapped in a ContextHolder.
            RxBus.getInstance().post(ContextHolder(context))
        }
    }

    private fun initWebview() {
        dWebView?.settings?.apply {
            domStorageEnabled = true
            // Keep file: URLs from reading other files or other origins
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // file: URLs can still be loaded, while the two flags above stop them reading other
            // files or origins.
            allowFileAccess = true
            // Every load skips the cache and goes to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Applied to this FrameLayout, not to dWebView itself.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Registered with no namespace, before any page loads.
        dWebView?.addJavascriptObject(jsApi, null)

        defaultWebViewClient = object : WebViewClient() {
            // Notifies the listener and records a preference flag once a loaded URL contains the
            // cashier address checked below.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                delegate.error("page finished url = $url title = ${dWebView?.title}")
                listener?.onPageFinished()
                if (url?.contains("https://www.paypay.ne.jp/app/cashier") == true) {
                    SecurePreferences.getInstance().putBoolean("PREF_KEY_HAS_GOTO_PAYPAY", true)
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                listener?.onError("onReceivedError : description = $description")
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                listener?.onError("onReceivedHttpError : errorResponse = $errorResponse")
            }

            // The default super implementation cancels the load; the listener only receives the
            // error text.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                listener?.onError("onReceivedSslError : error?.toString() = ${error?.toString()}")
            }

            // Returns true, meaning the URL is handled here, in every branch except plain
            // http/https URLs that contain neither "meituan" nor the tenpay prefix; those return
            // false and load normally. A null URL and any thrown exception also return true.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                delegate.error("should not override url = $url")
                try {
                    url?.let {
                        when {
                            // Intent URL: load its fallback target in this web view
                            url.contains("browser_fallback_url") -> {
                                val splits = url.split("https://")
                                if (splits.isNotEmpty()) {
                                    var targetUrl =
                                        Uri.decode(splits[splits.size - 1]).replace("%23", "#")
                                            .replace("%3D", "=").replace("%26", "&")
                                            .replace(";end;", "")
                                    // Carries useStripe=1 from the current page over to the
                                    // fallback, appending with & if the target already has a query
                                    // and with ? otherwise.
                                    if (view?.url?.contains("useStripe=1") == true) {
                                        targetUrl += if (targetUrl.contains("?")) "&useStripe=1" else "?useStripe=1"
                                    }
                                    // Goes straight to view.loadUrl, so the Referer and version
                                    // headers added by this class's loadUrl are not sent.
                                    view?.loadUrl("https://$targetUrl")
                                    delegate.debugTagged(
                                        "shouldOverrideUrlLoading",
                                        "shouldOverrideUrlLoading https://$targetUrl"
                                    )
                                }
                                return true
                            }
                            url.startsWith("yiiot") -> {
                                // Still returns true when no listener is set, so such URLs are
                                // dropped.
                                listener?.shouldOverrideUrlLoading(view, url)
                                return true
                            }
                            (url.startsWith("http://") || url.startsWith("https://")) && !url.contains(
                                "meituan"
                            ) -> return if (url.startsWith("https://wx.tenpay.com")) {
                                // Reloads through this class's loadUrl so the custom headers are
                                // attached.
                                loadUrl(url)
                                true
                            } else {
                                false
                            }
                            else -> {
                                // Other schemes go to an external app via a BROWSABLE VIEW intent
                                // with component and selector cleared. If no activity matches,
                                // startActivity throws and the catch below returns true.
                                val intent =
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                                intent.component = null
                                intent.selector = null
                                context.startActivity(intent)
                                return true
                            }
                        }
                    }
                } catch (e: Exception) {
                    return true
                }
                return true
            }
        }
        // Safe to unwrap because the client was assigned just above.
        dWebView?.webViewClient = defaultWebViewClient!!

        dWebView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Only completion at 100 reaches the listener; intermediate values are ignored.
                if (newProgress == 100) {
                    listener?.setProgress(newProgress)
                    delegate.error("progress changed url = ${dWebView?.url} title = ${dWebView?.title}")
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                listener?.setTitle(title)
                delegate.error("on received title url = ${dWebView?.url} title = $title")
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                // Returning false tells WebView no chooser was shown. Returning true obliges the
                // bridge to call filePathCallback eventually.
                val bridge = listener ?: return false
                bridge.openFileChooser(filePathCallback, fileChooserParams)
                return true
            }
        }
    }

    /**
     * Sends a Referer chosen from service state plus the app version name. For example, an expired
     * service with auto play gets the test host; every other case gets the app host. A null
     * versionName is sent as "".
     */
    fun loadUrl(url: String) {
        val headers = HashMap<String, String>()
        userDataSource?.let {
            if (it.isServiceExpired()) {
                if (it.isAutoPlay()) {
                    headers["Referer"] = "https://sh-test-h5.webapp.example"
                } else {
                    headers["Referer"] = "https://app.webapp.example"
                }
            } else {
                headers["Referer"] = "https://app.webapp.example"
            }
        } ?: run {
            headers["Referer"] = "https://app.webapp.example"
        }
        context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let {
            headers["x-syvolin-appVersion"] = it
        } ?: run {
            headers["x-syvolin-appVersion"] = ""
        }
        dWebView?.loadUrl(url, headers)
    }

    fun goBack() {
        dWebView?.goBack()
    }

    /**
     * Destroys the inner web view but leaves it in the layout and in dWebView, so the forwarding
     * methods still reach it.
     */
    fun destroy() {
        dWebView?.destroy()
    }

    fun canGoBack(): Boolean {
        return dWebView?.canGoBack() ?: false
    }

    fun getUrl(): String? {
        return dWebView?.url
    }

    /**
     * Overwritten by each registerRx call; unregisterRx disposes it but keeps the reference.
     */
    private var subscription: Disposable? = null

    private fun registerRx() {
        // Events arrive on the main thread, where WebView must be used. Each event reloads
        // whatever page is current, ignoring t.url. Nothing happens while no URL is loaded.
        subscription = RxBus.getInstance().toObservable(UrlHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { t ->
                delegate.debug("need refresh path = ${t.url}")
                delegate.debug("current url = ${dWebView?.url}")
                if (!TextUtils.isEmpty(dWebView?.url)) {
                    dWebView?.reload()
                    delegate.debug("do reload")
                }
            }
    }

    private fun unregisterRx() {
        subscription?.dispose()
    }
}

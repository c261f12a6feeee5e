/*
 * Runs the customer-service web page on the purchase-page host and adds a JavaScript call that
 * closes every open customer-service screen and releases the profile service. When the page asks
 * for a new page, this same route opens again with a path extra, so several instances can stack.
 * In onCreate the web view's default client is wrapped so that its callbacks are forwarded and URL
 * loads are logged. If there is no such client, the screen closes at once.
 */
package com.syvolin.profile.faq

import app.account.AppHost
import app.activity2.ActivityUtils
import android.net.http.SslError
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvolin.base.h5.H5Activity
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.log.AntsLog
import app.router.AppRouter

@Route(path = "/profile/customer_service")
class CustomerH5Activity : InternationalPurchaseActivity() {

    /**
     * Handed to the page through getJsApi, so its annotated methods are the ones the page script
     * can call.
     */
    private var customerServiceJsApi = CustomerServiceJsApi()
    /**
     * Looked up under the name profile and typed nullable; when it is null, the release on close
     * is skipped.
     */
    private val mProfileService: AppHost? =
        AppRouter.getService(AppHost::class.java).withName("profile").get()

    override fun h5StartNewPage(any: Any) {
        // Each call opens a fresh instance of this route, and the argument's toString becomes the
        // path extra.
        ARouter.getInstance().build("/profile/customer_service")
            .withString("path", any.toString())
            .navigation()
    }

    override fun getJsApi(): H5Activity.H5JsApi {
        return customerServiceJsApi
    }

    open inner class CustomerServiceJsApi : PurchaseJsApi() {

        @JavascriptInterface
        fun toCustomerServiceHome(json: Any) {
            AntsLog.d(TAG, "toCustomerServiceHome json = $json")
            // Walks all tracked activities and finishes each instance of this class, so pages
            // stacked through h5StartNewPage close together.
            ActivityUtils.getActivities().forEach {
                if (it is CustomerH5Activity) it.finish()
            }
            mProfileService?.release()
        }
    }

    /**
     * Passes these five callbacks to the wrapped client unchanged; any callback not overridden
     * here keeps the base WebViewClient behaviour.
     */
    class DelegatingWebViewClient(val delegate: WebViewClient) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            delegate.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            delegate.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            delegate.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            delegate.onReceivedSslError(view, handler, error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            AntsLog.d(TAG, "shouldOverrideUrlLoading url = $url")
            return delegate.shouldOverrideUrlLoading(view, url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cachedClient = dWebView?.defaultWebViewClient
        // With no default client there is nothing to wrap, so the screen closes and the rest of
        // the setup is skipped.
        if (cachedClient == null) {
            finish()
            return
        }
        dWebView?.setWebViewClient(DelegatingWebViewClient(cachedClient))
        dWebView?.let { webView ->
            webView.defaultWebViewClient?.let {
                webView.setWebViewClient(DelegatingWebViewClient(it))
            }
        }
    }

    companion object {
        const val TAG = "CustomerH5Activity"
    }
}

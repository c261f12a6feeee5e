/*
 * Loads the page named by the "path" extra in a YIWebView and exposes JsBridge to its scripts.
 * getHost returns the server host, and getDeviceInfo returns the device found by the "uid" extra.
 * getUserInfo returns the account id, token and token secret only when the current page's host
 * matches pagePath's host. onCreate sets pagePath and mDeviceInfo before loading, since the bridge
 * reads both, and the title follows the page title once progress reaches 100.
 */
package com.dorvania.yicamera.activity

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DeviceManager
import com.syvolin.base.view.YIWebView
import com.syvolin.log.AntsLog
import app.config2.ServerUrls
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

class H5Activity : SimpleBarRootActivity() {
    private var dWebView: YIWebView? = null
    private var pagePath: String = ""
    private var uid: String? = null
    private var mDeviceInfo: DeviceInfo? = null

    /**
     * WebView calls these methods on a background thread, not the UI thread. Each ignores its
     * argument and returns a JSON string.
     */
    inner class JsBridge {
        @JavascriptInterface
        fun getHost(any: Any): String {
            return ServerUrls.getHost()
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun getUserInfo(any: Any): String {
            if (!isCurrentPageTrusted()) {
                return JSONObject().toString()
            }
            val user = AlertPushManager.getInstance().user
            val object_ = JSONObject()
            object_.accumulate("userid", user.userAccount)
            object_.accumulate("token", user.userToken)
            object_.accumulate("tokensecret", user.userTokenSecret)
            return object_.toString()
        }

        @JavascriptInterface
        @Throws(JSONException::class)
        fun getDeviceInfo(any: Any): String {
            // Returns an empty JSON object when no device matched the uid.
            val object_ = JSONObject()
            if (mDeviceInfo != null) {
                object_.accumulate("did", mDeviceInfo!!.showDid)
                object_.accumulate("uid", mDeviceInfo!!.UID)
                object_.accumulate("nickname", mDeviceInfo!!.nickName)
            }
            return object_.toString()
        }
    }

    val TAG: String = H5Activity::class.java.getSimpleName()

    /**
     * The WebView's URL must be read on the UI thread, so the read is posted there and this thread
     * waits on the latch until it finishes. A missing URL or host gives false, and hosts are
     * compared ignoring letter case.
     */
    private fun isCurrentPageTrusted(): Boolean {
        val latch = CountDownLatch(1)
        var url: String? = null
        runOnUiThread {
            url = dWebView?.dWebView?.url
            latch.countDown()
        }
        latch.await()
        val host = Uri.parse(url ?: return false).host ?: return false
        return host.equals(Uri.parse(pagePath).host, ignoreCase = true)
    }

    /**
     * Sets fitsSystemWindows on the first child of the content view and does nothing when there is
     * none.
     */
    private fun setFitsSystemWindows(activity: Activity, value: Boolean) {
        val mContentView = activity.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
        val mChildView = mContentView.getChildAt(0)
        if (mChildView != null) {
            mChildView.fitsSystemWindows = value
        }
    }

    private var mFirstLoad = true

    private var h5_height = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.Y3)
        uid = intent.getStringExtra("uid")
        mDeviceInfo = DeviceManager.getInstance().findByUid(uid)
        // The path extra must be present, because it is both the loaded page and the reference
        // host for the trust check.
        pagePath = this.intent.getStringExtra("path")!!

        dWebView = findView(R.id.ij) as YIWebView?
        dWebView?.dWebView?.settings?.domStorageEnabled = true
        dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // The bridge is added before loadUrl so the page can call it from its first script.
        dWebView?.dWebView?.addJavascriptObject(JsBridge(), null)
        dWebView?.dWebView?.loadUrl(pagePath)
        dWebView?.dWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    setTitle(dWebView?.dWebView?.title)
                    AntsLog.E("title = " + dWebView?.dWebView?.title)
                }
            }
        })
    }


    override fun onDestroy() {

        dWebView?.destroy()
        dWebView = null
        super.onDestroy()
    }

}

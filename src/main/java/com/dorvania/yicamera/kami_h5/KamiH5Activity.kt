/*
 * Shows a web page in a YIWebView and drives it through named JavaScript handlers. onCreate reads
 * the device id, model, nickname and page name from the intent extras that launch and
 * launchForResult write, then loads a fixed URL. The first time loading reports 100 percent, it
 * sends user fields, language, usable height and the chosen page, in that order. The page calls
 * back through DeviceJsBridge to look up a device, close this activity or open another web view.
 */
package com.dorvania.yicamera.kami_h5

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import com.alibaba.fastjson.JSON
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.WebViewActivity
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DeviceManager
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.view.YIWebView
import com.syvolin.log.AntsLog

import java.util.Locale

class KamiH5Activity : BaseActivity() {
    val TAG = KamiH5Activity::class.java.simpleName
    private var dWebView: YIWebView? = null
    private var h5_height = 0
    private var mDid: String? = ""
    private var mModel: String? = ""
    private var mName: String? = ""
    private var mFirstLoad = true
    /**
     * Used unless the intent carries a non-empty page extra.
     */
    private var pagePath = H5_PAGE_N_BIND

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m4)
        mDid = intent.getStringExtra(H5_TAG_DID)
        mModel = intent.getStringExtra(DEVICE_MODEL)
        if (!TextUtils.isEmpty(intent.getStringExtra(H5_TAG_PAGE))) {
            pagePath = intent.getStringExtra(H5_TAG_PAGE)!!
        }
        // mName keeps "" when the extra is missing or empty; it is only sent for the warn page.
        if (intent.hasExtra(DEVICE_NAME) && !TextUtils.isEmpty(intent.getStringExtra(DEVICE_NAME))) {
            mName = intent.getStringExtra(DEVICE_NAME)
        }
        // The warn page gives up system-window fitting, so its height is the full screen; other
        // pages lose the status bar height.
        if (pagePath == H5_PAGE_WARN) {
            setFitsSystemWindows(this, false)
            // Converted from pixels to density-independent units for the page; for example, (1920
            // - 60) / 3.0 gives 620 on other pages.
            h5_height = (DisplayUtil.getScreenHeight(this) / DisplayUtil.density).toInt()
        } else {
            h5_height = ((DisplayUtil.getScreenHeight(this) - DisplayUtil.getStatusBarHeightReflect(
                this
            )) / DisplayUtil.density).toInt()
        }
        AntsLog.d(TAG, mDid)
        this.dWebView = findView(R.id.ij) as YIWebView?
        this.dWebView?.dWebView?.settings?.setDomStorageEnabled(true)
        setRenderPriority(this.dWebView?.dWebView?.settings!!)
        this.dWebView?.dWebView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Registers the bridge before the page loads so page scripts can call it.
        this.dWebView?.dWebView?.addJavascriptObject(DeviceJsBridge(), null)
        this.dWebView?.dWebView?.loadUrl(DEFAULT_URL)
        this.dWebView?.dWebView?.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress can reach 100 more than once; the flag makes the init handlers run only
                // on the first time, after the page is loaded enough to receive them.
                if (mFirstLoad) {
                    if (newProgress == 100) {
                        initUser()
                        initLang()
                        initScreen()
                        initPage(pagePath, mDid, mModel)
                        mFirstLoad = false
                    }
                }
            }
        })
    }

    private fun initUser() {
        val user = AlertPushManager.getInstance().getUser()
        // Sends four fields of the current user as one positional array; the page reads them by
        // position.
        dWebView?.dWebView?.callHandler(
            INIT_USER,
            arrayOf(
                user.userAccount,
                user.userEmail,
                user.userToken,
                user.userTokenSecret
            )
        )
    }

    private fun initLang() {
        val local = Locale.getDefault().toString()
        var lang = "EN"
        if (!TextUtils.isEmpty(local)) {
            // Matching is case-insensitive on the default locale string; "zh_CN" or "zh_TW" gives
            // "CN", while "en_US" or plain "zh" stays "EN".
            if (local.contains("zh_TW", true)
                || local.contains("zh_HK", true)
                || local.contains("zh_CN", true)
            ) {
                lang = "CN"
            }
        }
        dWebView?.dWebView?.callHandler(INIT_LANG, arrayOf(lang))
    }

    private fun initScreen() {
        dWebView?.dWebView?.callHandler(INIT_HEIGHT, arrayOf(h5_height))
    }

    /**
     * The page name itself is the handler name; only the warn page also receives the nickname.
     */
    private fun initPage(pagePath: String, mDid: String?, mModel: String?) {
        if (pagePath == H5_PAGE_WARN) {
            dWebView?.dWebView?.callHandler(pagePath, arrayOf(mDid, mModel, mName))
        } else {
            dWebView?.dWebView?.callHandler(pagePath, arrayOf(mDid, mModel))
        }
    }

    /**
     * Methods the page may call; arguments arrive untyped and are cast as needed.
     */
    inner class DeviceJsBridge {
        @JavascriptInterface
        fun queryDeviceInfoByUid(uid: Any): String {
            // Returns the found device serialized as a JSON string.
            return JSON.toJSONString(DeviceManager.getInstance().findByUid(uid as String))
        }

        @JavascriptInterface
        fun cameraBindFinish(any: Any) {
            this@KamiH5Activity.finish()
        }

        @JavascriptInterface
        fun startFAQWebView(any: Any) {
            // Passes the argument as a String to WebViewActivity.launch, with null as the second
            // argument.
            WebViewActivity.launch(this@KamiH5Activity, null, any as String?)
        }
    }

    private fun setFitsSystemWindows(activity: Activity, fitSystemWindows: Boolean) {
        val contentView = (activity.findViewById<View>(android.R.id.content) as ViewGroup)
        // Only the first child of the content view is changed; the safe call skips an empty
        // layout.
        val mChildOfContent = contentView.getChildAt(0)
        mChildOfContent?.fitsSystemWindows = fitSystemWindows
    }

    // Called by reflection; a failure is only printed
    private fun setRenderPriority(webSettings: WebSettings) {
        try {
            // Any exception, including a missing method, is caught, so onCreate carries on either
            // way.
            val method = WebSettings::class.java.getDeclaredMethod(
                "setRenderPriority",
                WebSettings.RenderPriority::class.java
            )
            method?.invoke(webSettings, WebSettings.RenderPriority.HIGH)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // Destroyed and cleared before super.onDestroy, so later callbacks that use safe calls
        // find null and do nothing.
        dWebView?.destroy()
        dWebView=null
        super.onDestroy()
    }

    companion object {
        private const val INIT_USER = "initUser"
        private const val INIT_LANG = "initLang"
        private const val INIT_HEIGHT = "initHeight"
        private const val DEVICE_MODEL = "DEVICE_MODEL"
        private const val DEVICE_NAME = "DEVICE_NAME"
        private const val H5_TAG_DID = "did"
        private const val H5_TAG_PAGE = "page"
        private const val H5_PAGE_N_BIND = "NDeviceBind"
        private const val H5_PAGE_N_QRCODE = "NDeviceQrcode"
        private const val H5_PAGE_W_BIND = "WDeviceBind"
        private const val H5_PAGE_DETAIL = "DeviceDetail"
        private const val H5_PAGE_WARN = "DeviceWarn"
        private const val H5_PAGE_NOGATEWAY = "NoGateWay"
        private const val H5_PAGE_SCENE = "Scene"
        private const val H5_PAGE_MUCH_W10 = "MuchW10"
        private const val DEFAULT_URL =
            "https://publicfiles.example/ISONewDeviceBind/index.html"

        /**
         * With a null info, the extras become the fixed strings "UID" and "MODEL" and an empty
         * name.
         */
        fun launch(activity: Activity, info: DeviceInfo?, pagePath: String) {
            val intent = Intent(activity, KamiH5Activity::class.java)
            intent.putExtra(H5_TAG_DID, if (info == null) "UID" else info.UID)
            intent.putExtra(DEVICE_MODEL, if (info == null) "MODEL" else info.model)
            intent.putExtra(DEVICE_NAME, if (info == null) "" else info.nickName)
            intent.putExtra(H5_TAG_PAGE, pagePath)
            activity.startActivity(intent)
        }

        /**
         * Same extras as launch, but the caller gets the result under requestCode.
         */
        fun launchForResult(
            activity: Activity,
            info: DeviceInfo?,
            pagePath: String,
            requestCode: Int
        ) {
            val intent = Intent(activity, KamiH5Activity::class.java)
            intent.putExtra(H5_TAG_DID, if (info == null) "UID" else info.UID)
            intent.putExtra(DEVICE_MODEL, if (info == null) "MODEL" else info.model)
            intent.putExtra(DEVICE_NAME, if (info == null) "" else info.nickName)
            intent.putExtra(H5_TAG_PAGE, pagePath)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Public getters expose the private keys and page names so other classes can use the same
         * strings.
         */
        fun getDefaultUrl() = DEFAULT_URL

        fun getInitUser() = INIT_USER

        fun getInitLang() = INIT_LANG

        fun getInitHeight() = INIT_HEIGHT

        fun getDeviceModelKey() = DEVICE_MODEL

        fun getDeviceNameKey() = DEVICE_NAME

        fun getH5TagDid() = H5_TAG_DID

        fun getH5TagPage() = H5_TAG_PAGE

        fun getH5PageNBind() = H5_PAGE_N_BIND

        fun getH5PageNQrcode() = H5_PAGE_N_QRCODE

        fun getH5PageWBind() = H5_PAGE_W_BIND

        fun getH5PageDetail() = H5_PAGE_DETAIL

        fun getH5PageWarn() = H5_PAGE_WARN

        fun getH5PageNoGateway() = H5_PAGE_NOGATEWAY

        fun getH5PageScene() = H5_PAGE_SCENE

        fun getH5PageMuchW10() = H5_PAGE_MUCH_W10
    }

}

/*
 * Mirrors the international screen for the China purchase flow: shows a web page under a launch
 * overlay with the China launch image and leaves for MainActivity when no render arrives within
 * about five seconds. onCreate wraps the default WebViewClient, records a start time, adds the
 * overlay and posts a ChinaCountdownTask on a handler the activity creates with itself.
 * h5RenderSuccess clears countTimeOutJumpMainFlag and removes the overlay, which turns the final
 * tick into a no-op. The nested client sends the top activity to MainActivity on a host lookup
 * failure, and onDestroy clears every callback posted to the activity's handler.
 */
package com.dorvania.yicamera.activity.theonlyway

import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity
import com.syvolin.log.AntsLog

import app.activity2.ActivityUtils
import app.cysario.CysaRioUtil

@Route(path = "/app/theCysaRioChina")
class TheCysaRioChinaActivity : ChinaPurchaseActivity() {

    /**
     * Read by the final countdown tick; h5RenderSuccess is the only place that sets it to false.
     */
    var countTimeOutJumpMainFlag = true
    private var frameLayout: FrameLayout? = null
    /**
     * Created with the activity and bound to the main looper, so ticks run on the UI thread and
     * onDestroy can clear them all.
     */
    private val countdownHandler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "TheCysaRioActivityChina"
    }

    /**
     * Builds a full-screen overlay in the launch background colour holding the China launch image,
     * centred horizontally, and stacks it on the decor view. Exceptions are printed and the
     * overlay is then absent.
     */
    private fun addLaunchIcon() {
        try {
            val id = View.generateViewId()
            var imageView = ImageView(this)
            imageView.id = id
            var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            val scale = imageView.resources.displayMetrics.density //获取当前屏幕的密度
            // 150 dp in pixels: density 3.0 gives 450, density 1.5 gives 225.
            val topMargin = (150 * scale).toInt()
            params.topMargin = topMargin
            imageView.setLayoutParams(params)
            imageView.setImageResource(R.drawable.ic_only_way_launch_china)
            imageView.setVisibility(View.VISIBLE)

            val id0 = View.generateViewId()
            val defaultView = FrameLayout(this)
            defaultView.id = id0
            val params0 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            defaultView.setLayoutParams(params0)
            defaultView.setBackgroundColor(defaultView.resources.getColor(R.color.only_way_launch_background))
            defaultView.addView(imageView)

            frameLayout = defaultView

            // The decor view is cast to FrameLayout so the overlay can be added above the content.
            val rootView = window.decorView as FrameLayout
            val existingView = rootView.findViewById<View>(id0)
            if (existingView == null) {
                rootView.addView(frameLayout)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With CLEAR_TOP, activities above an existing MainActivity in the task are dropped; this
     * activity then finishes.
     */
    internal fun jumpToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun removeLaunchIcon() {
        // Returns early when no overlay was ever stored.
        if (frameLayout == null) {
            return
        }
        // Posted through runOnUiThread so the removal runs on the UI thread whichever thread
        // reports the render.
        runOnUiThread {
            val rootView = window.decorView as FrameLayout
            rootView.removeView(frameLayout)
        }
    }

    /**
     * The task is not stored; onDestroy reaches it through removeCallbacksAndMessages on the
     * shared handler.
     */
    private fun startCountdown() {
        val handler = countdownHandler
        val countdownTask = ChinaCountdownTask(handler, this)
        handler.post(countdownTask)
    }

    /**
     * Reposts itself every second: the first run comes at once and decrements 5 to 4, and the
     * sixth run, about five seconds in, finds 0 and takes the timeout branch.
     */
    internal class ChinaCountdownTask(
        private val handler: Handler,
        private val activity: TheCysaRioChinaActivity
    ) : Runnable {
        var remainingSeconds = 5
        override fun run() {
            if (remainingSeconds > 0) {
                remainingSeconds--
                handler.postDelayed(this, 1000)
            } else {
                // Only the flag is checked here, so after a render the sixth tick ends without
                // reposting.
                if (activity.countTimeOutJumpMainFlag){
                    StatisticHelper.reportEvent(activity, "CysaRioAppTimeout", null)
                    activity.jumpToMain()
                }
            }
        }
    }

    /**
     * Called when the page has rendered: stops the timeout jump, removes the overlay and logs the
     * stage.
     */
    override fun h5RenderSuccess() {
        countTimeOutJumpMainFlag = false
        removeLaunchIcon()
        CysaRioUtil.logLoadTime("h5RenderSuccess")
        // Shared CysaRioUtil state is reset after a successful render.
        CysaRioUtil.setCysaRioUrl("")
        CysaRioUtil.setCysaRioFlag(false)
    }

    /**
     * The title bar is hidden whatever value isHide has.
     */
    override fun hideToolBar(isHide: Boolean) {
        titleBar.visibility = View.GONE
    }

    override fun toHomePage() {
        jumpToMain()
    }

    /**
     * Forwards each overridden WebViewClient callback to the wrapped client, then logs errors
     * under this activity's TAG.
     */
    class DelegatingWebViewClient(private val original: WebViewClient) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            original.onPageFinished(view, url)
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            original.onReceivedError(view, errorCode, description, failingUrl)
            AntsLog.d(
                TAG,
                "onReceivedError errorCode:" + errorCode + " description:" + description + " failingUrl:" + failingUrl
            )
            // WebViewClient.ERROR_HOST_LOOKUP; the failure is reported and the top activity starts
            // MainActivity, but is finished only when it is this activity.
            if (errorCode == -2) {
                val topActivity = ActivityUtils.getTopActivity()
                topActivity?.let {
                    StatisticHelper.reportEvent(
                        BaseApplication.getInstance(),
                        "CysaRioAppFail",
                        null
                    )
                    val intent = Intent(ActivityUtils.getTopActivity(), MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    it.startActivity(intent)
                    if (it is TheCysaRioChinaActivity) {
                        it.finish()
                    }
                }
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            original.onReceivedHttpError(view, request, errorResponse)
            AntsLog.d(TAG, "onReceivedHttpError errorResponse:" + errorResponse)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            original.onReceivedSslError(view, handler, error)
            AntsLog.d(TAG, "onReceivedSslError error:" + error)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return original.shouldOverrideUrlLoading(view, url)
        }
    }

    /**
     * dWebView comes from the superclass after super.onCreate; with no default client the screen
     * reports a failure and goes to MainActivity before any overlay or countdown is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegatingWebViewClient: WebViewClient? = dWebView?.defaultWebViewClient
        if (delegatingWebViewClient == null) {
            StatisticHelper.reportEvent(this, "CysaRioAppFail", null)
            jumpToMain()
            finish()
            return
        }
        // Installs the wrapper around the default client so its behaviour is kept alongside the
        // added logging and redirect.
        dWebView?.setWebViewClient(DelegatingWebViewClient(delegatingWebViewClient))
        dWebView?.let { dWebView ->
            dWebView.defaultWebViewClient?.let { defaultWebViewClient ->
                dWebView.setWebViewClient(DelegatingWebViewClient(defaultWebViewClient))
            }
        }
        // Records the start time before the first logLoadTime stage.
        CysaRioUtil.setTotalStartTime(System.currentTimeMillis())
        CysaRioUtil.logLoadTime("onCreate")
        dismissLoading(1)
        addLaunchIcon()
        hideToolBar(true)
        // The countdown begins after the overlay and title bar changes, so the timeout covers the
        // overlay period.
        startCountdown()
    }

    override fun onResume() {
        super.onResume()
        CysaRioUtil.logLoadTime("onResume")
    }

    override fun onDestroy() {
        // A null token removes every callback and message this handler holds, including the
        // pending countdown tick.
        countdownHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onPageFinished() {
        super.onPageFinished()
        CysaRioUtil.logLoadTime("onPageFinished")
    }
}

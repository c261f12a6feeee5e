/*
 * Hosts a web page inside the purchase activity it extends, covers it with a launch overlay and
 * sends the user to MainActivity if the page does not report a render in time. onCreate wraps the
 * web view's default client, records a start time with CysaRioUtil, adds the overlay and posts a
 * CountdownTask to the main looper. When h5RenderSuccess arrives it clears
 * countTimeOutJumpMainFlag and removes the overlay, so the later timeout tick does nothing;
 * otherwise that tick opens MainActivity. A host lookup failure seen by the wrapped client also
 * leaves for MainActivity, and onDestroy removes the pending tick.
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
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity
import com.syvolin.log.AntsLog

import app.activity2.ActivityUtils
import app.cysario.CysaRioUtil

@Route(path = "/app/theCysaRio")
class TheCysaRioActivity : InternationalPurchaseActivity() {
    /**
     * Cleared only by h5RenderSuccess; while it stays true, the final countdown tick opens
     * MainActivity.
     */
    var countTimeOutJumpMainFlag = true
    /**
     * The full-screen overlay attached to the decor view, kept so removeLaunchIcon can detach that
     * exact view.
     */
    private var frameLayout:FrameLayout ?= null
    /**
     * Handler and task are kept together so onDestroy can remove the pending tick.
     */
    private var countdownHandler: Handler? = null
    private var countdownTask: CountdownTask? = null
    companion object {
        const val TAG = "TheCysaRioActivity"
    }

    /**
     * Builds a full-screen overlay with the launch background colour and the launch image centred
     * horizontally, then stacks it on the window's decor view. Any exception is printed and the
     * screen shows without the overlay.
     */
    private fun addLaunchIcon() {
        try {
            val id = View.generateViewId()
            var imageView = ImageView(this)
            imageView.id = id
            var params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            val scale = imageView.resources.displayMetrics.density //获取当前屏幕的密度
            // Converts 150 dp to pixels, e.g. density 2.75 gives 412.5, truncated to 412.
            val topMargin = (150 * scale).toInt()
            params.topMargin = topMargin
            imageView.setLayoutParams(params)
            imageView.setImageResource(R.drawable.ic_only_way_launch)
            imageView.setVisibility(View.VISIBLE)

            val id0 = View.generateViewId()
            val defaultView = FrameLayout(this)
            defaultView.id = id0
            val params0 = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            defaultView.setLayoutParams(params0)
            defaultView.setBackgroundColor(defaultView.resources.getColor(R.color.only_way_launch_background))
            defaultView.addView(imageView)

            frameLayout = defaultView

            // Casting the decor view to FrameLayout lets the overlay sit above the activity
            // content.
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
     * Ticks once per second on the handler it was given: the first run happens at once, and with
     * remainingSeconds at 5 the runs count down 4, 3, 2, 1, 0, so the timeout branch is reached
     * about five seconds after startCountdown.
     */
    internal class CountdownTask(
        private val handler: Handler,
        private val activity: TheCysaRioActivity
    ) : Runnable {
        var remainingSeconds = 5
        override fun run() {
            if (remainingSeconds > 0) {
                remainingSeconds--
                handler.postDelayed(this, 1000)
            } else {
                // isFinishing is checked so an activity already leaving, for example after an
                // error redirect, is not sent to MainActivity a second time.
                if (activity.countTimeOutJumpMainFlag && !activity.isFinishing){
                    StatisticHelper.reportEvent(activity, "CysaRioAppTimeout", null)
                    activity.jumpToMain()
                }
            }
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing MainActivity in the task, and this activity
     * then finishes. Internal so the nested countdown task can call it.
     */
    internal fun jumpToMain(){
        val intent = Intent(  this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun removeLaunchIcon() {
        // Nothing to remove when addLaunchIcon failed before storing the overlay.
        frameLayout?:return
        // runOnUiThread keeps the view removal on the UI thread whichever thread calls
        // h5RenderSuccess.
        runOnUiThread {
            val rootView = window.decorView as FrameLayout
            rootView.removeView(frameLayout)
        }
    }

    private fun startCountdown() {
        // A main-looper handler makes every tick run on the UI thread.
        val handler = android.os.Handler(Looper.getMainLooper())
        val countdownTask = CountdownTask(handler, this)
        countdownHandler = handler
        this.countdownTask = countdownTask
        handler.post(countdownTask)
    }

    /**
     * Marks the page as rendered: disables the timeout jump, drops the overlay and logs the stage.
     */
    override fun h5RenderSuccess() {
        countTimeOutJumpMainFlag = false
        removeLaunchIcon()
        CysaRioUtil.logLoadTime("h5RenderSuccess")
        // Resets the shared CysaRioUtil state once the page has rendered.
        CysaRioUtil.setCysaRioUrl("")
        CysaRioUtil.setCysaRioFlag(false)
    }

    /**
     * Hides the title bar whatever isHide says.
     */
    override fun hideToolBar(isHide: Boolean) {
        titleBar.visibility = View.GONE
    }

    override fun toHomePage() {
        jumpToMain()
    }

    /**
     * Wraps an existing WebViewClient, forwarding each overridden callback to it first, then
     * adding logging and, for host lookup failures, a redirect to MainActivity.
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
            // -2 is WebViewClient.ERROR_HOST_LOOKUP. The redirect starts from whatever activity is
            // on top and finishes it only when it is this activity, so another screen on top stays
            // in the stack.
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
                    if (it is TheCysaRioActivity) {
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
     * dWebView is read only after super.onCreate; without a default client there is nothing to
     * wrap, so a failure is reported and the user goes to MainActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val delegatingWebViewClient: WebViewClient? = dWebView?.defaultWebViewClient
        if (delegatingWebViewClient == null){
            StatisticHelper.reportEvent(this, "CysaRioAppFail", null)
            jumpToMain()
            finish()
            return
        }
        // The wrapper keeps the default client's behaviour while adding the error handling above.
        dWebView?.setWebViewClient(DelegatingWebViewClient(delegatingWebViewClient))
        dWebView?.let { dWebView ->
            dWebView.defaultWebViewClient?.let { defaultWebViewClient ->
                dWebView.setWebViewClient(DelegatingWebViewClient(defaultWebViewClient))
            }
        }
        // Sets the reference time before the first logLoadTime stage is recorded.
        CysaRioUtil.setTotalStartTime(System.currentTimeMillis())
        CysaRioUtil.logLoadTime("onCreate")
        dismissLoading(1)
        addLaunchIcon()
        hideToolBar(true)
        // Started last, once the overlay is shown, so the five-second window begins with the
        // overlay on screen.
        startCountdown()
    }

    override fun onResume() {
        super.onResume()
        CysaRioUtil.logLoadTime("onResume")
    }

    override fun onDestroy() {
        // Removing the pending tick keeps the task, which holds this activity, from running after
        // destroy.
        countdownTask?.let { countdownHandler?.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun onPageFinished() {
        super.onPageFinished()
        CysaRioUtil.logLoadTime("onPageFinished")
    }
}

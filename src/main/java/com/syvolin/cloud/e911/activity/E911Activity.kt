/*
 * Hosts E911 web pages in a WebView and exposes E911JsApi to their scripts under the name
 * "subscription". Keyboard handling depends on whether the page path or the next URL contains
 * "noonlight". Auth and payment success callbacks load E911Info through E911Manager on the main
 * thread, tied to this activity's scope, then hand off to onE911Clicked. Failures either close the
 * screen or, when the auth fetch fails, open the address and emergency response screens. A page
 * request from script replaces this activity with a new one carrying the path.
 */
package com.syvolin.cloud.e911.activity

import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.uber.autodispose.AutoDispose
import com.syvolin.base.h5.H5Activity
import com.syvolin.base.util.KeyboardListener
import com.syvolin.cloud.newCloud.bean.E911Info
import app.e911.E911Manager
import app.log.delegate
import app.payment.PaymentSuccessEvent
import app.rx.CommonObserver
import eventbus.RxBus
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(path = "/e911/webview")
class E911Activity : H5Activity() {

    private val PAYMENT_TYPE_DHPAY = "dhpay"
    /**
     * paymentSuccess compares the page's argument, via toString(), against this value; any other
     * value, such as "2", closes the screen without fetching info.
     */
    private val E911_SUCESSS_BUY = "3"
    private val jsApi = E911JsApi()

    private fun showKeyboard() {
        app.log.debug("show keyboard")
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        doInUI { inputMethodManager.showSoftInput(dWebView, 0) }
    }

    override fun init() {
        super.init()
        // getJsApi returns this same instance, so the base class and the page scripts share one
        // bridge object.
        dWebView!!.addJavascriptObject(jsApi, "subscription")
        // Noonlight pages need the soft keyboard and a fresh keyboard listener
        if (pagePath.contains("noonlight")) {
            showKeyboard()
            // Any earlier listener is released before it is replaced; on other pages it is
            // released and not replaced.
            keyBoardListener?.release()
            keyBoardListener = KeyboardListener(this)
        } else {
            keyBoardListener?.release()
        }
    }

    override fun onBackPressed() {
        // Back first walks the WebView history, and the activity closes only when there is no
        // earlier page.
        if (dWebView!!.canGoBack()) {
            dWebView?.goBack()
        } else
            finish()
    }

    override fun onNavigationIconClick(v: View?) {
        finish()
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?) {
        // The same keyboard handling as init is applied on each navigation before the base class
        // handles the URL; a null url throws here.
        if (url!!.contains("noonlight")) {
            showKeyboard()
            keyBoardListener?.release()
            keyBoardListener = KeyboardListener(this)
        } else {
            keyBoardListener?.release()
        }
        super.shouldOverrideUrlLoading(view, url)
    }

    override fun getJsApi(): H5JsApi {
        app.log.error("use e911 js api")
        return jsApi
    }

    inner class E911JsApi : H5JsApi() {

        @JavascriptInterface
        fun e911AuthFail(json: Any) {
            finish()
        }


        @JavascriptInterface
        override fun startNewPage(any: Any) {
            // JavascriptInterface calls arrive off the main thread, so work that starts activities
            // or shows loading is posted with runOnUiThread.
            runOnUiThread {
                openPage(
                    this@E911Activity,
                    any
                )
            }
        }

        @JavascriptInterface
        fun e911AuthSuccess(json: Any) {
            runOnUiThread {
                fetchInfoForAuth(this@E911Activity)
            }
        }

        @JavascriptInterface
        fun paymentFail(json: Any) {
            finish()
        }

        @JavascriptInterface
        fun paymentSuccess(json: Any) {
            if (E911_SUCESSS_BUY == json.toString()) {
                runOnUiThread {
                    fetchInfoForPayment(this@E911Activity)
                }
            } else
                finish()
        }

        private fun fetchInfoForAuth(activity: E911Activity) {
            activity.showLoading()
            // The observer touches the UI, hence observeOn the main thread; AutoDispose ends the
            // subscription when the activity's scope ends.
            E911Manager.instance.observeE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(AuthSuccessObserver(activity))
        }

        private fun fetchInfoForPayment(activity: E911Activity) {
            activity.showLoading()
            E911Manager.instance.observeE911Info()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity.scopeProvider))
                .subscribe(PaymentSuccessObserver(activity))
        }

        inner class AuthSuccessObserver(private var activity: E911Activity) :
            CommonObserver<E911Info>() {
            override fun onNext(t: E911Info) {
                activity.dismissLoading()
                // The received info is not read; loading is dismissed, the manager is told with
                // null and 0 arguments, then this screen closes.
                E911Manager.instance.onE911Clicked(activity, null, null, 0)
                activity.finish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                activity.dismissLoading()
                // startActivities stacks both screens in order, so EnterAddressActivity with
                // NEW_PAYMENT set to true shows on top of EmergencyResponseActivity.
                val intents: Array<Intent> = arrayOf(
                    Intent(activity, EmergencyResponseActivity::class.java),
                    Intent(activity, EnterAddressActivity::class.java).putExtra("NEW_PAYMENT", true)
                )
                activity.startActivities(
                    intents
                )
                activity.finish()
            }
        }

        inner class PaymentSuccessObserver(private var activity: E911Activity) :
            CommonObserver<E911Info>() {
            override fun onNext(t: E911Info) {
                // Unlike the auth path, this neither dismisses loading nor finishes; it sets
                // needFinish on the manager instead.
                RxBus.getInstance().post(PaymentSuccessEvent())
                E911Manager.instance.onE911Clicked(activity, null, null, 0)
                E911Manager.instance.needFinish = true
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                activity.dismissLoading()
                activity.finish()
            }
        }

        private fun openPage(activity: E911Activity, path: Any) {
            // This screen finishes before the replacement starts, so Back from the new page does
            // not return here.
            activity.finish()
            val intent = Intent(activity, E911Activity::class.java)
            intent.putExtra("path", path.toString())
            activity.startActivity(intent)
        }
    }
}

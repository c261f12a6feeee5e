/*
 * Hosts Flutter pages in a FlutterActivity, lets them open native screens, and shows a full-window
 * loading overlay that counts its callers. openNativePage stores the Flutter MethodChannel.Result
 * and hands navigation to PageRouter. The stored result is completed with null on the next
 * onActivityResult or onResume, whichever comes first, and then cleared. The overlay view keeps
 * the ids of active loadings in an ArrayList held in its tag. showLoading adds an id, and
 * dismissLoading removes one and detaches the overlay once none remain; dismissAllLoading, the
 * back key or a 20-second timer clear it at once.
 */
package com.dorvania.yicamera.flutter.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.flutter.bindings.FlutterPageHost
import app.flutter.bindings.PageRouter
import app.config2.DeviceVersions
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.camera.connection.CameraTypeSelectActivity
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.ui.BaseActivity
import com.syvolin.base.ui.DialogHelper
import flutter.core.Logger
import flutter.ijkplayer.IjkPlayerActivityAwarePlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

abstract class BaseFlutterActivity : FlutterActivity(), FlutterPageHost {

    /**
     * Created lazily on the main looper by initHandler, so it stays null until getHandler or
     * showLoading(Int) runs.
     */
    var mHandler: Handler? = null
    private var mHelper: DialogHelper? = null
    private var loadingView: View? = null
    /**
     * Holds at most one pending Flutter call; a later openNativePage replaces it.
     */
    private var result: MethodChannel.Result? = null
    /**
     * Set true in onCreate and onResume, and false after onSaveInstanceState and onStop.
     */
    open var isForegroundRunning = false
    /**
     * Posted by showLoading(Int) as a timeout and removed in onDestroy so it does not run after
     * the activity is gone.
     */
    private val mDismissLoadingRunnable = Runnable { dismissAllLoading() }
    open var scopeProvider: ScopeProvider? = null
    override fun closeCurrentFlutterActivity() {
        finish()
    }

    companion object {
        private const val TAG = "BaseFlutterActivity"
    }

    override fun dismiss() {
        super.dismiss()
    }

    private fun initHandler() {
        if (mHandler == null) {
            mHandler = Handler(mainLooper)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isForegroundRunning = true
        // The scope ends at ON_DESTROY, so AutoDispose subscriptions bound to scopeProvider are
        // disposed when the activity is destroyed.
        scopeProvider = AndroidLifecycleScopeProvider.from(
            this, Lifecycle.Event.ON_DESTROY
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        isForegroundRunning = false
    }

    override fun onResume() {
        super.onResume()
        isForegroundRunning = true
        // Also answers pages that return without an activity result; nulling it makes sure each
        // Flutter call is answered only once.
        if (result != null) {
            result!!.success(null)
            result = null
        }
    }


    fun getHandler(): Handler {
        initHandler()
        return mHandler!!
    }

    override fun onStop() {
        super.onStop()
        isForegroundRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacks(mDismissLoadingRunnable)
    }


    /**
     * The helper is built from the first context passed in; later calls return that same instance
     * whatever argument they get.
     */
    fun getHelper(context: BaseActivity): DialogHelper {
        if (mHelper == null) {
            mHelper = DialogHelper(context)
        }
        return mHelper!!
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // A plugin registration failure is logged and swallowed, so the engine setup still
        // finishes.
        try {
            flutterEngine.plugins.add(IjkPlayerActivityAwarePlugin())
        } catch (e: Exception) {
            Logger.logErrorWithThrowable(TAG, "Error registering plugin player, PlayerPlugin", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cleared after replying so that the onResume that follows does not answer the same call a
        // second time.
        if (result != null) {
            result!!.success(null)
            result = null
        }
    }

    override fun openNativePage(pageName: String, call: MethodCall, result: MethodChannel.Result) {
        // Stored before navigating so the call can be answered when the user comes back.
        this.result = result
        PageRouter.openPage(this, pageName, call, 274)
    }

    override fun openMainPage(refresh: Boolean) {
        startActivity(Intent(this, MainActivity::class.java))
    }

        override fun openBindPage() {
            DeviceVersions.initialized = false
        startActivity(Intent(this, CameraTypeSelectActivity::class.java))
    }

    fun showLoading() {
        // Id 0 is the shared default, so each showLoading() needs its own dismissLoading().
        showLoading(0)
    }

    /**
     * Each call restarts the timer, so the 20 seconds count from the latest call; calling
     * showLoading(id, message) directly starts no timeout.
     */
    fun showLoading(loadingId: Int) {
        showLoading(loadingId, null)
        initHandler()
        // Hide every loading indicator after 20 seconds at the latest
        mHandler?.removeCallbacks(mDismissLoadingRunnable)
        mHandler?.postDelayed(mDismissLoadingRunnable, 20 * 1000L)
    }


    /**
     * Example: showLoading(1) then showLoading(2) gives the tag [1, 2]; dismissLoading(1) leaves
     * [2] and the overlay stays. Duplicate ids are kept.
     */
    fun showLoading(loadingId: Int, message: String?) {
        if (loadingView == null) {
            loadingView = initLoadingView()
        }
        // A null message leaves the text view as it was.
        if (message != null) {
            val textView = loadingView?.findViewById<TextView>(R.id.S10)
            textView?.apply {
                text = message
                visibility = View.VISIBLE
            }

        }
        val loadingIds = loadingView!!.tag as ArrayList<Int>
        loadingIds.add(loadingId)
        // Already attached: only the id is recorded, because adding a view that already has a
        // parent throws.
        if (loadingView?.parent != null) {
            return
        }
        // The overlay is added to the window's decor view so that it covers the whole window,
        // including the Flutter view.
        val viewGroup = window.decorView as ViewGroup?
        viewGroup!!.addView(loadingView)
    }

    fun dismissLoading() {
        dismissLoading(0)
    }

    fun dismissLoading(loadingId: Int) {
        // Does nothing while the overlay is detached.
        if (loadingView != null && loadingView!!.parent != null) {
            val loadingIds = loadingView!!.tag as ArrayList<Int>
            // Removes the first occurrence of the id value, not the element at that index.
            loadingIds.remove(Integer.valueOf(loadingId))
            if (loadingIds.isEmpty()) {
                (loadingView!!.parent as ViewGroup).removeView(loadingView)
            }
        }
    }

    /**
     * Also run by the timeout runnable.
     */
    fun dismissAllLoading() {
        if (loadingView != null && loadingView!!.parent != null) {
            val loadingIds = loadingView!!.tag as ArrayList<Int>
            loadingIds.clear()
            (loadingView!!.parent as ViewGroup).removeView(loadingView)
        }
    }

    @SuppressLint("InflateParams", "ClickableViewAccessibility")
    fun initLoadingView(): View {
        val view = layoutInflater.inflate(R.layout.Jv, null)
        // The tag keeps the ids of all loadings currently shown
        val loadingIds = ArrayList<Int>()
        // The listener consumes every touch, so views under the overlay get no input while it
        // shows.
        view.setOnTouchListener { _, _ -> true }
        view.tag = loadingIds
        return view
    }

    /**
     * A back press first closes the overlay, clearing all ids, and is consumed; only when no
     * overlay is attached does it go on to onScreenBackPressed.
     */
    override fun onBackPressed() {
        if (loadingView != null && loadingView!!.parent != null) {
            val loadingIds = loadingView!!.tag as ArrayList<Int>
            loadingIds.clear()
            (loadingView!!.parent as ViewGroup).removeView(loadingView)
            return
        }
        onScreenBackPressed()
    }

    /**
     * Lets callers run the default back handling without the overlay check.
     */
    fun onScreenBackPressed() {
        super.onBackPressed()
    }


}

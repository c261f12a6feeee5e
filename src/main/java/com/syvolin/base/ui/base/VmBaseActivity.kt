/*
 * Base activity for view-model screens: it wires a lifecycle-bound event subscription, a lazily
 * created main-thread handler and a shared loading overlay, and it logs lifecycle steps.
 * `initView(Bundle)` sets the scope provider, subscribes to `DeviceListEvent` and then calls the
 * subclass's `initView()`. The loading overlay is one view whose tag holds a list of loading ids
 * and works as a reference count. `showLoading` and `dismissLoading` add and remove ids. A handler
 * timeout and the back key clear the whole list.
 */
package com.syvolin.base.ui.base

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.permission.PermissionCallbackManager
import com.syvolin.jetpack_mvvm.base.activity.BaseVmActivity
import com.syvolin.jetpack_mvvm.viewmodel.BaseViewModel
import dialog.DialogHelper
import eventbus.RxBus
import app.log.Log
import app.messages.DeviceListEvent
import io.reactivex.disposables.Disposable

/**
 * 上层抽象Activity
 */
abstract class VmBaseActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {

    /** 获取当前Activity类名 */
    open val className: String
        get() = this::class.java.simpleName

    /**
     * Created on demand by `initHandler` and bound to the main looper, so every post from `doInUI`
     * or the loading timeout runs on the UI thread.
     */
    var mHandler: Handler? = null
    private var mDisconnectThread: Thread? = null

    /**
     * Reading this property creates the handler first if needed, so it is non-null after the first
     * read.
     */
    open val handler: Handler?
        get() {
            initHandler()
            return mHandler
        }

    /** 页面加载中的View */
    var loadingView: View? = null

    var pageDuration: Long = 0

    private var mHelper: DialogHelper? = null

    /**
     * Builds one `DialogHelper` for this activity on first access and reuses it on later reads.
     */
    open val helper: DialogHelper?
        get() {
            if (mHelper == null) {
                mHelper = DialogHelper(this)
            }
            return mHelper!!
        }

    /** 页面进入时间 */
    var enterTime: Long = 0L

    /**
     * Public flag that nothing in this class reads or writes.
     */
    var isActive: Boolean = false


    /** 统一的Rx请求生命周期 */
    var scopeProvider: ScopeProvider? = null

    /** 是否需要透明状态栏 */
    var mNeedTransparent = true

    private var quitToMainDisposable: Disposable? = null


    /**
     * `scopeProvider` must be set before `registerRx`, because that subscription is bound to it
     * and is disposed at `ON_DESTROY`.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isForegroundRunning = true
        scopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        registerRx()
        initView()
    }

    override fun createObserver() {
    }

    /** 由子类实现的视图初始化 */
    abstract fun initView()


    open fun registerRx() {
        // Any `DeviceListEvent` posted on the bus finishes every open activity of this type except
        // one whose `className` is exactly "MainActivity". Those screens close and the main screen
        // stays.
        quitToMainDisposable = RxBus.getInstance().toObservable(DeviceListEvent::class.java).`as`(AutoDispose.autoDisposable<DeviceListEvent>(scopeProvider)).subscribe {
            if ("MainActivity" == className) {
                Log.e("ignore main activity")
            } else {
                finish()
                Log.e("quit activity $className")
            }
        }
    }

    open fun unregisterRx() {
        // Disposes only if the subscription is still live. `onDestroy` calls this after the
        // lifecycle scope may already have disposed it.
        quitToMainDisposable?.run {
            if (!this.isDisposed) {
                this.dispose()
            }
        }
    }

    open fun initHandler() {
        if (mHandler == null) {
            mHandler = Handler(mainLooper)
        }
    }


    open fun doInUI(runnable: Runnable?) {
        doInUI(runnable, 0L)
    }

    open fun doInUI(runnable: Runnable?, delayMillis: Long) {
        initHandler()
        // The `!!` on `runnable` throws a NullPointerException for a null argument even though the
        // parameter type allows null.
        mHandler!!.postDelayed(runnable!!, delayMillis)
    }


    /**
     * 是否为透明状态栏
     */
    open fun isNeedTransparent(): Boolean {
        return mNeedTransparent
    }

    open fun setNeedTransparent(needTransparent: Boolean) {
        mNeedTransparent = needTransparent
    }

    /**
     * Timeout task that clears every loading id at once. Only one instance exists, so
     * `removeCallbacks` can cancel it.
     */
    private val mDismissLoadingRunnable = Runnable {
        dismissAllLoading()
    }

    open fun showLoading() {
        showLoading(0)
    }

    open fun showLoading(loadingId: Int) {
        showLoading(loadingId, null)
        initHandler()
        // Removing the pending timeout first restarts the 20-second window on each call, so only
        // the latest show is timed.
        mHandler!!.removeCallbacks(mDismissLoadingRunnable)
        mHandler!!.postDelayed(mDismissLoadingRunnable, 20000L)
    }

    open fun showLoadingWithTime(time: Int) {
        showLoading(0, null)
        initHandler()
        mHandler!!.removeCallbacks(mDismissLoadingRunnable)
        // `time` is in seconds. For example, 5 gives 5000 ms before the overlay is
        // force-dismissed.
        mHandler!!.postDelayed(mDismissLoadingRunnable, (time * 1000).toLong())
    }

    open fun showLoading(loadingId: Int, message: String?) {
        try {
            if (loadingView == null) {
                loadingView = initLoadingView()
            }
            val loadingView = loadingView!!
            // Without a message the text view keeps whatever text and visibility an earlier call
            // gave it.
            if (message != null) {
                val tvLoadingText = loadingView.findViewById<TextView>(R.id.g6)
                tvLoadingText.text = message
                tvLoadingText.visibility = View.VISIBLE
            }
            // The tag list counts outstanding loaders and may hold duplicates. Calling show(1)
            // twice records [1, 1], and it takes two dismiss(1) calls to remove the overlay.
            val idList = loadingView.tag as ArrayList<Int>
            idList.add(loadingId)
            // The id is recorded even when the overlay is already attached, so each extra show
            // needs its own dismiss.
            if (loadingView.parent != null) {
                return
            }
            val decorView = window.decorView as ViewGroup
            // The overlay is added on top of the whole window's decor view, so it covers the
            // toolbar as well as the content.
            decorView.addView(loadingView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun initLoadingView(): View {
        val loadingView = layoutInflater.inflate(R.layout.b2, null)
        // Consuming every touch blocks input to the views underneath while loading is shown.
        loadingView.setOnTouchListener { _, _ -> true }
        loadingView.tag = ArrayList<Int>()
        return loadingView
    }

    open fun dismissLoading() {
        dismissLoading(0)
    }

    open fun dismissLoading(loadingId: Int) {
        val loadingView = loadingView
        // Ids are ignored while the overlay is detached, so a dismiss before any show does
        // nothing.
        if (loadingView?.parent != null) {
            val idList = loadingView.tag as ArrayList<Int>
            // Removes the first matching id by value. With [1, 2], dismiss(1) leaves [2] and the
            // overlay stays, and dismiss(2) empties the list and removes it. An unknown id changes
            // nothing.
            idList.remove(loadingId)
            if (idList.isEmpty()) {
                (loadingView.parent as ViewGroup).removeView(loadingView)
            }
        }
    }

    open fun isLoading(): Boolean {
        return loadingView?.parent != null
    }

    /** 取消全部loading */
    open fun dismissAllLoading() {
        // Unlike `dismissLoading`, this ignores the ids and removes the overlay regardless of how
        // many loaders are outstanding.
        val loadingView = loadingView
        if (loadingView?.parent != null) {
            val idList = loadingView.tag as ArrayList<Int>
            idList.clear()
            (loadingView.parent as ViewGroup).removeView(loadingView)
        }
    }

    override fun onBackPressed() {
        val loadingView = loadingView
        // While loading is visible, the back key closes only the overlay and its ids, and the
        // activity stays open.
        if (loadingView?.parent != null) {
            val idList = loadingView.tag as ArrayList<Int>
            idList.clear()
            (loadingView.parent as ViewGroup).removeView(loadingView)
            return
        }
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("$className:onResume")
        isForegroundRunning = true
        // Pairs with `onPause`, which turns this timestamp into `pageDuration`.
        enterTime = System.currentTimeMillis()                   //记录页面时间
        val displayUtils = DisplayUtils
        displayUtils.setStatusBarBlack(this)
        // The light status bar style is applied only while `mNeedTransparent` is true. It is
        // re-applied on every resume, so a change through `setNeedTransparent` takes effect at the
        // next `onResume`.
        if (mNeedTransparent) {
            displayUtils.setLightStatusBar(this, true)
        }
    }

    override fun onPause() {
        super.onPause()
        Log.e("$className:onPause")
        // Milliseconds spent on screen since the last resume. For example, a resume at 10000 and a
        // pause at 13500 give 3500.
        pageDuration = System.currentTimeMillis() - enterTime   //记录进入当前页面的时间间隔
        // Injection runs on every pause. Each null-safe step skips it when the application
        // component or factory is absent.
        BaseApplication.getInstance().appComponent?.activityComponentFactory()?.create(this@VmBaseActivity)?.inject(this@VmBaseActivity)
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.e("$className:onDestroy")
        unregisterRx()
        // Cancels a pending loading timeout so it cannot run against a destroyed activity.
        mHandler?.removeCallbacks(mDismissLoadingRunnable)
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Log.e("$className:onSaveInstanceState")
        // Saving state is treated as leaving the foreground, as `onStop` also does.
        isForegroundRunning = false
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
            Log.e("$className:onRestoreInstanceState")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        Log.e("$className:onStop")
        isForegroundRunning = false
    }

    var notchHeight = 0
    /**
     * Subclasses set this to false before the window attaches to keep the toolbar from being
     * shifted below the cutout.
     */
    var shouldSupportNotch = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("$className:onActivityResult")
    }

    override fun onAttachedToWindow() {
        try {
            // Display cutout insets exist only from API 28, and `rootWindowInsets` is read only
            // once the view is attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val displayCutout = window.decorView.rootWindowInsets.displayCutout
                displayCutout?.let {
                    // Only the first cutout rectangle's height is used. An empty list throws, and
                    // the surrounding catch absorbs it, leaving `notchHeight` at its previous
                    // value.
                    notchHeight = it.boundingRects[0].height()
                    if (notchHeight > 0 && shouldSupportNotch) {
                        var toolBar: Toolbar? = null //自带toolBar
                        toolBar = findViewById<Toolbar>(R.id.W0)
                        if (toolBar != null) {
                            // Only toolbars inside a RelativeLayout get the top margin. Other
                            // layout params are left untouched.
                            if (toolBar.layoutParams is RelativeLayout.LayoutParams) {
                                val relativeParams = toolBar.layoutParams as RelativeLayout.LayoutParams
                                relativeParams.setMargins(0, notchHeight, 0, 0)
                                toolBar.layoutParams = relativeParams
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 原生申请权限等操作回调回来
        PermissionCallbackManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    open fun isAppOnForeground(): Boolean { // Returns a list of application processes that are running on the device
        // Matches this app's process by name in the running process list, and returns true only at
        // `IMPORTANCE_FOREGROUND`. A null list gives false.
        val activityManager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = applicationContext.packageName
        val appProcesses = activityManager.runningAppProcesses
        if (appProcesses == null) {
            return false
        }
        for (appProcess in appProcesses) { // The name of the process that this object is associated with.
            if (appProcess.processName == packageName && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    open fun toActivity(clazz: Class<out Activity?>?) {
        try {
            startActivity(Intent(this, clazz))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // Any non-default system font scale is reset. For example, a scale of 1.3 triggers
        // `setToDefaults`, so text is laid out at 1.0 whatever the user's font size setting.
        if (res.configuration.fontScale != 1.0f) { // 非默认值
            val configuration = Configuration()
            configuration.setToDefaults() // 设置默认值
            res.updateConfiguration(configuration, res.displayMetrics)
        }
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.fontScale != 1.0f) {
            // Reading `resources` runs the override above, which reapplies the default font scale
            // after a configuration change.
            resources
        }
    }

    /**
     * The return type is inferred from the caller, so a wrong type fails only where the result is
     * used as that type.
     */
    open fun <V : View?> findView(id: Int): V {
        return findViewById(id)
    }


}

/*
 * Gives dialog fragments a shared window setup and show helpers. A subclass supplies a layout id
 * and may override gravity, size and animation, which onStart applies to the dialog window each
 * time the fragment starts. The host is kept only when it is a BaseActivity, and the loading and
 * UI-thread helpers forward to it. Delayed work goes through a lazily created main-looper Handler
 * instead.
 */
package com.syvolin.base.ui

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.syvolin.base.BaseApplication
import com.syvolin.base.R
import com.syvolin.base.util.DisplayUtils
import com.syvolin.log.AntsLog
import logging.LogDelegate

abstract class BaseDialogFragment : DialogFragment() {
    abstract fun inflaterView(): Int
    /**
     * Stays null when the host is not a BaseActivity, which turns showLoading, dismissLoading and
     * doInUI(runnable) into no-ops.
     */
    var mActivity: BaseActivity? = null
    open fun layoutAnimation(): Int = 0
    open fun layoutGravity(): Int = Gravity.BOTTOM
    open fun getWidth(): Int = DisplayUtils.getScreenWidth(BaseApplication.getInstance())
    open fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private var mHelper: DialogHelper? = null

    var scopeProvider =
        AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)

    private var mHandler: Handler? = null

    /**
     * Built once from mActivity as it stands at the first call and then reused, so calling this
     * before onAttach keeps a helper made with null.
     */
    open fun getHelper(): DialogHelper? {
        if (mHelper == null) {
            mHelper = DialogHelper(mActivity)
        }
        return mHelper
    }

    open fun getHandler(): Handler? {
        if (mHandler == null) {
            mHandler = Handler(Looper.getMainLooper())
        }
        return mHandler
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        LogDelegate.debug("${javaClass.simpleName}:onAttach")
        if (activity is BaseActivity) {
            mActivity = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The two-argument inflate attaches the view to container whenever container is non-null.
        return inflater.inflate(inflaterView(), container)
    }

    override fun onStart() {
        super.onStart()
        var mWindow: Window? = null
        var mParams: WindowManager.LayoutParams? = null
        dialog?.run {
            setCanceledOnTouchOutside(false)
            mWindow = window
            mWindow?.run {
                setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        BaseApplication.getInstance(),
                        R.color.dialog_background
                    )
                )
                // Padding is cleared so the content fills the width from getWidth, which by
                // default is the full screen width.
                decorView?.setPadding(0, 0, 0, 0)
                mParams = attributes
                mParams?.gravity = layoutGravity()
                mParams?.width = getWidth()
                mParams?.height = getHeight()
                // An animation id of 0 means none was given, so the window keeps its current
                // animations.
                if (layoutAnimation() != 0)
                    mParams?.windowAnimations = layoutAnimation()
                attributes = mParams
            }
        }
    }

    open fun show(activity: FragmentActivity?) {
        if (null == activity || activity.isFinishing) {
            return
        }
        AntsLog.d("BaseDialogFragment", "-------------------- show : " + javaClass.simpleName)
        try {
            show(activity.supportFragmentManager.beginTransaction(), null)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    open fun showWithTag(activity: FragmentActivity?) {
        if (null == activity || activity.isFinishing) {
            return
        }
        AntsLog.d("BaseDialogFragment", "--------------------showWithTag : " + javaClass.simpleName)
        try {
            // Tags the dialog with the subclass's simple name, so it can later be found by
            // findFragmentByTag with that name.
            show(activity.supportFragmentManager.beginTransaction(), javaClass.simpleName)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    open fun dismissLoading() {
        mActivity?.dismissLoading()
    }

    open fun dismissAllLoading() {
        mActivity?.dismissAllLoading()
    }

    open fun showLoading() {
        mActivity?.showLoading()
    }

    open fun showLoading(code: Int) {
        mActivity?.showLoading(code)
    }

    open fun dismissLoading(code: Int) {
        mActivity?.dismissLoading(code)
    }

    open fun doInUI(runnable: Runnable?) {
        mActivity?.runOnUiThread(runnable)
    }

    /**
     * Unlike the overload without a delay, this one uses the fragment's own main-looper Handler,
     * so it runs even when mActivity is null. A null runnable is ignored.
     */
    open fun doInUI(runnable: Runnable?, delay: Long) {
        if (runnable != null) {
            getHandler()?.postDelayed(runnable, delay)
        }
    }

    open fun runOnUiThread(runnable: Runnable?) {
        mActivity?.runOnUiThread(runnable)
    }

}

/*
 * Floating badge with a single shared instance, added over an activity's content view at the
 * bottom end, counting down to an epoch-millisecond deadline in time. Callers set the deadline
 * with setTime, then showIcon or hideIcon, which post to the main looper so they can be called
 * from any thread. When the view attaches, a 1 s ticker updates the label and hides the view at
 * the deadline. Three seconds after attaching, runnable hides the icon and slides the badge toward
 * the edge with animator. Detaching cancels the animation, the pending runnable and the ticker.
 */
package com.syvolin.cloud.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.DensityUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import app.log.Logger
import java.util.concurrent.TimeUnit

class RemindIcon :
    RelativeLayout(BaseApplication.instance()) {
    /**
     * Runs the badge's right margin from 20 dp down to -5 dp, so it ends partly past the right
     * edge.
     */
    val animator : ValueAnimator
    private val ivIcon : View
    private val tvTime : TextView
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Absolute deadline in epoch milliseconds. 0 means unset, and showOnActivity then skips adding
     * the badge.
     */
    private var time = 0L
    private var counterDisposable: Disposable? = null

    init {
        var view = View.inflate(BaseApplication.instance(),R.layout.v3,this)
        ivIcon = view.findViewById(R.id.ib)
        tvTime = view.findViewById(R.id.Eq)
        setOnClickListener {
            CloudManager.getInstance().openCloudWebview("a207")
        }
        animator = ValueAnimator.ofInt(DensityUtils.dpToPxInt(20f,
            BaseApplication.instance()),
            DensityUtils.dpToPxInt(-5f, BaseApplication.instance()))
    }

    /**
     * Clears the -10 dp top margin that showOnActivity gave tvTime, because the icon it overlapped
     * is now gone.
     */
    private val runnable = Runnable {
        ivIcon.visibility = View.GONE
        val time = tvTime.layoutParams as LayoutParams
        time.topMargin = 0
        tvTime.requestLayout()
        animator.duration = 500
        animator.addUpdateListener {
            val w = it.animatedValue as Int
            // The cast holds because showOnActivity adds the badge with FrameLayout.LayoutParams.
            val params = instance.layoutParams as FrameLayout.LayoutParams
            params.rightMargin = w
            Logger.log(TAG, "update right margin ${w}")
            instance.layoutParams = params
            instance.requestLayout()
        }
        animator.start()
    }

    /**
     * Example: 125 s gives "02:05". Minutes are not capped, so 3600 s gives "60:00".
     */
    private fun formatSecondsToMMSS(seconds: Long): String {
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d", minutes, remainingSeconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ivIcon.visibility = View.VISIBLE
        handler.postDelayed(runnable,3000)
        // Disposing the old ticker first keeps a re-attach from running two tickers on tvTime.
        counterDisposable?.dispose()
        if (time>0) {
            // The first tick fires immediately. Each tick recomputes from the deadline rather than
            // decrementing, so late ticks cause no drift. Example: 65 400 ms left gives 65 s,
            // shown as "01:05".
            counterDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val millisUntilFinished = time - System.currentTimeMillis();
                    if (millisUntilFinished>0) {
                        val seconds = millisUntilFinished / 1000
                        tvTime.text = formatSecondsToMMSS(seconds)
                        Logger.log(TAG, "left time $millisUntilFinished")
                    } else {
                        Logger.log(TAG, "time out gone")
                        counterDisposable?.dispose()
                        // The deadline has passed, so the whole badge is hidden, not just the
                        // label.
                        visibility = GONE
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
        handler.removeCallbacks(runnable)
        counterDisposable?.dispose()
    }

    companion object {
        val TAG = "RemindIcon"
        /**
         * One lazily built view on the application context, so the same badge moves between
         * activities.
         */
        val instance by lazy { RemindIcon() }
        fun showIcon(activity: Activity?) {
            instance.handler.post {
                showOnActivity(activity)
            }
        }

        private fun showOnActivity(activity: Activity?) {
            try {
                // A view can have only one parent, and addView throws otherwise, so the badge is
                // detached from any previous screen first.
                if  (instance.parent!=null) {
                    (instance.parent as ViewGroup).removeView(instance)
                }
                // Skipped when no deadline is set, the deadline has passed, or isInService2 is
                // true. The badge has already been removed above in all these cases.
                if (instance.time == 0L || (instance.time - System.currentTimeMillis() < 0 || CloudManager.getInstance().isInService2())) {
                    Logger.log(TAG, "ignore add remind icon")
                } else {
                    instance.visibility = View.VISIBLE
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.END or Gravity.BOTTOM
                    params.bottomMargin = DensityUtils.dpToPxInt(200f, BaseApplication.instance())
                    params.rightMargin = DensityUtils.dpToPxInt(20f, BaseApplication.instance())
                    val parent = activity?.findViewById<ViewGroup>(android.R.id.content)
                    parent?.addView(instance, params)
                    val timeParam = instance.tvTime.layoutParams
                    (timeParam as LayoutParams).topMargin = DensityUtils.dpToPxInt(-10f, BaseApplication.instance())
                    val itemViewParam = instance.layoutParams as FrameLayout.LayoutParams
                    itemViewParam.height = LayoutParams.WRAP_CONTENT
                    itemViewParam.width = LayoutParams.WRAP_CONTENT
                    instance.requestLayout()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        fun hideIcon(activity: Activity?) {
            instance.handler.post {
                removeFromActivity(activity)
            }
        }
        private fun removeFromActivity(activity: Activity?) {
            val parent = activity?.findViewById<ViewGroup>(android.R.id.content)
            // Has no effect if activity is null or the badge sits under another activity's
            // content.
            parent?.removeView(instance)
        }
        fun setTime(time:Long) {
            // Only stores the deadline. It takes effect on the next showIcon or attach.
            instance.time = time
            Logger.log(TAG, "set time $time")
        }

    }





}

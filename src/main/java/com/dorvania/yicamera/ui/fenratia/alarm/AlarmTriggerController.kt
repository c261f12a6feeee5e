/*
 * Shows an alarm entry point over the foreground activity while monitoring is on and an alarm
 * video URL is present. Lifecycle callbacks drive it: on resume it subscribes to RxBus monitoring
 * and device-name events for that activity and may add a floating alarm button, and on pause it
 * drops the subscriptions and the cached dialog. Monitoring events re-check whether the button
 * should show. Device-name events first refresh a visible list or security fragment in
 * MainActivity and otherwise open a dialog naming the device. Tapping the button starts
 * AlarmSetOffActivity with a shared-element transition.
 */
package com.dorvania.yicamera.ui.fenratia.alarm

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.messages.DeviceNameHolder

import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.activity.MultiPlayerActivity
import com.dorvania.yicamera.fragment.DeviceListFragment
import com.dorvania.yicamera.ui.fenratia.MonitoringEvent
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecurityFragment
import com.dorvania.yicamera.ui.fenratia.SecuritySetupActivity
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestActivity
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestModeActivity
import com.dorvania.yicamera.view.AlarmFab
import com.syvolin.base.util.ViewUtils2
import com.syvolin.yiplayer.ui.MutiPlayerActivity2
import com.syvolin.yiplayer.ui.PlayerActivity

import eventbus.RxBus

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import fenratia.FenraTiaSetup

import unnamed.AlarmTriggerDialogFragment

/**
 * 显示报警的入口，及对应的页面业务
 * */
internal class AlarmTriggerController : Application.ActivityLifecycleCallbacks {
    /**
     * Set in onActivityResumed and disposed in onActivityPaused, so MonitoringEvent updates only
     * act on the activity that is currently resumed.
     */
    var securitySubscription: Disposable? = null
    var deviceNameSubscription: Disposable? = null
    /**
     * Cached dialog that is reused across device-name events while one activity stays resumed. It
     * is cleared on pause, so the next resumed activity builds its own instance.
     */
    var alarmTriggerDialog: AlarmTriggerDialogFragment? = null

    override fun onActivityPaused(activity: Activity) {
        securitySubscription?.dispose()
        deviceNameSubscription?.dispose()
        alarmTriggerDialog = null
    }

    override fun onActivityResumed(activity: Activity) {
        // Both subscriptions capture this activity and observe on the main thread because their
        // handlers touch views and the fragment manager.
        securitySubscription = RxBus.getInstance().toObservable(MonitoringEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleSecurityUpdate(activity, it)
            }
        deviceNameSubscription = RxBus.getInstance().toObservable(DeviceNameHolder::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleDeviceNameUpdate(activity, it)
            }
        // Handles an alarm that is already pending when the activity comes to the front, before
        // any new event arrives.
        if (isAlarmTriggerAllowed(activity)) {
            showAlarmFab(activity)
        }
    }

    /**
     * The event payload is not read. Each event just re-runs the allow check against the current
     * MonitoringManager state.
     */
    private fun handleSecurityUpdate(activity: Activity, event: MonitoringEvent) {
        if (isAlarmTriggerAllowed(activity)) {
            showAlarmFab(activity)
        }
    }

    /**
     * A true result from refreshFragmentsForAlarm means no visible fragment took the update, so
     * the dialog is shown instead.
     */
    private fun handleDeviceNameUpdate(activity: Activity, holder: DeviceNameHolder) {
        if (refreshFragmentsForAlarm(activity)) {
            showAlarmTrigger(activity, holder.deviceName)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    private fun launchAlarmSetOffWithTransition(
        activity: Activity,
        alarmFabContainer: View,
        alarmFab: AlarmFab,
        v: View?
    ) {
        //转场动画
        val activityOptions =
            ActivityOptions.makeSceneTransitionAnimation(activity, alarmFabContainer, "fab")
        // The shared element name "fab" passed above must match the transitionName set on
        // alarmFabContainer in showAlarmFab, or the views are not paired for the animation.
        activity.startActivity(
            Intent(activity, AlarmSetOffActivity::class.java),
            activityOptions.toBundle()
        )
        ViewUtils2.hide(alarmFab)
    }

    fun isAlarmTriggerAllowed(activity: Activity): Boolean {
        // Requires monitoring to be enabled and a non-blank equVideoUrls. For example, "  " trims
        // to length 0 and yields false. Only after that does the activity type matter.
        if (MonitoringManager.getInstance().isMonitorEnabled()
            && MonitoringManager.getInstance().alarmLiveData.value?.equVideoUrls != null
            && MonitoringManager.getInstance().alarmLiveData.value?.equVideoUrls?.trim()?.length!! > 0
        ) {
            // AlarmTriggeredActivity is allowed here for the button, although
            // refreshFragmentsForAlarm excludes it from the dialog.
            return activity is MainActivity
                    || activity is PlayerActivity
                    || activity is MultiPlayerActivity
                    || activity is MutiPlayerActivity2
                    || activity is AlarmTriggeredActivity
        } else {
            return false
        }
    }

    fun refreshFragmentsForAlarm(activity: Activity): Boolean {
        // Uses the same precondition as isAlarmTriggerAllowed. When it fails, nothing is refreshed
        // and false is returned.
        if (MonitoringManager.getInstance().isMonitorEnabled() && MonitoringManager.getInstance().alarmLiveData.value?.equVideoUrls != null && MonitoringManager.getInstance().alarmLiveData.value?.equVideoUrls?.trim()?.length!! > 0) {
            if (activity is MainActivity) {
                // The first visible DeviceListFragment or SecurityFragment in list order is
                // refreshed and ends the loop with false, so MainActivity shows the dialog only
                // when neither is visible.
                for (fragment in activity.supportFragmentManager.fragments) {
                    if (fragment is DeviceListFragment && !fragment.isHidden) {
                        fragment.requestData()
                        return false
                    }
                    if (fragment is SecurityFragment && !fragment.isHidden) {
                        fragment.checkActivePlan(false)
                        return false
                    }
                }
                return true
            } else if (!(activity is SystemTestModeActivity ||
                activity is SystemTestActivity ||
                activity is AlarmTriggeredActivity ||
                activity is SecuritySetupActivity)
            ) {

                // Any activity outside the four setup, test and triggered screens gets the dialog.
                return true
            }
        }
        return false
    }

    fun showAlarmFab(activity: Activity) {
        // A null result leads to a new overlay being inflated and added. A found view is only
        // shown or hidden, so repeated calls do not stack overlays.
        val window = activity.window.findViewById<ConstraintLayout>(R.id.Kj0)
        if (window == null) {
            // 报警不可用时就不显示了
            if (!MonitoringManager.getInstance().isAlarmVideoAvailable())
                return
            // Inflated without a parent, so the MATCH_PARENT params given to addContentView below
            // set its size.
            val inflate = LayoutInflater.from(activity).inflate(R.layout.Uo, null)
            val alarmFab = inflate.findViewById<AlarmFab>(R.id.gp)
            val alarmFabContainer =
                alarmFab.findViewById<LinearLayout>(R.id.tS)
            // Named to match the shared-element name used in launchAlarmSetOffWithTransition.
            alarmFabContainer.transitionName = "fab"
            alarmFab.startAnim()

            alarmFab.setOnClickListener { v ->
                launchAlarmSetOffWithTransition(
                    activity,
                    alarmFabContainer,
                    alarmFab,
                    v
                )
            }

            activity.window.addContentView(
                inflate,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            // When alarm video becomes unavailable, the whole existing overlay is hidden rather
            // than removed.
            if (!MonitoringManager.getInstance().isAlarmVideoAvailable())
                ViewUtils2.hide(window)
            else {
                ViewUtils2.show(window)
                val alarmFab = window.findViewById<AlarmFab>(R.id.gp)
                // Shown explicitly because launchAlarmSetOffWithTransition hides the button after
                // a tap.
                alarmFab?.let { ViewUtils2.show(alarmFab) }
            }
        }
    }

    fun showAlarmTrigger(activity: Activity, deviceName: String) {
        if (activity is FragmentActivity) {
            val supportFragmentManager = activity.supportFragmentManager
            // With no fragments there can be no visible dialog, so it is shown directly. Otherwise
            // it is skipped while an AlarmTriggerDialogFragment is visible.
            if (supportFragmentManager.fragments.isNotEmpty()) {
                if (supportFragmentManager.fragments.none { it is AlarmTriggerDialogFragment && it.isVisible }) {
                    showAlarmTriggerDialog(deviceName, activity)
                }
            } else {
                showAlarmTriggerDialog(deviceName, activity)
            }
        }
    }

    private fun showAlarmTriggerDialog(deviceName: String, activity: FragmentActivity) {
        // Built once per resume. Later calls reuse the instance and only refresh its name and note
        // below.
        if (alarmTriggerDialog == null) {
            alarmTriggerDialog = AlarmTriggerDialogFragment.newInstance(
                deviceName,
                if (MonitoringManager.getInstance().isStandardAlert()) {
                    activity.getString(R.string.ph0)
                } else {
                    activity.getString(R.string.qh0)
                }
            )
        }
        //移除已有的dialog
        try {
            val transaction = activity.supportFragmentManager.beginTransaction()
            // Removing the cached instance first lets the same fragment be shown again.
            // commitAllowingStateLoss lets this run after state has been saved, and failures are
            // only printed.
            transaction.remove(alarmTriggerDialog!!).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            alarmTriggerDialog?.let {
                it.setName(deviceName)
                // The note is recomputed each time because isStandardAlert may differ from when
                // the dialog was first built.
                it.setNote(if (MonitoringManager.getInstance().isStandardAlert()) {
                    activity.getString(R.string.ph0)
                } else {
                    activity.getString(R.string.qh0)
                })
                // 显示新的dialog
                it.show(activity.supportFragmentManager, "AlarmTrigger")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

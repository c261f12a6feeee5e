/*
 * Collects the arm and disarm entry points that activities and fragments call, all as companion
 * functions with no instance state. Arming first keeps only cameras whose setupFenraTiaCamera() is
 * true and counts the offline ones; if any are offline, a confirm dialog must be accepted before
 * ArmDisarmDialogFragment opens. Disarming first reads the monitor config: when enabled and
 * available, biometrics are used, then a passcode activity (request code 10014), and otherwise the
 * dialog opens directly. The activity and fragment paths mirror each other. In the fragment path,
 * the dialog callback also drives the AlarmSliderView, the monitoring LiveData and retry handling
 * in the calling fragment.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.dialog.BaseStyleDialog
import com.dorvania.yicamera.fragment.DeviceListFragment
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import com.dorvania.yicamera.ui.fenratia.SecurityFragment
import com.dorvania.yicamera.ui.fenratia.alarm.AlarmSetOffActivity
import com.dorvania.yicamera.ui.fenratia.setup.systemtest.SystemTestArmDisarmFragment
import com.dorvania.yicamera.util.BiometricHelper
import com.dorvania.yicamera.view.AlarmSliderView
import com.syvolin.base.util.StringFormatUtils
import kotlin.jvm.JvmStatic
import fenratia.FenraTiaSetup

class ArmDisarmHelper {
    
    companion object {
        /**
         * Shared, mutable default in seconds-style units assigned to ARM_TIME. Every entry point
         * without an explicit delay reads it at call time, so changing it affects all later calls.
         */
        var armDelayTime: Int = 30
        
        /**
         * Show dialog when no pro monitoring camera is set up
         */
        fun showDeviceNumberDialog(fragment: Fragment) {
            // Both listener callbacks are empty, so this dialog only informs the user and never
            // starts arming.
            val dialog = BaseStyleDialog()
            val context = fragment.context
            
            dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
                override fun onViewReady() {
                    // The context is captured when the dialog is built but dereferenced with !!
                    // here, so a fragment detached before the view is ready throws; after the !!
                    // the smart cast covers the following lines.
                    dialog.setTitle(context!!.getString(R.string.rk2))
                    dialog.setText(context.getString(R.string.qk2))
                    dialog.setConfirmText(context.getString(R.string.Eu1))
                    dialog.setConfirmBackgroundResource(R.drawable.Up0)
                    // With the cancel button hidden, the single confirm button is the only way out
                    // that the layout offers.
                    dialog.setCancelVisible(View.GONE)
                }
                
                override fun cancel() {}
                override fun confirm() {}
            })
            
            dialog.show(fragment.childFragmentManager, "armDisarmCheckDeviceNumberDialog")
        }
        
        /**
         * Handle device online check for AppCompatActivity
         */
        fun armActivityWithOnlineCheck(
            activity: AppCompatActivity,
            cameraList: List<DeviceInfo>,
            delayArmTime: Int
        ) {
            // Unlike the fragment variant, there is no fallback to DevicesManager and no empty
            // check. An empty or fully filtered list leaves offlineCount at 0 and goes straight to
            // the arm dialog.
            val cameras = cameraList.filter { 
                it.setupFenraTiaCamera() 
            }
            
            // The listener below captures this counter; it is final by the time the dialog shows,
            // so the title reflects the count taken here.
            var offlineCount = 0
            cameras.forEach { camera ->
                if (!camera.online()) {
                    offlineCount++
                }
            }
            
            if (offlineCount == 0) {
                // armType 1 is the arming direction used throughout this code (the fragment
                // callback maps 1 to ALARM_ARMED), and retry false marks a first attempt.
                showArmDialog(activity, 1, false, delayArmTime)
            } else {
                val dialog = BaseStyleDialog()
                
                dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
                    override fun onViewReady() {
                        // The count picks the string and is also formatted into it: for 3 offline
                        // cameras Jg2 is used with 3, and for exactly 1 Kg2 is used with 1.
                        val title = if (offlineCount > 1) {
                            StringFormatUtils.format3(activity.getString(R.string.Jg2), offlineCount)
                        } else {
                            StringFormatUtils.format3(activity.getString(R.string.Kg2), offlineCount)
                        }
                        dialog.setTitle(title)
                        dialog.setText(activity.getString(R.string.Ig2))
                        dialog.setConfirmText(activity.getString(R.string.Gg2))
                        dialog.setCancelText(activity.getString(R.string.mu1))
                    }
                    
                    override fun cancel() {
                        // Do nothing
                    }
                    
                    // Confirming arms anyway, despite the offline cameras; cancelling drops the
                    // request without touching any state.
                    override fun confirm() {
                        showArmDialog(activity, 1, false, delayArmTime)
                    }
                })
                
                // This tag is the same one the fragment variant uses, but each is shown on a
                // different FragmentManager.
                dialog.show(activity.supportFragmentManager, "armDisarmCheckOnlineDialog")
            }
        }
        
        /**
         * Handle device online check for Fragment
         */
        fun armFragmentWithOnlineCheck(
            fragment: Fragment,
            armDisarmSliderView: AlarmSliderView,
            cameraList: List<DeviceInfo>,
            delayArmTime: Int
        ) {
            // An empty cameraList means "use every known device". Either source is filtered by the
            // same setupFenraTiaCamera() rule and copied into a new list.
            val cameras: List<DeviceInfo> = if (cameraList.isEmpty()) {
                val devices = DevicesManager.getInstance().deviceList.filter { 
                    it.setupFenraTiaCamera() 
                }
                devices.toMutableList()
            } else {
                cameraList.filter { it.setupFenraTiaCamera() }.toMutableList()
            }
            
            // With no set-up cameras, the informational dialog replaces arming and the slider is
            // left in its current state.
            if (cameras.isEmpty()) {
                showDeviceNumberDialog(fragment)
                return
            }
            
            var offlineCount = 0
            cameras.filter { it.setupFenraTiaCamera() }.forEach { camera ->
                if (!camera.online()) {
                    offlineCount++
                }
            }
            
            if (offlineCount == 0) {
                showFragmentArmDialog(fragment, armDisarmSliderView, 1, false, delayArmTime)
            } else {
                val dialog = BaseStyleDialog()
                val context = fragment.context
                
                dialog.setConfirmListener(object : BaseStyleDialog.StyleDialogListener {
                    override fun onViewReady() {
                        val title = if (offlineCount > 1) {
                            // The same !! rule as above applies: a null context at view-ready time
                            // throws before the title is built.
                            StringFormatUtils.format3(context!!.getString(R.string.Jg2), offlineCount)
                        } else {
                            StringFormatUtils.format3(context!!.getString(R.string.Kg2), offlineCount)
                        }
                        dialog.setTitle(title)
                        dialog.setText(context.getString(R.string.Ig2))
                        dialog.setConfirmText(context.getString(R.string.Gg2))
                        dialog.setCancelText(context.getString(R.string.mu1))
                    }
                    
                    // Only the system-test fragment closes itself on cancel; every other caller
                    // stays open with the arm request dropped.
                    override fun cancel() {
                        // Handle SystemTestArmDisarmFragment specific logic
                        if (fragment is SystemTestArmDisarmFragment) {
                            fragment.dismiss()
                        }
                    }
                    
                    override fun confirm() {
                        // Confirming continues into the same dialog path used when every camera is
                        // online.
                        showFragmentArmDialog(fragment, armDisarmSliderView, 1, false, delayArmTime)
                    }
                })
                
                dialog.show(fragment.childFragmentManager, "armDisarmCheckOnlineDialog")
            }
        }
        
        @JvmStatic
        fun armActivityWithDefaultDelay(
            activity: AppCompatActivity,
            armType: Int,
            retry: Boolean
        ) {
            // The delay comes from armDelayTime at call time rather than from a parameter.
            showArmDialog(activity, armType, retry, armDelayTime)
        }
        
        /**
         * Show arm/disarm dialog for AppCompatActivity
         */
        @JvmStatic
        fun showArmDialog(
            activity: AppCompatActivity,
            armType: Int,
            retry: Boolean,
            delayArmTime: Int
        ) {
            // A fresh dialog is built per call, and ARM_TIME is assigned before show so the
            // countdown length is in place when the dialog starts.
            val delayDialog = ArmDisarmDialogFragment()
            delayDialog.ARM_TIME = delayArmTime
            delayDialog.setArmStateListener(object : ArmDisarmDialogFragment.ArmStateCallback {
                override fun updateArmDialog(
                    type: Int,
                    failedCount: Int,
                    isClose: Boolean,
                    isRevert: Boolean
                ) {
                    // userArmState is changed in place on the current value without reposting
                    // armStateLiveData, so observers are not told of this change by this line.
                    val armState = MonitoringManager.getInstance().armStateLiveData.value
                    armState?.userArmState = type
                    
                    val alarmTrigger = MonitoringManager.getInstance().alarmLiveData.value
                    // The alarm state is reset to -1 and the value is set again so alarm observers
                    // are notified; setValue must run on the main thread. A null current value is
                    // reposted as null.
                    alarmTrigger?.alarmState = -1
                    MonitoringManager.getInstance().alarmLiveData.value = alarmTrigger
                    
                    // Once the arm state is applied, the alarm screen is closed, whatever type
                    // came back.
                    if (activity is AlarmSetOffActivity) {
                        activity.finish()
                    }
                }
                
                override fun onCancel() {
                    // Do nothing
                }
            })
            
            val bundle = Bundle()
            // The dialog reads its direction from "extra" (1 arm, 0 disarm in this file) and from
            // the "retry" flag.
            bundle.putInt("extra", armType)
            bundle.putBoolean("retry", retry)
            delayDialog.arguments = bundle
            
            // Cancel behaviour is set only after show, and any exception from show or these
            // setters is printed and swallowed, so the caller gets no signal that no dialog
            // appeared.
            try {
                delayDialog.show(activity.supportFragmentManager)
                // Touching outside never dismisses the dialog, while the back key does.
                delayDialog.setCanceledOnTouchOutside(false)
                delayDialog.setCanceledOnKeyBack(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        /**
         * Show arm dialog for Fragment with default delay
         */
        @JvmStatic
        fun armFragmentWithDefaultDelay(
            fragment: Fragment,
            armDisarmSliderView: AlarmSliderView,
            armType: Int,
            retry: Boolean
        ) {
            showFragmentArmDialog(fragment, armDisarmSliderView, armType, retry, armDelayTime)
        }
        
        /**
         * Show arm/disarm dialog for Fragment
         */
        @JvmStatic
        fun showFragmentArmDialog(
            fragment: Fragment,
            armDisarmSliderView: AlarmSliderView,
            armType: Int,
            retry: Boolean,
            delayArmTime: Int
        ) {
            val delayDialog = ArmDisarmDialogFragment()
            delayDialog.ARM_TIME = delayArmTime
            delayDialog.setArmStateListener(object : ArmDisarmDialogFragment.ArmStateCallback {
                override fun updateArmDialog(
                    type: Int,
                    failedCount: Int,
                    isClose: Boolean,
                    isFromRevert: Boolean
                ) {
                    // When isClose is false, only the slider is updated: type 0 shows disarmed, 1
                    // shows armed, and other types leave it unchanged.
                    if (!isClose) {
                        when (type) {
                            0 -> {
                                armDisarmSliderView.setAlarmStatus(
                                    fragment.activity,
                                    AlarmSliderView.AlarmState.ALARM_DISARMED
                                )
                            }
                            1 -> {
                                armDisarmSliderView.setAlarmStatus(
                                    fragment.activity,
                                    AlarmSliderView.AlarmState.ALARM_ARMED
                                )
                            }
                        }
                    } else {
                        // On close, the (type, failedCount) pair is published for observers, for
                        // example Pair(1, 2) after an arm attempt that reported 2 failures.
                        MonitoringManager.getInstance().armedCountsLiveData.value = 
                            Pair(type, failedCount)
                        
                        // Only these three fragment types react directly. For any other caller,
                        // the LiveData above is the only effect of the close branch.
                        when (fragment) {
                            is DeviceListFragment -> {
                                fragment.setRetryWithAlarmType(type, failedCount)
                            }
                            is SecurityFragment -> {
                                fragment.setRetryWithAlarmType(type, failedCount)
                            }
                            is SystemTestArmDisarmFragment -> {
                                // The system-test screen receives isFromRevert instead of
                                // failedCount.
                                fragment.setTextWithAlarmStatus(type, isFromRevert)
                            }
                        }
                    }
                    
                    // This line runs after both branches, so every callback refreshes the latest
                    // alarm trigger.
                    MonitoringManager.getInstance().getLatestAlarmTrigger()
                }
                
                override fun onCancel() {
                    // Do nothing
                }
            })
            
            val bundle = Bundle()
            bundle.putInt("extra", armType)
            bundle.putBoolean("retry", retry)
            delayDialog.arguments = bundle
            
            try {
                delayDialog.show(fragment.childFragmentManager)
                delayDialog.setCanceledOnTouchOutside(false)
                delayDialog.setCanceledOnKeyBack(true)
                // The system-test flow hides the dialog's cancel control, so that flow cannot be
                // abandoned from this dialog.
                if (fragment is SystemTestArmDisarmFragment) {
                    delayDialog.setArmDisarmCancelVisible(View.GONE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        
        /**
         * Handle arm type with biometric/passcode authentication for Activity
         */
        @JvmStatic
        fun handleArmType(
            activity: AppCompatActivity,
            type: Int,
            cameraList: List<DeviceInfo>,
            delayArmTime: Int
        ) {
            // Type 1 arms through the online check, type 0 disarms through authentication, and any
            // other value does nothing.
            when (type) {
                1 -> {
                    armActivityWithOnlineCheck(activity, cameraList, delayArmTime)
                }
                0 -> {
                    // The == true comparison treats a null config, null data or a null flag as
                    // disabled.
                    val disarmBiometricsEnable = FenraTiaSetup.monitorConfig
                        ?.data
                        ?.disarmBiometricsEnable == true
                    
                    if (disarmBiometricsEnable) {
                        // If biometrics are enabled but unavailable on the device, the code falls
                        // through to the pincode check below.
                        if (BiometricHelper.isBiometricAvailable(activity)) {
                            BiometricHelper.authenticateActivity(activity, object : BiometricPrompt.AuthenticationCallback() {
                                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                    // Lockout and the negative button both fall back to passcode
                                    // entry; every other error code ends the attempt silently.
                                    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || 
                                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                        val intent = Intent(activity, ArmDisarmPassCodeInputActivity::class.java)
                                        // The passcode result comes back to this activity under
                                        // request code 10014, and this helper does not arm or
                                        // disarm on that path.
                                        activity.startActivityForResult(intent, 10014)
                                    }
                                }
                                
                                override fun onAuthenticationFailed() {
                                    // Biometric does not match
                                }
                                
                                // A successful biometric match leads straight to the disarm dialog
                                // (armType 0).
                                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                    showArmDialog(activity, 0, false, delayArmTime)
                                }
                            })
                            // The return keeps the pincode and direct-disarm paths from also
                            // running while the biometric prompt is up.
                            return
                        }
                    }
                    
                    val disarmPincodeEnable = FenraTiaSetup.monitorConfig
                        ?.data
                        ?.disarmPincodeEnable == true
                    
                    // Without biometrics in effect, the pincode flag alone decides between the
                    // passcode screen and an unauthenticated disarm.
                    if (disarmPincodeEnable) {
                        val intent = Intent(activity, ArmDisarmPassCodeInputActivity::class.java)
                        activity.startActivityForResult(intent, 10014)
                    } else {
                        showArmDialog(activity, 0, false, delayArmTime)
                    }
                }
            }
        }
        
        /**
         * Toggle Fragment with biometric/passcode authentication for Fragment
         */
        @JvmStatic
        fun toggleFragmentSwitch(
            fragment: Fragment,
            armDisarmSliderView: AlarmSliderView,
            cameraList: List<DeviceInfo>
        ) {
            toggleFragmentSwitchWithDelay(fragment, armDisarmSliderView, cameraList, armDelayTime)
        }
        
        /**
         * Toggle Fragment with biometric/passcode authentication for Fragment with delay
         */
        @JvmStatic
        fun toggleFragmentSwitchWithDelay(
            fragment: Fragment,
            armDisarmSliderView: AlarmSliderView,
            cameraList: List<DeviceInfo>,
            delayArmTime: Int
        ) {
            // The slider's current state chooses the direction: armed leads to the
            // disarm-with-authentication flow, disarmed leads to arming, and any other state does
            // nothing.
            if (armDisarmSliderView.alarmStatus == AlarmSliderView.AlarmState.ALARM_ARMED) {
                val disarmBiometricsEnable = FenraTiaSetup.monitorConfig
                    ?.data
                    ?.disarmBiometricsEnable == true
                
                if (disarmBiometricsEnable) {
                    // The availability check gets fragment.context, which is null for a detached
                    // fragment.
                    if (BiometricHelper.isBiometricAvailable(fragment.context)) {
                        BiometricHelper.authenticateFragment(fragment, object : BiometricPrompt.AuthenticationCallback() {
                            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                if (errorCode == BiometricPrompt.ERROR_LOCKOUT || 
                                    errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                                    val intent = Intent(fragment.activity, ArmDisarmPassCodeInputActivity::class.java)
                                    // The activity is started from the fragment, so the 10014
                                    // result is delivered to the fragment rather than to its host
                                    // activity.
                                    fragment.startActivityForResult(intent, 10014)
                                }
                            }
                            
                            override fun onAuthenticationFailed() {
                                // Biometric does not match
                            }
                            
                            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                                showFragmentArmDialog(fragment, armDisarmSliderView, 0, false, delayArmTime)
                            }
                        })
                        // The return stops the code from also running the pincode or direct-disarm
                        // path while the prompt is showing.
                        return
                    }
                }
                
                val disarmPincodeEnable = FenraTiaSetup.monitorConfig
                    ?.data
                    ?.disarmPincodeEnable == true
                
                // This follows the activity version: a passcode requirement defers the disarm, and
                // otherwise the dialog opens with armType 0.
                if (disarmPincodeEnable) {
                    val intent = Intent(fragment.activity, ArmDisarmPassCodeInputActivity::class.java)
                    fragment.startActivityForResult(intent, 10014)
                } else {
                    showFragmentArmDialog(fragment, armDisarmSliderView, 0, false, delayArmTime)
                }
            } else if (armDisarmSliderView.alarmStatus == AlarmSliderView.AlarmState.ALARM_DISARMED) {
                // Arming passes the caller's cameraList through, so an empty list makes the online
                // check fall back to all managed devices.
                armFragmentWithOnlineCheck(fragment, armDisarmSliderView, cameraList, delayArmTime)
            }
        }
    }
}

/*
 * Shows confirmation dialogs built on SimpleDialogFragment, starts the camera-related activities
 * they lead to, and reports statistics events along the way. showDialog passes both button clicks
 * to the caller's listener. showCameraPermissionDialog wires in ContinueClickListener, whose left
 * button reports a click and opens CameraPermissionActivity. Every helper function takes an
 * AppCompatActivity, which supplies the strings, the fragment manager and the context for intents
 * and events. Both dialog builders catch any exception thrown while building or showing and print
 * its stack trace, so the caller is never told that a dialog failed to appear.
 */
package com.dorvania.yicamera.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.ipc.CameraPermissionActivity
import com.dorvania.yicamera.ipc.GeneratePhoneCameraBarcodeActivity
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

@StabilityInferred(parameters = 1)
class DialogUtil {

    companion object {
        const val TAG = "DialogUtil"
        /**
         * Builds a cancelable two-button dialog from fixed string resources and shows it through
         * the activity's support fragment manager. The dialog itself has no button behaviour; what
         * each button does depends entirely on the callback.
         */
        fun showDialog(activity: AppCompatActivity, callback: DialogClickListener): Unit {
            try {
                SimpleDialogFragment.newInstance().apply {
                    setTitle(activity.getString(R.string.q32))
                    setMessage(activity.getString(R.string.K32))
                    setLeftButtonText(activity.getString(R.string.L32))
                    setRightButtonTextColor(R.color.G4)
                    setRightButtonText(activity.getString(R.string.nY0))
                    setRightButtonTextColor(R.color.X3)
                    this.setDialogClickListener(callback)
                    cancelable(true)
                    show(activity.supportFragmentManager)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The event is reported only after startActivity returns, so an exception while starting
         * GeneratePhoneCameraBarcodeActivity means logEvent is never sent.
         */
        fun openPhoneCameraBarcode(activity: AppCompatActivity, logEvent: String) {
            val intent =
                Intent(activity, GeneratePhoneCameraBarcodeActivity::class.java)
            activity.startActivity(intent)
            StatisticHelper.reportEvent(activity, logEvent, null)
        }

        /** The device list's names for showDialog and openPhoneCameraBarcode. */
        fun showCloseTipDialog(activity: AppCompatActivity, callback: DialogClickListener) =
            showDialog(activity, callback)

        fun launchPhoneCamera(activity: AppCompatActivity, logEvent: String) =
            openPhoneCameraBarcode(activity, logEvent)

        /**
         * Left button: reports turn_cam_continue_click and then opens CameraPermissionActivity.
         * Right button: runs no code here. Holds the activity that was passed to
         * showCameraPermissionDialog.
         */
        class ContinueClickListener(private val activity: AppCompatActivity) : DialogClickListener {
            override fun onLeftClick(simpleDialogFragment: SimpleDialogFragment) {
                StatisticHelper.reportEvent(activity, "turn_cam_continue_click", null)
                activity.startActivity(
                    Intent(
                        activity, CameraPermissionActivity::class.java
                    )
                )
            }

            override fun onRightClick(simpleDialogFragment: SimpleDialogFragment) {
            }
        }

        /**
         * Uses the same title resource as showDialog, with a three-line message joined by
         * newlines. logEvent is reported only if showing the dialog returns without an exception.
         */
        fun showCameraPermissionDialog(
            activity: AppCompatActivity,
            logEvent: String
        ) {
            try {
                SimpleDialogFragment.newInstance().apply {
                    setTitle(activity.getString(R.string.q32))
                    var message =
                        activity.getString(R.string.s32) + "\n" + activity.getString(R.string.t32) + "\n" + activity.getString(
                            R.string.u32
                        )
                    setMessage(message)
                    setLeftButtonText(activity.getString(R.string.uy2))
                    setRightButtonTextColor(R.color.G4)
                    setRightButtonText(activity.getString(R.string.Oy2))
                    setRightButtonTextColor(R.color.X3)
                    this.setDialogClickListener(ContinueClickListener(activity))
                    cancelable(true)
                    show(activity.supportFragmentManager)
                }
                StatisticHelper.reportEvent(activity, logEvent, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

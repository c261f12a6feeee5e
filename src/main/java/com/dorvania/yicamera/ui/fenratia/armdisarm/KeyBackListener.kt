/*
 * Handles the back key on the arm/disarm dialog. When cancel is true, rows not at state 0 (null
 * entries included) count as failed; the dialog is dismissed, a closing result with the current
 * armType is reported, and false lets default handling continue. When cancel is false, the back
 * key is consumed.
 */
package com.dorvania.yicamera.ui.fenratia.armdisarm

import android.content.DialogInterface
import android.view.KeyEvent

class KeyBackListener(private val cancel: Boolean, val fragment: ArmDisarmDialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancel) {
                var failedCount = 0
                for (deviceInfo in fragment.deviceList) {
                    if (deviceInfo == null || deviceInfo.queryingState != 0) {
                        failedCount++
                    }
                }
                fragment.dismissAllowingStateLoss()
                fragment.armStateListener?.updateArmDialog(fragment.armType, failedCount, true)
                return false
            }
            return true
        }
        return false
    }
}

/*
 * Adapts the player callback for a calibration run: onStart4 shows a message through the
 * fragment's helper, onStop2 opens a two-button dialog handled by CalibrationRetryListener, and
 * onSuccess is forwarded to the fragment's own calibrationListener.
 */
package com.syvolin.devicefunction.directionctrl

import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.ui.BallCameraPlayerFragment
import com.syvolin.yiplayer.ui.CalibrationProgressDialogFragment

class CalibrationListener(val fragment: DeviceControlFragment, val progressFragment: CalibrationProgressDialogFragment) : BallCameraPlayerFragment.PlayerCallback{
    override fun onStart4() {
        fragment.helper?.showMessage(R.string.Ff1)
    }

    override fun onToggle(show: Boolean) {
    }

    override fun onStop2() {
        fragment.helper?.showDialog(R.string.Af1, R.string.Mf1, R.string.bS1, R.string.If1, CalibrationRetryListener(fragment, progressFragment))
    }

    override fun onSuccess() {
        fragment.calibrationListener?.onSuccess()
    }

}

/*
 * Handles the buttons of the dialog opened by CalibrationListener.onStop2: the left button
 * forwards onStop2 to the fragment's calibrationListener and then dismisses the progress dialog,
 * while the right button does nothing.
 */
package com.syvolin.devicefunction.directionctrl

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.yiplayer.ui.CalibrationProgressDialogFragment

class CalibrationRetryListener(val fragment: DeviceControlFragment, val progressFragment: CalibrationProgressDialogFragment) : DialogClickListener{
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        fragment.calibrationListener?.onStop2()
        progressFragment?.dismissAllowingStateLoss()
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {
    }
}

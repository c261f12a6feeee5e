package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

/**
 * Dialog listener that finishes the fragment on either button, so both choices close it.
 */
class FinishOnDialogAction(private val fragment: MultiCameraPlayerFragment) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        fragment.finish()
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {
        fragment.finish()
    }
}

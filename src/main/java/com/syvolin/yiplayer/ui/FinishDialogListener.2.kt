/*
 * Dialog listener that finishes the given player fragment whichever button is pressed.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class FinishDialogListener(private val fragment: PlayerFragment) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
        fragment.finish()
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
        fragment.finish()
    }
}

package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

/**
 * Neither button does anything here.
 */
class NoOpDialogListener : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
    }

}

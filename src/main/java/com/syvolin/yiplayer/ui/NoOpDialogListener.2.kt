package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

/**
 * Both buttons do nothing, so the dialog's own handling is all that happens.
 */
class NoOpDialogListener:DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment?) {

    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {

    }
}

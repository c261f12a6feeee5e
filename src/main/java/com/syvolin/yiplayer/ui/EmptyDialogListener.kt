/*
 * Dialog listener whose two buttons do nothing, for dialogs that need no action on either click.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class EmptyDialogListener : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment) {
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
    }
}

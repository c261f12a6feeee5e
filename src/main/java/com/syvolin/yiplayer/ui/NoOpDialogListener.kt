/*
 * A listener whose two buttons do nothing, for dialogs that need a listener but no action.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class NoOpDialogListener: DialogClickListener {

    override fun onLeftClick(dialog: SimpleDialogFragment?) {

    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {

    }
}

/*
 * Closes the fragment whichever dialog button is pressed.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class FinishDialogListener(
    private val fragment: BasePlayerFragment
) : DialogClickListener {

    /**
     * The dialog may be null, and it is not used.
     */
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        fragment.finish()
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {
        fragment.finish()
    }
}

/*
 * Dialog listener that deletes every video of a given day when the left button is pressed.
 */
package com.syvolin.yiplayer.ui

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.newCloud.bean.CloudVideoDay

class DeleteDayDialogListener(
    private val fragment: BallPlaybackFragment,
    private val day: CloudVideoDay?
) : DialogClickListener {

    override fun onLeftClick(dialog: SimpleDialogFragment) {
        // The day, which may be null, is passed through unchecked. The fragment decides what a
        // null day means.
        fragment.doAllDayVideoDelete(day)
    }

    override fun onRightClick(dialog: SimpleDialogFragment) {
        // do nothing
    }
}

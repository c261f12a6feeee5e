/*
 * Acts as a confirm-dialog listener that closes the captured invite dialog on the left button and
 * ignores the right one.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.dialog.IpcInviteDialog
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment

class InviteDialogDismissListener(private val dialog: IpcInviteDialog) : DialogClickListener {
    override fun onLeftClick(d: SimpleDialogFragment?) {
        // Closes the invite dialog captured at construction, not the `SimpleDialogFragment` passed
        // in.
        dialog.dismiss()
    }

    override fun onRightClick(d: SimpleDialogFragment?) {
        //nothing to do
    }

}

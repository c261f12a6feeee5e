/*
 * Handles the auto-renew error dialog: the left button leaves for cloud management with the
 * card-activated message, and the right button only closes the dialog.
 */
package com.syvolin.cloud.newCloud.activity

import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.cloud.R

class CloudDialogCallback(private val activity: ChargeCodeConfirmActivity) : DialogClickListener {
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        dialog?.dismiss()
        activity.goCloudManagement()
        activity.getHelper().showMessage(R.string.cloud_card_activated)
    }

    override fun onRightClick(dialog: SimpleDialogFragment?) {
        dialog?.dismiss()
    }
}

/*
 * Sets up a style dialog once its view is ready: a title and a confirm label from the fragment's
 * string resources, with the body text and cancel button hidden; confirm and cancel do nothing.
 */
package com.dorvania.yicamera.ui.fenratia.setup.systemtest

import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.dialog.BaseStyleDialog

class SetupDialogCallback(
    private val dialog: BaseStyleDialog,
    private val fragment: SystemTestArmDisarmFragment
) : BaseStyleDialog.StyleDialogListener {
    override fun onViewReady() {
        dialog.setTitle(fragment.getString(R.string.ug2))
        dialog.setTextVisible(View.GONE)
        dialog.setConfirmText(fragment.getString(R.string.Eu1))
        dialog.setCancelVisible(View.GONE)
    }

    override fun confirm() {
    }

    override fun cancel() {
    }
}

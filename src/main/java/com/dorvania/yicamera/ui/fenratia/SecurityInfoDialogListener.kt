/*
 * Sets up a BaseStyleDialog as a title-only notice with a single confirm button, hiding both its
 * message text and its cancel button.
 */
package com.dorvania.yicamera.ui.fenratia

import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.dialog.BaseStyleDialog

class SecurityInfoDialogListener(private val dialog: BaseStyleDialog, private val fragment: SecurityFragment) : BaseStyleDialog.StyleDialogListener {

    override fun onViewReady() {
        dialog.setTitle(fragment.getString(R.string.ug2))
        dialog.setTextVisible(View.GONE)
        dialog.setConfirmText(fragment.getString(R.string.Eu1))
        dialog.setCancelVisible(View.GONE)
    }

    /**
     * Both callbacks are left empty because the dialog only informs and triggers no further
     * action.
     */
    override fun confirm() {
    }

    override fun cancel() {
    }
}

/*
 * Fills a BaseStyleDialog with a title, a message and a confirm label taken from the fragment's
 * string resources, and hides the cancel button so confirming is the only offered choice.
 */
package com.dorvania.yicamera.ui.fenratia

import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.dialog.BaseStyleDialog

class SecurityArmDialogListener(private val dialog: BaseStyleDialog, private val fragment: SecurityFragment) : BaseStyleDialog.StyleDialogListener {

    override fun onViewReady() {
        dialog.setTitle(fragment.getString(R.string.ah2))
        dialog.setText(fragment.getString(R.string.Zg2))
        dialog.setConfirmText(fragment.getString(R.string.Eu1))
        dialog.setCancelVisible(View.GONE)
    }

    /**
     * Shows the fragment's loading state first, then turns the monitor's test mode off through the
     * MonitoringManager instance.
     */
    override fun confirm() {
        fragment.showLoading()
        MonitoringManager.getInstance().setMonitorTestMode(false)
    }

    override fun cancel() {
    }
}

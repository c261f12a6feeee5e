/*
 * Deletes alerts when the dialog's right button is pressed. The alerts are gathered into the
 * fragment's choosedAlert list, and the ones from the user's own devices go to AlertRepository.
 * The list is reloaded when the deletion emits, and the parent NewAlertFragment leaves edit mode.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepository
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.SimpleDialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.log.AntsLog

class DeleteAlertDialogListener(val alert: Alert?, val fragment: NewAlertListFragment) : SimpleDialogClickListener {
    override fun onDialogRightBtnClick(simpleDialogFragment: SimpleDialogFragment?) {
        if (alert != null) {
            // Deleting a single alert from a shared device only shows a toast and changes nothing.
            if (!alert.mIsMy) {
                fragment.showShareDeviceMessageDeleteToast()
                return
            }
        }
        fragment.isDelete = true
        // In select-all mode the whole selection replaces choosedAlert. Otherwise the single
        // alert, if any, is appended to it.
        if (fragment.mIsSelectHistoryAll) {
            fragment.choosedAlert.clear()
            fragment.choosedAlert.addAll(fragment.allSelectAlert)
        } else if (alert != null) {
            fragment.choosedAlert.add(alert)
        }
        // Only alerts of the user's own devices can be deleted
        val myAlerts = fragment.choosedAlert.filter { it.mIsMy }
        if (!myAlerts.isEmpty()) {
            // toTypedArray hands the repository its own array, and AutoDispose disposes the
            // subscription when the fragment's scope ends.
            AlertRepository.deleteAlerts(*myAlerts.toTypedArray())
                .`as`(AutoDispose.autoDisposable<Boolean>(fragment.scopeProvider))
                .subscribe({ updateListAfterDelete(fragment, it) }) { logDeleteError(it) }
        }
        // The list is cleared at once, before the asynchronous deletion finishes.
        fragment.choosedAlert.clear()
        fragment.parentFragment?.run {
            if (this is NewAlertFragment) {
                val parentFragment: NewAlertFragment = this
                parentFragment.setEdit(false)
            }
        }
    }

    private fun updateListAfterDelete(listFragment: NewAlertListFragment, b: Boolean?) {
        listFragment.updateAlertList(false)
    }

    private fun logDeleteError(it: Throwable?) {
        AntsLog.E("delete failed $it")
    }

    override fun onDialogLeftBtnClick(simpleDialogFragment: SimpleDialogFragment?) {
    }
}

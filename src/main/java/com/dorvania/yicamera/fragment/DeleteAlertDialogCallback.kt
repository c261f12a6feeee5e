/*
 * Deletes alerts when the dialog's left button is pressed. A single alert from a shared device is
 * refused with a toast. Otherwise the tapped alert joins the fragment's selection, the user's own
 * alerts are deleted, the list reloads and other screens get a refresh event on success, and the
 * selection and the parent's edit mode are reset.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.alert.AlertRepo
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.ui.SimpleDialogFragment
import com.syvolin.log.AntsLog
import event.AlertListRefreshEvent
import eventbus.RxBus
import io.reactivex.functions.Consumer

class DeleteAlertDialogCallback(
    private val alert: Alert?,
    private val fragment: NewAlertListFragment2
) : DialogClickListener {
    override fun onRightClick(dialog: SimpleDialogFragment?) {}
    override fun onLeftClick(dialog: SimpleDialogFragment?) {
        // Returns before any state changes, so the selection and edit mode stay as they were.
        if (alert != null && !alert.mIsMy) {
            fragment.showShareDeviceMessageDeleteToast()
            return
        }
        fragment.isDelete = true
        // With select-all on, the tapped alert is not added, so only the fragment's own selection
        // is used.
        if (!fragment.mIsSelectHistoryAll && alert != null) {
            fragment.choosedAlert.add(alert)
        }
        // only the user's own alerts are deleted
        val alertList: MutableList<Alert> = ArrayList()
        for (info in fragment.choosedAlert) {
            if (info.mIsMy) {
                alertList.add(info)
            }
        }
        // If nothing selected is the user's own, no delete call is made. Example: three selected
        // with two owned sends two to the repository.
        if (!alertList.isEmpty()) {
            AlertRepo.deleteAlerts(*alertList.toTypedArray())
                .`as`(AutoDispose.autoDisposable(fragment.scopeProvider))
                .subscribe(
                    Consumer { b: Boolean? ->
                        fragment.updateAlertList(
                            false
                        )
                        RxBus.getInstance().post(AlertListRefreshEvent())
                    }
                ) { e: Throwable ->
                    AntsLog.E("delete failed $e")
                }
        }
        // Cleared right away, not after the delete finishes; the delete already holds its own
        // array copy.
        fragment.choosedAlert.clear()
        if (fragment.parentFragment != null && fragment.parentFragment is NewAlertFragment2) {
            (fragment.parentFragment as NewAlertFragment2).setEdit(false)
        }
    }
}

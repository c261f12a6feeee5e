/*
 * Drives the invite dialog's buttons. Confirm shows loading, submits the code through
 * `ApiRequests.applyInviteCode` and hands the result to `InviteCodeSubmitObserver`. Cancel either
 * asks for confirmation, in `CameraPreviewActivity` only, or closes the dialog at once.
 */
package com.dorvania.yicamera

import app.api.ApiRequests
import com.dorvania.yicamera.dialog.IpcInviteDialog
import com.dorvania.yicamera.ipc.CameraPreviewActivity
import com.uber.autodispose.AutoDispose
import com.syvolin.base.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

internal class InviteDialogListener(private val dialog: IpcInviteDialog, private val activity: BaseActivity) : IpcInviteDialog.ClickListener {
    override fun onConfirm(inviteCode: String) {
        dialog.showLoading()
        // The request runs on the IO scheduler, and results are delivered on the main thread
        // because the observer touches the dialog and shows toasts. AutoDispose ties the
        // subscription to the activity's scope, so it is disposed with the activity and no
        // callback reaches a dead UI.
        ApiRequests.applyInviteCode(inviteCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable<JSONObject>(
                activity.scopeProvider
            )).subscribe(
            InviteCodeSubmitObserver(
                dialog,
                activity,
                inviteCode
            )
        )
    }

    override fun cancel() {
        try {
            // In `CameraPreviewActivity` the invite dialog stays open until the confirm dialog's
            // left button triggers `InviteDialogDismissListener`.
            if (activity is CameraPreviewActivity) {
                activity.helper.showConfirmDialog(
                    "Claim your reward anytime from the Viewer app",
                    "Cancel",
                    "OK",
                    InviteDialogDismissListener(dialog)
                )
            } else {
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

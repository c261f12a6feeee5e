/*
 * Handles the result of an invite-code submission for an `IpcInviteDialog`. On success it closes
 * the dialog and shows a reward toast. On error it keeps the dialog open, shows either the
 * server's message or a generic toast, and marks the dialog as errored. Both paths report a
 * statistics event carrying the submitted code, and each is wrapped in a try/catch so a UI failure
 * is only printed and never reaches the Rx stream.
 */
package com.dorvania.yicamera

import android.widget.Toast
import app.rx.CommonObserver
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.dialog.IpcInviteDialog
import com.syvolin.base.BaseApplication
import com.syvolin.base.http.okhttp.exception.OkHttpException
import com.syvolin.base.ui.BaseActivity
import org.json.JSONObject

internal class InviteCodeSubmitObserver(private val dialog: IpcInviteDialog, private val activity: BaseActivity, private val inviteCode: String) : CommonObserver<JSONObject>() {
    override fun onNext(response: JSONObject) {
        try {
            // Loading is cleared first, then the dialog is closed and the keyboard hidden, so
            // nothing stays on screen after success.
            dialog.dismissLoading()
            dialog.dismiss()
            dialog.hideKeyboard()
            Toast.makeText(activity, "Success! Your 15 free cloud days are coming.", Toast.LENGTH_SHORT).show()
            val map = HashMap<String, String?>()
            map["invite_code"] = inviteCode
            StatisticHelper.reportEvent(BaseApplication.getAppContext(), "invite_code_submit_success", map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onError(e: Throwable) {
        try {
            // Loading is cleared on every error path before any message is shown.
            dialog.dismissLoading()
            if (e is OkHttpException) {
                val ecode = e.ecode
                // Only `OkHttpException` codes in [60000, 70000) put the server's `emsg` on the
                // invite-code field. For example, 60005 goes to the field, while 70000 or a
                // non-HTTP error gets the generic toast.
                if (60000 <= ecode && ecode < 70000) {
                    dialog.setInviteCodeError(e.emsg)
                } else {
                    Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show()
            }
            // `showError` runs whatever the error type.
            dialog.showError()
            val map = HashMap<String, String?>()
            map["invite_code"] = inviteCode
            StatisticHelper.reportEvent(BaseApplication.getAppContext(), "invite_code_submit_fail", map)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}

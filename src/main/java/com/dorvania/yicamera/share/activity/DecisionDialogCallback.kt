/*
 * Listens to decision dialogs, doing nothing when one is shown and dismissing it when its
 * dismissal is reported.
 */
package com.dorvania.yicamera.share.activity

import androidx.fragment.app.DialogFragment
import app.decision.DialogListener

class DecisionDialogCallback : DialogListener {
    override fun onDialogShow(dialog: DialogFragment?) {

    }

    override fun onDialogDismiss(dialog: DialogFragment?) {
        dialog?.dismiss()
    }
}

/*
 * Callbacks for a DialogFragment being shown, dismissed or cancelled; the cancel callback is
 * optional.
 */
package app.decision

import androidx.fragment.app.DialogFragment

interface DialogListener {
    fun onDialogShow(dialog: DialogFragment?)
    fun onDialogDismiss(dialog: DialogFragment?)
    fun onDialogCancel(dialog: DialogFragment?) {
    }
}

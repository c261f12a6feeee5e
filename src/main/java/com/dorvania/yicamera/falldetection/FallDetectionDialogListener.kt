/*
 * Receives a dialog fragment's positive, negative and dismiss events; only the dismiss callback
 * requires a non-null dialog.
 */
package com.dorvania.yicamera.falldetection

import androidx.fragment.app.DialogFragment

interface FallDetectionDialogListener {
    fun onPositiveClick(dialog: DialogFragment?)

    fun onNegativeClick(dialog: DialogFragment?)

    fun onDialogDismissed(dialog: DialogFragment)
}

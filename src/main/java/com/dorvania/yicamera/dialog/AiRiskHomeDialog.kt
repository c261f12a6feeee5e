package com.dorvania.yicamera.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Home-page offer of the AI risk service: confirming calls HomeClickListener.onConfirm, cancelling
 * only dismisses.
 */
class AiRiskHomeDialog : DialogFragment() {

    interface HomeClickListener {
        fun onConfirm()
    }

    private var clickListener: HomeClickListener? = null

    fun setClickListener(listener: HomeClickListener) {
        clickListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ -> clickListener?.onConfirm() }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}

package com.syvolin.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvolin.home.databinding.DialogSurveyEntryBinding

/**
 * The survey entry: three options ("1" to "3"); closing it counts as option "4". The choice goes
 * to the listener given to show(), after the dialog is dismissed.
 */
class SurveyEntryDialogFragment : DialogFragment() {

    private var onOptionSelected: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogSurveyEntryBinding.inflate(inflater, container, false)
        binding.tvItem1.setOnClickListener { select("1") }
        binding.tvItem2.setOnClickListener { select("2") }
        binding.tvItem3.setOnClickListener { select("3") }
        binding.ivClose.setOnClickListener { select("4") }
        return binding.root
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onOptionSelected?.invoke("4")
    }

    private fun select(option: String) {
        dismissAllowingStateLoss()
        onOptionSelected?.invoke(option)
    }

    companion object {
        private const val TAG = "SurveyEntryDialogFragment"
        private const val KEY_ACCOUNT = "account"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, accountName: String?, onOptionSelected: (String) -> Unit) {
            val fragment = SurveyEntryDialogFragment()
            fragment.arguments = Bundle().apply { putString(KEY_ACCOUNT, accountName) }
            fragment.onOptionSelected = onOptionSelected
            fragment.show(fragmentManager, TAG)
        }
    }
}

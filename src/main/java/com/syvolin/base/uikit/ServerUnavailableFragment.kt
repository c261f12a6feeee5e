/*
 * Shows a server-unavailable alert as a Material dialog built in onCreateView, instead of
 * inflating a layout, and reports dismissal by posting Unit to a LiveData passed to newInstance.
 * The dialog lives with the fragment's view: it is shown when the view is created and dismissed
 * quietly when the view is destroyed.
 */
package com.syvolin.base.uikit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvolin.base.utils.R

class ServerUnavailableFragment : Fragment() {
    /**
     * Set only by newInstance and not kept in arguments, so a fragment the system recreates has it
     * uninitialized; the dismiss listener checks isInitialized before posting.
     */
    private lateinit var onDismissCallback: MutableLiveData<Unit>

    private var dialog: AlertDialog? = null

    private val cancelable: Boolean
        get() = arguments?.getBoolean(CANCELABLE) ?: true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.L0)
            .setMessage(R.string.J0)
            .setPositiveButton(R.string.I0) { _, _ -> }
            .setOnDismissListener {
                if (::onDismissCallback.isInitialized) onDismissCallback.postValue(Unit)
            }
            .setCancelable(cancelable).show()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The listener is cleared first so that dismissing during teardown does not fire the
        // callback.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    companion object {
        private const val CANCELABLE = "CANCELABLE"
        fun newInstance(cancelable: Boolean, onDismissCallback: MutableLiveData<Unit>): ServerUnavailableFragment {
            val args = Bundle()
            val fragment = ServerUnavailableFragment()
            args.putBoolean(CANCELABLE, cancelable)
            fragment.arguments = args
            fragment.onDismissCallback = onDismissCallback
            return fragment
        }
    }
}

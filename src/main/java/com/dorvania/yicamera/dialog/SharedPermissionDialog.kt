/*
 * Shows a bottom-anchored, full-width dialog where the user picks one of three share-right values
 * (7, 1 or 64) or removes sharing. newInstance stores the current value, and setConfirmListener
 * supplies the ShareConfirmListener. Once the view exists, initView wires all four rows to
 * onClick, draws the icons and calls create(). Picking a value other than the current one redraws
 * the icons, dismisses the dialog and reports that value; the remove row dismisses the dialog and
 * calls remove().
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogSharedPermissionBinding

class SharedPermissionDialog : DialogFragment(), View.OnClickListener {

    companion object {
        private val TAG = SharedPermissionDialog::class.java.simpleName

        /**
         * The value is put straight into the field rather than into fragment arguments, so it only
         * survives while this same instance is kept.
         */
        fun newInstance(shareRight: Int): SharedPermissionDialog {
            val dialog = SharedPermissionDialog()
            dialog.retainInstance = true
            dialog.shareRight = shareRight
            return dialog
        }
    }

    private var binding: DialogSharedPermissionBinding? = null

    interface ShareConfirmListener {
        fun onShareRightSelected(type: Int)
        fun create()
        fun remove()
    }

    /**
     * Set this before the view is created, or the create() call in initView finds no listener.
     */
    private var clickListener: ShareConfirmListener? = null

    // 7: live and activity, 1: live only, 64: call only
    private var shareRight = 7

    private fun initView() {
        binding?.llLiveActivity?.setOnClickListener(this)
        binding?.llLiveOnly?.setOnClickListener(this)
        binding?.llCallOnly?.setOnClickListener(this)
        binding?.tvRemove?.setOnClickListener(this)
        // Aq0 goes on the row matching shareRight and Bq0 on the other two; for shareRight 1, only
        // ivLiveOnly gets Aq0. A value other than 1, 7 or 64 leaves the icons as the layout
        // defines them.
        if (shareRight == 1) {
            binding?.ivLiveActivity?.setImageResource(R.drawable.Bq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Aq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Bq0)
        } else if (shareRight == 7) {
            binding?.ivLiveActivity?.setImageResource(R.drawable.Aq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Bq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Bq0)
        } else if (shareRight == 64) {
            binding?.ivLiveActivity?.setImageResource(R.drawable.Bq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Bq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Aq0)
        }
        clickListener?.create()
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.g10) {
            // Tapping the choice that is already current returns without dismissing or notifying.
            // shareRight itself is never changed by a tap.
            if (shareRight == 7) return
            binding?.ivLiveActivity?.setImageResource(R.drawable.Aq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Bq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Bq0)
            // The dialog is dismissed before the listener hears the new value.
            dismiss()
            clickListener?.onShareRightSelected(7)
        } else if (id == R.id.h10) {
            if (shareRight == 1) return
            binding?.ivLiveActivity?.setImageResource(R.drawable.Bq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Aq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Bq0)
            dismiss()
            clickListener?.onShareRightSelected(1)
        } else if (id == R.id.V00) {
            if (shareRight == 64) return
            binding?.ivLiveActivity?.setImageResource(R.drawable.Bq0)
            binding?.ivLiveOnly?.setImageResource(R.drawable.Bq0)
            binding?.ivCallOnly?.setImageResource(R.drawable.Aq0)
            dismiss()
            clickListener?.onShareRightSelected(64)
        } else if (id == R.id.i61) {
            dismiss()
            clickListener?.remove()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSharedPermissionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Both the dialog and its window are asserted non-null, so this throws if the fragment
        // runs without a dialog.
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        val widthPixels = requireActivity().resources.displayMetrics.widthPixels
        // Multiplying by 1f leaves the width unchanged, so 1080 pixels stays 1080.
        val displayWidth = (widthPixels * 1f).toInt()
        params.width = displayWidth
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView()
    }

    /**
     * This only has an effect once the dialog exists. onViewCreated sets the value to true again
     * whenever the view is recreated.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setCallOnlyVisibility(visibility: Int) {
        // The binding is null before onCreateView, so a call made earlier is silently ignored.
        binding?.llCallOnly?.visibility = visibility
    }

    fun setConfirmListener(clickListener: ShareConfirmListener?) {
        this.clickListener = clickListener
    }

}

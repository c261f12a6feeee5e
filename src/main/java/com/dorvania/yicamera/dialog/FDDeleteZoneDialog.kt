/*
 * Shows a full-width confirm/cancel panel anchored to the bottom, built with view binding. After
 * onViewCreated wires both buttons and calls onViewReady, callers use the setters to change the
 * texts, the cancel button's visibility and the confirm background. The setters do nothing while
 * binding is null. A confirm tap dismisses the dialog and calls confirm. A cancel tap, a back
 * press or an outside touch each lead to cancel.
 */
package com.dorvania.yicamera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogFdDeleteZoneBinding

class FDDeleteZoneDialog : DialogFragment(), View.OnClickListener {

    interface ZoneDeleteListener {
        fun onViewReady()
        fun confirm()
        fun cancel()
    }

    /**
     * This is null until onCreateView, so setter calls made before that are ignored.
     */
    private var binding: DialogFdDeleteZoneBinding? = null

    private var clickListener: ZoneDeleteListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFdDeleteZoneBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        // Bottom gravity combined with full width makes the dialog span the bottom edge, for
        // example 1080 px wide on a 1080 px screen.
        window?.setGravity(Gravity.BOTTOM)
        val param = window!!.attributes
        param.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = param
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView()
        // The listener must already be set here to receive onViewReady, which is the earliest
        // point the setters work.
        clickListener?.onViewReady()
    }

    private fun initView() {
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
    }

    fun setCancelText(text: String) {
        binding?.tvCancel?.text = text
    }

    fun setCancelVisible(visibility: Int) {
        binding?.tvCancel?.visibility = visibility
    }

    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    fun setConfirmBackgroundResource(resId: Int) {
        binding?.tvConfirm?.setBackgroundResource(resId)
    }

    /**
     * A back press or outside touch lands here rather than in onClick, so cancel is reported for
     * those too. The cancel button calls dismiss, not cancel, so it skips this path and cancel
     * runs once per tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        clickListener?.cancel()
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Clicks are told apart by view id, so only views with ids t41 and a41 trigger a
            // callback.
            R.id.t41 -> {
                dismiss()
                clickListener?.confirm()
            }
            R.id.a41 -> {
                dismiss()
                clickListener?.cancel()
            }
        }
    }

    fun setConfirmText(text: String) {
        binding?.tvConfirm?.text = text
    }

    /**
     * Replaces any earlier listener; passing null stops all three callbacks.
     */
    fun setConfirmListener(listener: ZoneDeleteListener?) {
        this.clickListener = listener
    }
}

/*
 * Shows a full-width dialog anchored to the bottom of the screen with two buttons and reports the
 * user's choice to an optional ClickListener. The binding is inflated in onCreateView, and
 * onViewCreated wires the buttons before calling onShown. onStart then sizes and places the
 * window. Each button dismisses the dialog and then calls confirm or cancel.
 */
package com.dorvania.yicamera.ui.fenratia

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Nullable
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentPmNoCameraSelectedDialogBinding

class SecurityNoCameraSelectedDialog : DialogFragment(), View.OnClickListener {
    /**
     * Must be set through setConfirmListener before onViewCreated runs, or onShown is missed. Any
     * callback is skipped while the listener is null.
     */
    private var clickListener: ClickListener? = null
    private var binding: FragmentPmNoCameraSelectedDialogBinding? = null

    interface ClickListener {
        fun onShown()

        fun cancel()

        fun confirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    @Nullable
    override fun onCreateView(
        inflater: LayoutInflater,
        @Nullable container: ViewGroup?,
        @Nullable savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentPmNoCameraSelectedDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView()
        clickListener?.onShown()
    }

    private fun initView() {
        binding?.btnPositive?.setOnClickListener(this)
        binding?.btnNegative?.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        val window = getDialog()!!.window
        //设置居底部显示
        window?.setGravity(Gravity.BOTTOM)
        val attributes = window!!.attributes

        // Scaling the screen width in pixels by 1.0 keeps it whole, so a 1080 px screen gives a
        // 1080 px wide window.
        attributes.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = attributes
    }

    fun setConfirmListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // R.id.n9 acts as the confirm button and R.id.f9 as the cancel button. In each case
            // the dialog is dismissed before the callback runs.
            R.id.n9 -> {
                dismiss()
                clickListener?.confirm()
            }

            R.id.f9 -> {
                dismiss()
                clickListener?.cancel()
            }
        }

    }

    /**
     * Reached when the dialog is cancelled by back press or by the outside touch enabled in
     * onViewCreated. The buttons use dismiss(), which does not cancel, so cancel is reported once
     * per close.
     */
    override fun onCancel(dialog: DialogInterface) {
        clickListener?.cancel()
        super.onCancel(dialog)
    }

}

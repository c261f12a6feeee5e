/*
 * Shows a centered guide dialog, 300 dp wide, with confirm and cancel buttons reached through view
 * binding. A ClickListener receives confirm, cancel and onViewReady. Cancel fires from the cancel
 * button and also when the dialog itself is cancelled. The text, background and visibility setters
 * write through the binding, so they only take effect after onCreateView. onViewReady is the first
 * point where callers can rely on them. Touching outside does not close the dialog unless
 * setCanceledOnTouchOutside(true) is called later.
 */
package com.dorvania.yicamera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogFdAddZoneGuideBinding
import com.dorvania.yicamera.util.ScreenUtil

@StabilityInferred(parameters = 0)
class FDAddZoneGuideDialog : DialogFragment(), View.OnClickListener {

    /**
     * Null until onCreateView runs, so the setters below do nothing before then.
     */
    private var binding: DialogFdAddZoneGuideBinding? = null
    private var clickListener: ClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFdAddZoneGuideBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * A back press, or an outside touch when enabled, also reaches the listener as cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        clickListener?.cancel()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        initView()
        // Called after the click handlers are wired, so the listener can customize buttons here
        // through the setters.
        clickListener?.onViewReady()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        window?.setBackgroundDrawableResource(R.color.wx)
        val params = window!!.attributes
        params.width = ScreenUtil.dpToPx(300f)
        window.attributes = params
    }

    /**
     * Has no effect before the dialog is created.
     */
    fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    fun setConfirmText(text: String) {
        binding?.tvConfirm?.text = text
    }

    fun setConfirmBackgroundResource(resId: Int) {
        binding?.tvConfirm?.setBackgroundResource(resId)
    }

    fun setCancelText(text: String) {
        binding?.tvCancel?.text = text
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setCancelVisible(visible: Int) {
        binding?.tvCancel?.visibility = visible
    }

    private fun initView() {
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
    }

    fun setConfirmListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.t41 -> {
                // dismiss() does not trigger onCancel, so each button notifies the listener
                // exactly once.
                dismiss()
                clickListener?.confirm()
            }
            R.id.a41 -> {
                dismiss()
                clickListener?.cancel()
            }
        }
    }

    interface ClickListener {
        fun confirm()
        fun cancel()
        fun onViewReady()
    }
}

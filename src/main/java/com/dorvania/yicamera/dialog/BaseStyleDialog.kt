package com.dorvania.yicamera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogBaseStyleBinding

/**
 * Bottom dialog with a title, a text and confirm/cancel buttons. Setters are applied only once the
 * binding exists, so call them from onViewReady or later.
 */
class BaseStyleDialog : DialogFragment(), View.OnClickListener {
    private var clickListener: StyleDialogListener? = null
    private var binding: DialogBaseStyleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogBaseStyleBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onStart() {
        super.onStart()
        val window = checkNotNull(getDialog()!!.getWindow())
        window.setGravity(Gravity.BOTTOM)
        val attributes = window.getAttributes()
        // The 1.0f factor keeps the full width, e.g. 1080 px stays 1080 px.
        attributes.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.setAttributes(attributes)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside-touch cancel defaults to on. A setCanceledOnTouchOutside call made before the
        // dialog exists has no effect.
        if (getDialog() != null) getDialog()!!.setCanceledOnTouchOutside(true)
        initView()
        if (clickListener != null) {
            // Runs after the buttons are wired, so the listener can safely customise texts and
            // visibility here.
            clickListener!!.onViewReady()
        }
    }

    fun setText(text: String) {
        if (binding != null && binding!!.tvText != null) binding!!.tvText!!.text = text
    }

    fun setTextVisible(visibility: Int) {
        if (binding != null && binding!!.tvText != null) binding!!.tvText!!.setVisibility(
            visibility
        )
    }

    fun setLlTitleVisible(visibility: Int) {
        if (binding != null && binding!!.llTitle != null) binding!!.llTitle!!.setVisibility(
            visibility
        )
    }

    fun setTitle(title: String) {
        if (binding != null && binding!!.tvTitle != null) binding!!.tvTitle!!.text = title
    }

    fun setTitleFontSize(size: Float) {
        if (binding != null && binding!!.tvTitle != null) binding!!.tvTitle!!.setTextSize(size)
    }

    fun setTitleVisible(visibility: Int) {
        if (binding != null && binding!!.tvTitle != null) binding!!.tvTitle!!.setVisibility(
            visibility
        )
    }

    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        if (getDialog() != null) getDialog()!!.setCanceledOnTouchOutside(canCancel)
    }

    fun setCancelVisible(visibility: Int) {
        if (binding != null && binding!!.tvCancel != null) binding!!.tvCancel!!.setVisibility(
            visibility
        )
    }

    fun setCancelText(text: String) {
        if (binding != null && binding!!.tvCancel != null) binding!!.tvCancel!!.text = text
    }

    fun setConfirmText(text: String) {
        if (binding != null && binding!!.tvConfirm != null) binding!!.tvConfirm!!.text = text
    }

    fun setConfirmTextAllCaps(allCaps: Boolean) {
        if (binding != null && binding!!.tvConfirm != null) binding!!.tvConfirm!!.isAllCaps = allCaps
    }

    private fun initView() {
        if (binding != null && binding!!.tvConfirm != null) binding!!.tvConfirm!!.setOnClickListener(
            this
        )
        if (binding != null && binding!!.tvCancel != null) binding!!.tvCancel!!.setOnClickListener(
            this
        )
    }

    override fun onClick(v: View?) {
        val id = if (v != null) v.id else null
        if (id != null && id == R.id.t41) {
            // Both buttons dismiss first and then notify. dismiss() does not go through onCancel,
            // so the cancel button reports cancel exactly once.
            dismiss()
            if (clickListener != null) {
                clickListener!!.confirm()
            }
        } else if (id != null && id == R.id.a41) {
            dismiss()
            if (clickListener != null) {
                clickListener!!.cancel()
            }
        }
    }

    fun setConfirmBackgroundResource(resource: Int) {
        if (binding != null && binding!!.tvConfirm != null) binding!!.tvConfirm!!.setBackgroundResource(
            resource
        )
    }

    fun setConfirmListener(clickListener: StyleDialogListener?) {
        this.clickListener = clickListener
    }

    /**
     * Reached on back press or outside touch, and reported to the listener the same way as the
     * cancel button.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (clickListener != null) {
            clickListener!!.cancel()
        }
        super.onCancel(dialog)
    }

    interface StyleDialogListener {
        fun cancel()

        fun confirm()

        fun onViewReady()
    }
}

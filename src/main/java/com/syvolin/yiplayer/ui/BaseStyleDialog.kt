/*
 * Shows a bottom-anchored, full-width confirm/cancel dialog with a title and body text. Its layout
 * is inflated through view binding in onCreateView. Every text and visibility setter goes through
 * a nullable binding, so calls made before the view exists are silently dropped. The single
 * DialogListener hears onShown once the views are wired. It later hears confirm or cancel, after
 * the matching button has asked the dialog to dismiss.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogBaseStyleBinding

class BaseStyleDialog : DialogFragment(), View.OnClickListener {

    private var clickListener: DialogListener? = null
    /**
     * Null until onCreateView, which makes every setter below a no-op before then.
     */
    private var binding: DialogBaseStyleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the dialog's title area and applies the R.style.gf theme.
        setStyle(STYLE_NO_TITLE, R.style.gf)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBaseStyleBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        val lp = window!!.attributes
        // The factor 1F keeps the full screen width; for example, 1080 px wide stays 1080.
        lp.width = (requireActivity().resources.displayMetrics.widthPixels * 1F).toInt()
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps cancel by default. A setCanceledOnTouchOutside call made earlier is
        // overwritten here, so it only sticks if made after the view is created.
        dialog?.setCanceledOnTouchOutside(true)
        initView()
        // Fires once the click listeners are in place; a listener set after this point never
        // receives onShown.
        clickListener?.onShown()
    }

    private fun initView() {
        binding?.tvConfirm?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
    }

    fun setText(text: String) {
        binding?.tvText?.text = text
    }

    fun setTextVisible(visibility: Int) {
        binding?.tvText?.visibility = visibility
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

    fun setConfirmBackgroundResource(resource: Int) {
        binding?.tvConfirm?.setBackgroundResource(resource)
    }

    fun setConfirmText(text: String) {
        binding?.tvConfirm?.text = text
    }

    fun setConfirmTextAllCaps(allCaps: Boolean) {
        binding?.tvConfirm?.isAllCaps = allCaps
    }

    fun setConfirmListener(clickListener: DialogListener?) {
        // The one listener receives all three callbacks (onShown, confirm and cancel), not only
        // confirm.
        this.clickListener = clickListener
    }

    fun setTitle(title: String) {
        binding?.tvTitle?.text = title
    }

    fun setTitleFontSize(size: Float) {
        binding?.tvTitle?.textSize = size
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.PE) {
            // Dismiss is requested before the callback, so the listener can open another dialog
            // without this one still being on top; taps on any other view id do nothing.
            dismiss()
            clickListener?.confirm()
        } else if (id == R.id.HE) {
            dismiss()
            clickListener?.cancel()
        }
    }

    interface DialogListener {
        fun onShown()

        fun confirm()

        fun cancel()
    }
}

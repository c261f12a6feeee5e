/*
 * Shows a centered, screen-wide dialog with a title, two note lines and two buttons, whose text
 * and visibility the host sets through the setters. The views are looked up in onViewCreated, so
 * each setter silently does nothing until then. The host should apply its content from
 * onViewReady, which fires right after the lookup. A button click dismisses the dialog and then
 * calls onPrimaryClick or onSecondaryClick, while a back press or an outside tap goes through
 * onCancel to cancel().
 */
package com.dorvania.yicamera.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R

class FDVerifyDialog : DialogFragment(), View.OnClickListener {
    private var tvTitle: TextView? = null
    private var tvNote1: TextView? = null
    private var tvNote2: TextView? = null
    private var tvBtn1: TextView? = null
    private var tvBtn2: TextView? = null
    /**
     * Must be set before the dialog is shown for onViewReady to reach the host; every callback is
     * skipped while this is null.
     */
    private var clickListener: VerifyClickListener? = null

    interface VerifyClickListener {
        fun cancel()
        fun onPrimaryClick()
        fun onSecondaryClick()
        fun onViewReady()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.Pf, container)
    }

    override fun onStart() {
        super.onStart()
        // Assumes the fragment was shown as a dialog, since dialog!! throws otherwise; the 1.0
        // multiplier keeps the full screen width, so 1080 px stays 1080 px.
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps cancel by default; a later setCanceledOnTouchOutside call can change this,
        // but a call made before the dialog exists does nothing.
        dialog?.setCanceledOnTouchOutside(true)
        initView(view)
        clickListener?.onViewReady()
    }

    private fun initView(view: View?) {
        tvTitle = view?.findViewById(R.id.c11)
        tvNote1 = view?.findViewById(R.id.TU0)
        tvNote2 = view?.findViewById(R.id.UU0)
        tvBtn1 = view?.findViewById(R.id.gM0)
        tvBtn2 = view?.findViewById(R.id.hM0)
        tvBtn1?.setOnClickListener(this)
        tvBtn2?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // dismiss() does not go through onCancel, so a button click never also triggers
            // cancel().
            R.id.gM0 -> {
                dismiss()
                clickListener?.onPrimaryClick()
            }
            R.id.hM0 -> {
                dismiss()
                clickListener?.onSecondaryClick()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        clickListener?.cancel()
        super.onCancel(dialog)
    }

    fun setNote1(text: String) {
        tvNote1?.text = text
    }

    fun setNote2(text: String) {
        tvNote2?.text = text
    }

    fun setBtn1Text(text: String) {
        tvBtn1?.text = text
    }

    fun setBtn2Text(text: String) {
        tvBtn2?.text = text
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, like the other
     * visibility setters.
     */
    fun setNote1Visible(visibility: Int) {
        tvNote1?.visibility = visibility
    }

    fun setNote2Visible(visibility: Int) {
        tvNote2?.visibility = visibility
    }

    fun setBtn1Visible(visibility: Int) {
        tvBtn1?.visibility = visibility
    }

    fun setBtn2Visible(visibility: Int) {
        tvBtn2?.visibility = visibility
    }

    fun setOnClickedListener(clickListener: VerifyClickListener?) {
        this.clickListener = clickListener
    }

    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }

    fun setTitleVisible(visibility: Int) {
        tvTitle?.visibility = visibility
    }
}

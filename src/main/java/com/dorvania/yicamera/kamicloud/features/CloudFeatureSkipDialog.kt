/*
 * Shows a bottom-anchored, full-width dialog with a skip button and a try button. Clicks are
 * reported to an optional ConfirmListener. Views are looked up and their texts set in
 * onViewCreated. Each click dismisses the dialog before calling the listener, so without a
 * listener a click only closes it.
 */
package com.dorvania.yicamera.kamicloud.features

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R

class CloudFeatureSkipDialog : DialogFragment(), View.OnClickListener {
    private var tv_skip: TextView? = null
    private var tv_try: TextView? = null
    private var confirmListener: ConfirmListener? = null
    private var popup_title: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val theme: Int = R.style.Dm
        setStyle(STYLE_NO_TITLE, theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.Ye, container)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window: Window? = dialog!!.window
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
        }
        val params: WindowManager.LayoutParams = window!!.attributes
        // The factor 1.0 times the screen width in pixels makes the dialog span the full width.
        // For example, a 1080 px wide display gives 1080. Lower the factor to narrow it.
        params.width = (1.0f * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View) {
        tv_skip = view.findViewById(R.id.E61)
        // Each view is null-checked before use, so the layout may omit any of them without a crash
        // here.
        if (tv_skip != null) tv_skip!!.setOnClickListener(this)
        tv_try = view.findViewById(R.id.S61)
        if (tv_try != null) tv_try!!.setOnClickListener(this)
        popup_title = view.findViewById(R.id.te0)
        if (popup_title != null) popup_title!!.text = getString(R.string.uW0)
        if (tv_skip != null) tv_skip!!.text = getString(R.string.tW0)
        if (tv_try != null) tv_try!!.text = getString(R.string.LW0)
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        when (viewId) {
            // Dismissal comes before the callback, so the listener runs with the dialog already
            // closing.
            R.id.S61 -> {
                dismiss()
                confirmListener?.onTry()
            }

            R.id.E61 -> {
                dismiss()
                // newUser comes from the skip button's current text: it is true only when that
                // text equals R.string.BW0.
                confirmListener?.onSkip(tv_skip?.text == getString(R.string.BW0))
            }
        }
    }

    /**
     * onSkip receives the flag derived from the skip button's text, and onTry takes no arguments.
     */
    interface ConfirmListener {
        fun onSkip(newUser: Boolean)
        fun onTry()
    }

    /**
     * Nullable, so passing null clears the listener. It must be set before a click for that click
     * to be reported.
     */
    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }
}

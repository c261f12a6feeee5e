/*
 * Shows a centered dialog about binding an email, with an optional tip, an optional right-button
 * label and a listener for skip and continue. tip and label are read once in onViewCreated, so
 * they must be set before the view is created to have any effect. Each button calls the listener
 * and then dismisses the dialog. onStart makes the window close on an outside touch and sizes it
 * to 90% of the screen width.
 */
package com.dorvania.yicamera.login

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogBindEmailBinding

class BindEmailDialog : DialogFragment() {
    private var binding: DialogBindEmailBinding? = null
    private var tip: String? = null
    private var rightButtonText: String? = null
    private var clickListener: BindEmailClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the dialog style R.style.Dm.
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBindEmailBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val attributes = window!!.attributes
        // The width is truncated to whole pixels: a 1080 px wide screen gives a width of 972.
        attributes.width = (requireActivity().resources.displayMetrics.widthPixels * 0.9f).toInt()
        window.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty value keeps the text defined in the layout.
        if (!TextUtils.isEmpty(tip)) {
            binding?.tvTip?.text = tip
        }
        if (!TextUtils.isEmpty(rightButtonText)) {
            binding?.tvSkip?.text = rightButtonText
        }
        binding?.tvSkip?.setOnClickListener {
            // The listener is optional, so the button still dismisses the dialog when none was
            // set.
            clickListener?.onSkip()
            // The dismissal still goes ahead if the host's state has already been saved, instead
            // of throwing.
            dismissAllowingStateLoss()
        }
        binding?.tvContinue?.setOnClickListener {
            clickListener?.onContinue()
            dismissAllowingStateLoss()
        }
    }

    fun setClickListener(clickListener: BindEmailClickListener) {
        this.clickListener = clickListener
    }

    fun setRightButtonText(rightButtonText: String) {
        this.rightButtonText = rightButtonText
    }

    fun setTip(tip: String) {
        this.tip = tip
    }

    /**
     * Only one of these is called per dialog, because both buttons dismiss the dialog right after
     * calling the listener.
     */
    interface BindEmailClickListener {
        fun onSkip()
        fun onContinue()
    }

}

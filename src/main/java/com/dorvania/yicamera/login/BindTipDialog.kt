/*
 * Shows a centered one-button tip dialog whose text, outside-tap behaviour and confirm callback
 * are set through the setters before it is shown. The setters only store values in fields.
 * onViewCreated copies the tip into the view and wires the button, and onStart applies the
 * outside-tap flag and the width. Setter calls made after those callbacks have run do not reach
 * the current view.
 */
package com.dorvania.yicamera.login

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogBindTipBinding

class BindTipDialog : DialogFragment() {

    private var tip: String = ""
    private var cancellable: Boolean = false
    private var clickListener: ClickListener? = null

    private var binding: DialogBindTipBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogBindTipBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(cancellable)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // Width is 75% of the screen width, truncated to whole pixels; for example, 1080 px gives
        // 810 px.
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 0.75f).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvTip?.text = tip
        // The listener runs before the dialog dismisses itself; with no listener set, the button
        // only dismisses.
        binding?.tvButton?.setOnClickListener {
            clickListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    fun setCancellable(cancellable: Boolean) {
        this.cancellable = cancellable
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    fun setTip(tip: String) {
        this.tip = tip
    }

    interface ClickListener {
        fun onConfirm()
    }
}

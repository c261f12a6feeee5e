/*
 * Shows a full-width dialog at the bottom of the screen asking whether to discard changes. The
 * confirm button dismisses the dialog and then calls ConfirmListener.confirm. The keep-change
 * button only dismisses. The listener lives in a field set through setConfirmListener, so it has
 * to be set on the same instance that is shown.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.dorvania.yicamera.R

@StabilityInferred(parameters = 0)
class DiscardChangeDialog : DialogFragment(), View.OnClickListener {
    private var confirmListener: ConfirmListener? = null

    private var tv_keep_change: TextView? = null
    private var tv_confirm: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vf, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside the dialog closes it without calling the listener.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val dm = requireActivity().resources.displayMetrics
        val params = window!!.attributes
        // Sizes the window to the full screen width.
        params.width = (dm.widthPixels * 1.0f).toInt()
        window.attributes = params
    }

    private fun initView(view: View) {
        tv_confirm = view.findViewById(R.id.t41)
        tv_confirm?.setOnClickListener(this)
        tv_keep_change = view.findViewById(R.id.v51)
        tv_keep_change?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.t41 -> {
                // Dismisses first, then notifies, so the dialog is already closing when confirm
                // runs.
                dismiss()
                confirmListener?.confirm()
            }
            // Keeping the changes only closes the dialog and does not call the listener.
            R.id.v51 -> {
                dismiss()
            }
        }
    }

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    interface ConfirmListener {
        fun confirm()
        fun cancel()
    }
}

/*
 * Shows an agreement dialog centred on screen and reports which of its two buttons was pressed to
 * a DialogClickListener that the caller sets. Each button closes the dialog first and then calls
 * the listener, passing null instead of the dialog.
 */
package com.syvolin.ai

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.util.DisplayUtils

class AiSearchAgreeFragment : BaseDialogFragment() {
    private var listener: DialogClickListener? = null
    override fun inflaterView(): Int {
        return R.layout.C2
    }

    override fun onStart() {
        super.onStart()
        if (this.getDialog() != null) {
            val window = this.getDialog()!!.getWindow()
            if (window != null) {
                // The width is the screen's shorter side minus 40 dp: a 1080-pixel side with
                // dpToPxInt returning 120 gives 960, and the height wraps the content.
                window.setLayout(
                    DisplayUtils.getShorterSide(this.requireContext()) - DisplayUtils.dpToPxInt(
                        40f,
                        this.requireContext()
                    ), ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        if (this.getDialog() != null && this.getDialog()!!.getWindow() != null) {
            this.getDialog()!!.getWindow()!!.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.Uo).setOnClickListener { v ->
            this.dismissAllowingStateLoss()
            // If no listener is set, tapping either button only dismisses the dialog.
            if (this.listener != null) {
                this.listener!!.onRightClick(null)
            }
        }
        view.findViewById<View>(R.id.np).setOnClickListener { v ->
            this.dismissAllowingStateLoss()
            if (this.listener != null) {
                this.listener!!.onLeftClick(null)
            }
        }
    }

    /**
     * The listener is read only when a button is tapped, so it can be set before or after show,
     * and a later call replaces the earlier one.
     */
    fun setListener(listener: DialogClickListener?) {
        this.listener = listener
    }
}

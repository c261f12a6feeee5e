/*
 * Shows a centered confirm/cancel dialog warning about a format operation. Each button first calls
 * the optional listener, then dismisses. A tap outside also closes it, but in this code only the
 * two buttons call the listener.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class FormatWarningFragment: BaseDialogFragment() {

    /**
     * May stay null; the buttons then just dismiss the dialog.
     */
    var onClickListener: FormatWarningListener? = null

    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.dialog_format_warning
    }

    override fun getWidth(): Int {
        // The width leaves a C4 margin on each side. For example, a 1080 px screen with a 16 px C4
        // gives 1048 px.
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.C4) * 2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.dorvania.yicamera.R.id.btnConfirm).setOnClickListener {
            onClickListener?.onConfirmFormat()
            // Allowing state loss keeps the dismiss from throwing when it runs after the activity
            // has saved its state.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.btnCancel).setOnClickListener {
            onClickListener?.onCancelFormat()
            dismissAllowingStateLoss()
        }
    }

    interface FormatWarningListener {
        fun onConfirmFormat()
        fun onCancelFormat()
    }

}

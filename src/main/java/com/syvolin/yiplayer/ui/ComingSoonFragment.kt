/*
 * A centered confirmation dialog whose layout, gravity and width come from the BaseDialogFragment
 * overrides below. Its one button closes it and then calls the ConfirmListener, if one is set.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class ComingSoonFragment : BaseDialogFragment() {

    private var clickListener: ConfirmListener? = null

    override fun getWidth(): Int {
        // Width is the shorter screen side minus 38 dp on each side. For example, with a 1080 px
        // shorter side at density 3, 38 dp is 114 px, giving 1080 − 228 = 852 px.
        return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - DisplayUtils.dpToPxInt(38f, BaseApplication.getInstance()) * 2
    }

    override fun inflaterView(): Int {
        return R.layout.e3
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.B5).setOnClickListener {
            // The dialog is dismissed first, then the listener is called.
            dismissAllowingStateLoss()
            clickListener?.confirm()
        }
    }

    fun setConfirmListener(clickListener: ConfirmListener?) {
        this.clickListener = clickListener
    }

    interface ConfirmListener {
        fun confirm()
    }
}

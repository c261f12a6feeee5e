/*
 * Shows a centered tip dialog that closes from a single view and is sized from the screen's
 * shorter side.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.R
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DensityUtils

class NewMainTipFragment : BaseDialogFragment() {
    override fun inflaterView(): Int {
        return R.layout.ng
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with state loss allowed avoids an exception if the tap comes after the state
        // is saved.
        view.findViewById<View>(R.id.VO0).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Takes 28dp off each side. Example: a 1080px shorter side at density 3 gives 1080 - 84 * 2 =
     * 912px.
     */
    override fun getWidth(): Int =
        DensityUtils.getShorterSide(BaseApplication.instance) - DensityUtils.dpToPxInt(
            28f,
            BaseApplication.instance
        ) * 2

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }
}

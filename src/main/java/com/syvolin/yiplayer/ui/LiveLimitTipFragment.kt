/*
 * A centered tip dialog that can only be dismissed. It uses the same width rule as
 * ComingSoonFragment: the shorter screen side minus 38 dp on each side. Tapping its one view
 * closes it, allowing state loss, and notifies no listener.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class LiveLimitTipFragment : BaseDialogFragment() {

    override fun getWidth(): Int { return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - DisplayUtils.dpToPxInt(38f, BaseApplication.getInstance()) * 2 }

    override fun inflaterView(): Int { return R.layout.W2 }

    override fun layoutGravity(): Int { return Gravity.CENTER }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.Fz).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}

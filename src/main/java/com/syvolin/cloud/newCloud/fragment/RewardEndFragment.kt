/*
 * Shows a centered dialog that is 40 dp narrower than the screen's shorter side. One button only
 * closes the dialog; the other closes it and then opens the cloud service center with source=5.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager

internal class RewardEndFragment: BaseDialogFragment() {
    override fun getWidth(): Int {
        // Example: with a 1080 px shorter side and a density of 3, 40 dp is 120 px, giving a width
        // of 960 px.
        return DisplayUtils.getShorterSide(BaseApplication.getInstance()) - DisplayUtils.dpToPxInt(40.0f, requireContext())
    }

    override fun inflaterView(): Int {
        return R.layout.T2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.Ta)?.setOnClickListener {
            try {
                dismissAllowingStateLoss()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        view.findViewById<View>(R.id.No)?.setOnClickListener {
            try {
                // Dismisses first, allowing state loss, so the dialog closes even after state is
                // saved; any exception is printed and ignored.
                dismissAllowingStateLoss()
                CloudManager.getInstance().openServiceCenterWithParams("?source=5")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }
}

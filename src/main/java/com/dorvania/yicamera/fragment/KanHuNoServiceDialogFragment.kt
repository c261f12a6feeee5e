/*
 * Shows a centered dialog through BaseDialogFragment, with layout, width and gravity taken from
 * the overrides below. One button only dismisses. The other dismisses and then asks CloudManager
 * to open a purchase alert with code "a52" and the uid passed in the arguments.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.util.ScreenUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class KanHuNoServiceDialogFragment : BaseDialogFragment() {

    override fun getWidth(): Int {
        return ScreenUtil.getScreenWidth(BaseApplication.getInstance()) -
            resources.getDimensionPixelSize(R.dimen.n3) * 2
    }

    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.tj
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.dorvania.yicamera.R.id.SE).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.VO0).setOnClickListener {
            dismissAllowingStateLoss()
            // A missing arguments bundle and a missing "uid" key both give an empty string, so the
            // call never receives null.
            CloudManager.getInstance().goToBuySeniorAlert(
                "a52",
                arguments?.getString("uid", "") ?: ""
            )
        }
    }

}

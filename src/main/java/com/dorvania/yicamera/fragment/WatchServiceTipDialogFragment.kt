/*
 * Shows a centered confirmation dialog with two buttons that each report to an optional
 * WatchServiceListener and then dismiss the dialog. Its width is the screen width minus a
 * dimension margin on each side. The layout comes from this app's resources, and the margin comes
 * from the yiplayer module's resources.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class WatchServiceTipDialogFragment : BaseDialogFragment() {
    companion object {
        private val TAG = "WatchServiceTipDialogFragment"
    }

    /**
     * May be null, in which case the buttons only dismiss the dialog.
     */
    var onWatchServiceListener: WatchServiceListener? = null

    override fun getWidth(): Int {
        // For example, a 1080-px screen with a 32-px dimension gives 1080 − 64 = 1016 px.
        return DisplayUtils.getScreenWidth(BaseApplication.instance) - resources.getDimensionPixelSize(R.dimen.C4) * 2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.Gj
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.dorvania.yicamera.R.id.KN0).setOnClickListener {
            // The listener is called before dismissal, while the dialog is still attached.
            onWatchServiceListener?.onCancel()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.VO0).setOnClickListener {
            onWatchServiceListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    interface WatchServiceListener {
        fun onCancel()
        fun onConfirm()
    }
}

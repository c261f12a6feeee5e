/*
 * Shows a centered confirmation dialog through BaseDialogFragment, which takes its layout, gravity
 * and width from the overrides below. One button only dismisses. The other calls the registered
 * listener's onConfirm and then dismisses. The listener lives in a plain field, so a fragment
 * recreated by the system starts with none, and confirm then only closes the dialog.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.util.ScreenUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.yiplayer.R

class KanHuMoveDetectTipDialogFragment : BaseDialogFragment() {

    /**
     * The n3 dimension is subtracted once for each side. For example, a 1080 px screen with n3 at
     * 48 px gives 984 px.
     */
    override fun getWidth(): Int {
        return ScreenUtil.getScreenWidth(BaseApplication.getInstance()) -
            resources.getDimensionPixelSize(R.dimen.n3) * 2
    }

    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.Df
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.dorvania.yicamera.R.id.KN0).setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.VO0).setOnClickListener {
            mOnKanhuMoveDetectListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    private var mOnKanhuMoveDetectListener: OnKanhuMoveDetectListener? = null

    interface OnKanhuMoveDetectListener {
        fun onConfirm()
    }

    fun setOnKanhuMoveDetectListener(listener: OnKanhuMoveDetectListener?) {
        mOnKanhuMoveDetectListener = listener
    }
}

/*
 * Centered confirmation dialog: the cancel view only dismisses, while the confirm view first calls
 * the registered listener's onConfirm and then dismisses. The listener sits in a nullable field,
 * so confirming without one set just closes the dialog. Dismissal allows state loss, so a click
 * after the host saved its state does not throw. Width is the screen width minus twice the n3
 * dimension.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.dorvania.yicamera.util.ScreenUtil
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.yiplayer.R

class CloudUploadCloseTipDialogFragment : BaseDialogFragment() {
    private var mOnCloudUploadCloseListener: CloudUploadCloseListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cancel: View = view.findViewById(com.dorvania.yicamera.R.id.KN0)
        val confirm: View = view.findViewById(com.dorvania.yicamera.R.id.VO0)
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
        confirm.setOnClickListener {
            mOnCloudUploadCloseListener?.onConfirm()
            dismissAllowingStateLoss()
        }
    }

    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.Bf
    }

    override fun getWidth(): Int {
        // For example, a 1080-pixel screen with an n3 of 48 pixels gives 1080 - 96 = 984 pixels.
        return ScreenUtil.getScreenWidth(BaseApplication.getAppContext()) - resources.getDimensionPixelSize(R.dimen.n3) * 2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    interface CloudUploadCloseListener {
        fun onConfirm()
    }

    fun setCloudUploadCloseListener(listener: CloudUploadCloseListener?) {
        mOnCloudUploadCloseListener = listener
    }
}

/*
 * Shows a centered dialog with a format choice and a cloud choice, and reports a statistics event
 * with the camera uid when the view is created and when either choice is clicked. The host sets
 * onClickListener before showing it. Each of the three buttons dismisses the dialog, and two of
 * them first notify the listener.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.yiplayer.R

class FormatWarningFragmentChina : BaseDialogFragment() {
    override fun inflaterView(): Int {
        return com.dorvania.yicamera.R.layout.Oj
    }


    override fun getWidth(): Int {
        // Leaves a u4 margin on each side: a 1080 px screen with u4 at 48 px gives 984 px.
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - resources.getDimensionPixelSize(R.dimen.u4) * 2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Set here because the dialog exists by onStart; a touch outside it no longer closes it.
        dialog!!.setCanceledOnTouchOutside(false)
    }


    var onClickListener: FormatChoiceListener? = null

    interface FormatChoiceListener {
        fun onCloudSelected()
        fun onFormatSelected()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(com.dorvania.yicamera.R.id.SE).setOnClickListener {
            // Closes without reporting an event or calling the listener.
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.HR0).setOnClickListener {
            onEvent("yiiot_camerarestart_sdrecording_format_click")
            // With a null listener the click only reports the event and dismisses.
            onClickListener?.onFormatSelected()
            dismissAllowingStateLoss()
        }
        view.findViewById<View>(com.dorvania.yicamera.R.id.hO0).setOnClickListener {
            onEvent("yiiot_camerarestart_sdrecording_cloud_click")
            onClickListener?.onCloudSelected()
            dismissAllowingStateLoss()
        }
        onEvent("yiiot_camerarestart_sdrecording_format_view")
    }

    fun onEvent(eventValue: String) {
        val params = HashMap<String, String>()
        // Missing arguments and a missing "uid" key both report an empty uid.
        val uid: String? = if (arguments == null) {
            ""
        } else arguments!!.getString("uid", "")
        params["uid"] = uid ?: ""
        StatisticHelper.reportEvent(BaseApplication.getInstance(), eventValue, params)
    }
}

/*
 * Shows a centred dialog for a VIP account that cannot be closed by touching outside it. The
 * fragment is itself the click listener for three views. One view only dismisses the dialog. The
 * other two first hand off to CloudManager, either to open VIP purchase with the code "a227" or to
 * open VIP management, and then dismiss. The notice text is formatted with the size of
 * CloudManager's device list, and any exception while building it is printed and the layout's text
 * is kept.
 */
package com.syvolin.cloud.newCloud.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.StringFormatUtils
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager

class VipBindFragment : BaseDialogFragment(), View.OnClickListener {

    override fun getWidth(): Int {
        // The width is the shorter screen side minus 56dp in total, which is 28dp on each side.
        return DisplayUtils.getShorterSide(BaseApplication.instance()) - DisplayUtils.dpToPxInt(56f, BaseApplication.instance())
    }

    override fun inflaterView(): Int {
        return R.layout.O0
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when(v?.id){
            R.id.Ta -> dismissAllowingStateLoss()
            R.id.Qq -> {
                CloudManager.getInstance().openCloudVipBuy("a227")
                dismissAllowingStateLoss()
            }
            R.id.Ip -> {
                CloudManager.getInstance().openVipManage()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout must contain all three IDs, because setOnClickListener on a missing view
        // throws.
        view.findViewById<View>(R.id.Ta).setOnClickListener(this)
        view.findViewById<View>(R.id.Qq).setOnClickListener(this)
        view.findViewById<View>(R.id.Ip).setOnClickListener(this)
        val tv: TextView? = view.findViewById(R.id.dp)
        if (null != tv) {
            // This catches failures both from formatting and from reading the device list.
            try {
                tv.text = StringFormatUtils.format3(
                    getString(R.string.r12),
                    CloudManager.getInstance().deviceDataSource.getDeviceList().size.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}

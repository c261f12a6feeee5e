/*
 * A centered dialog that offers to unlock a feature through a reward ad. It reports a show event
 * once its view is created and a separate event for each button. Both buttons dismiss the dialog
 * first; only the VO0 button forwards the choice to the listener given by setListener.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.ui.DialogClickListener
import com.syvolin.base.util.DisplayUtils

class AdUnlockFragment : BaseDialogFragment() {
    private var listener: DialogClickListener? = null

    fun setListener(listener: DialogClickListener?) {
        this.listener = listener
    }

    override fun inflaterView(): Int {
        return R.layout.ye
    }

    override fun getWidth(): Int {
        // The width is the shorter screen side minus 28 dp on each side. For example, a 1080 px
        // side at density 3 gives 1080 - 84 * 2 = 912 px.
        return DisplayUtils.getShorterSide(BaseApplication.instance()) - DisplayUtils.dpToPxInt(
            28f,
            BaseApplication.instance()
        ) * 2
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.SE).setOnClickListener {
            dismissAllowingStateLoss()
            StatisticHelper.reportEvent(context, "Reward_pop_back_click", null)
        }
        view.findViewById<View>(R.id.VO0).setOnClickListener {
            dismissAllowingStateLoss()
            try {
                // The listener runs after the dismiss call, and any exception it throws is printed
                // rather than propagated.
                if (listener != null) {
                    listener!!.onLeftClick(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            StatisticHelper.reportEvent(context, "Reward_pop_click", null)
        }
        StatisticHelper.reportEvent(context, "Reward_pop_show", null)
    }
}

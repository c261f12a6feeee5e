/*
 * Shows a centred, 300dp-wide dialog with a message whose string resource can be replaced before
 * the view is built. Confirming runs a fixed sequence. It stores 2 under "PREF_KEY_NEW_HOME_PAGE"
 * and refreshes AppConfig2. It then finishes the first running MainActivity it finds, starts a new
 * MainActivity, reports the "new_home_prosec_closed" event and dismisses the dialog.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.config.AppConfig2
import com.dorvania.yicamera.AntsApplication
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.MainActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.util.DisplayUtil
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.SecurePreferences

class Back2OldMainFragment : BaseDialogFragment() {

    /**
     * The message is read only in onViewCreated, so setContentId must be called before the view is
     * created to change the text shown.
     */
    private var contentId = R.string.FR1

    override fun getWidth(): Int {
        return DisplayUtil.dpToPx(300f)
    }

    override fun inflaterView(): Int {
        return R.layout.Mi
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvContent: TextView = view.findViewById(R.id.gP0)
        tvContent.text = getString(contentId)
        view.findViewById<View>(R.id.VO0).setOnClickListener {
            SecurePreferences.getDefault().putInt("PREF_KEY_NEW_HOME_PAGE", 2)
            AppConfig2.refreshNewMainConfig()
            val activityArrayList = AntsApplication.getAntsApplication().activityArrayList
            // The loop stops at the first MainActivity, so only one instance is finished, even if
            // several are in the list.
            for (activity in activityArrayList) {
                if (activity is MainActivity) {
                    activity.finish()
                    break
                }
            }
            // The new MainActivity starts after the old one is told to finish, so it is built
            // after the preference has been written.
            val intent = Intent(activity, MainActivity::class.java)
            context?.startActivity(intent)
            StatisticHelper.reportEvent(context, "new_home_prosec_closed", null)
            dismissAllowingStateLoss()
        }
    }

    fun setContentId(contentId: Int) {
        this.contentId = contentId
    }
}

package com.dorvania.yicamera.adapter

import android.widget.Toast
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.SecurePreferences
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment
import java.util.HashMap

/**
 * Both answers record the event and clear the per-account, per-alert flag, so the feedback entry
 * is offered only once. The key must match the one read in `bindToAlert`.
 */
class FeedbackCallback(val alert: Alert, val adapter: AlertListAdapter) : DetectFeedbackDialogFragment.DetectFeedbackTipListener {
    override fun onConfirm() {
        val map = HashMap<String, String>()
        map["uid"] = alert.mDid ?: ""
        map["time"] = alert.mTime.toString()
        map["check"] = "1"
        // "check" is "1" for a confirmation and "0" for an error report.
        StatisticHelper.reportEvent(BaseApplication.instance, "alarm_tencent_feedback", map)

        SecurePreferences.default.putBoolean("PREF_KEY_TX_ALERT_TYPE_" + AccountManager.instance.user.userAccount + alert.mId, false)
        // Rebinds all rows so the feedback icon for this alert disappears.
        adapter.notifyDataSetChanged()
        Toast.makeText(BaseApplication.instance, R.string.DJ0, Toast.LENGTH_SHORT).show()
    }

    /**
     * Same as `onConfirm` except that "check" is "0".
     */
    override fun onError() {
        val map = HashMap<String, String>()
        map["uid"] = alert.mDid ?: ""
        map["time"] = alert.mTime.toString()
        map["check"] = "0"
        StatisticHelper.reportEvent(BaseApplication.instance, "alarm_tencent_feedback", map)
        SecurePreferences.default.putBoolean("PREF_KEY_TX_ALERT_TYPE_" + AccountManager.instance.user.userAccount + alert.mId, false)
        adapter.notifyDataSetChanged()
        Toast.makeText(BaseApplication.instance, R.string.DJ0, Toast.LENGTH_SHORT).show()
    }

}

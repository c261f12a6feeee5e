/*
 * Handles the two answers of the detection feedback dialog for an alert in AlertListAdapter. Both
 * report "alarm_tencent_feedback" and differ only in the "check" value, "1" for confirm and "0"
 * for error. Both clear a per-account, per-alert preference flag, refresh the list and thank the
 * user.
 */
package com.dorvania.yicamera.adapter

import android.widget.Toast
import com.dorvania.yicamera.R
import com.dorvania.yicamera.alert.Alert
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.base.StatisticHelper
import com.syvolin.base.BaseApplication
import com.syvolin.base.util.SecurePreferences
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment

class FeedbackCallback(
        private val alert: Alert,
        private val adapter: AlertListAdapter
) : DetectFeedbackDialogFragment.DetectFeedbackTipListener {

    override fun onConfirm() {
        // A null mDid is reported as an empty uid.
        val params = hashMapOf(
            "uid" to (alert.mDid ?: ""),
            "time" to alert.mTime.toString(),
            "check" to "1"
        )
        StatisticHelper.reportEvent(BaseApplication.instance(), "alarm_tencent_feedback", params)
        // The key joins the account and alert id with no separator, e.g. account "u1" and id 42
        // give "PREF_KEY_TX_ALERT_TYPE_u142".
        SecurePreferences.getDefault().putBoolean("PREF_KEY_TX_ALERT_TYPE_${AccountManager.getInstance().user.userAccount}${alert.mId}", false)
        // The refresh comes after the flag write, so rebinding rows see the cleared value.
        adapter.notifyDataSetChanged()
        Toast.makeText(BaseApplication.instance(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show()
    }

    override fun onError() {
        val params = hashMapOf(
            "uid" to (alert.mDid ?: ""),
            "time" to alert.mTime.toString(),
            "check" to "0"
        )
        StatisticHelper.reportEvent(BaseApplication.instance(), "alarm_tencent_feedback", params)
        // The same key as in onConfirm, so either answer clears the flag.
        SecurePreferences.getDefault().putBoolean("PREF_KEY_TX_ALERT_TYPE_${AccountManager.getInstance().user.userAccount}${alert.mId}", false)
        adapter.notifyDataSetChanged()
        Toast.makeText(BaseApplication.instance(), R.string.thanks_for_feedback, Toast.LENGTH_SHORT).show()
    }
}

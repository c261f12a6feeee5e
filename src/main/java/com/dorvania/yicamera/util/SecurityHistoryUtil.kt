/*
 * Turns monitoring operation-history records and detail keys into display text using string
 * resources from the given Context. translate looks a key up in the map from buildDetailMap.
 * describeOptEvent picks a label for an event from optType, optUserName, optDetail and the owned
 * devices held by DeviceManager. buildDetailMap builds a new map on every call, so each translate
 * reads every resource again.
 */
package com.dorvania.yicamera.util

import android.content.Context
import android.text.TextUtils
import com.dorvania.yicamera.R
import com.dorvania.yicamera.data.dto.response.MonitorOptHistoryResponse
import com.dorvania.yicamera.db.DeviceManager
import com.syvolin.base.util.StringFormatUtils

class SecurityHistoryUtil(val context: Context) {

    /**
     * For example, translate("sms") gives the text of R.string.bm2, translate("unknown") gives
     * "unknown", and translate(null) gives "".
     */
    fun translate(key: String?): String {
        return buildDetailMap()[key] ?: key ?: ""
    }

    fun describeOptEvent(info: MonitorOptHistoryResponse.MonitorOptHistoryInfo?): String {
        // The label starts as optUserName formatted into R.string.Xl2 when that name is non-empty,
        // and optType may then replace it; a null info gives "".
        var displayName: String? = null
        if (info != null) {
            if (!TextUtils.isEmpty(info.optUserName)) {
                displayName = StringFormatUtils.format3(
                    context.getString(R.string.Xl2),
                    info.optUserName
                )
            }
            
            when (info.optType) {
                // Type 4 replaces the label with R.string.Km2 whether or not a user name is
                // present.
                4 -> displayName = context.getString(R.string.Km2)
                // If no owned device matches, the label from the user name is kept.
                5 -> {
                    // The last device whose uid matches the event's number wins
                    DeviceManager.getInstance().ownedDevices?.forEach {
                        if (info.eiNumber != null && info.eiNumber == it?.uid) {
                            displayName = it?.nickName
                        }
                    }
                }
                6 -> {
                    // For type 6, an empty optDetail keeps the user-name label.
                    if (!TextUtils.isEmpty(info.optDetail)) {
                        displayName = when {
                            // Branch order matters because these are substring tests. For example,
                            // "smsFail" also contains "sms", so it must reach the R.string.cm2
                            // branch before the last branch, which would give "".
                            info.optDetail!!.contains("SMSconfirm") || info.optDetail!!.contains("SMScancel") -> 
                                StringFormatUtils.format3(context.getString(R.string.fm2), info.optUserName)
                            info.optDetail!!.contains("smsNoAnswer") || info.optDetail!!.contains("smsFail") || info.optDetail!!.contains("userNoAnswer") -> 
                                StringFormatUtils.format3(context.getString(R.string.cm2), info.optUserName)
                            info.optDetail!!.contains("userConfirm") || info.optDetail!!.contains("userCancel") -> 
                                StringFormatUtils.format3(context.getString(R.string.em2), info.optUserName)
                            // These details clear the label. Any detail that none of the branches
                            // match keeps the earlier label.
                            info.optDetail!!.contains("triggerReceived") || info.optDetail!!.contains("sms") || info.optDetail!!.contains("MonitoringCenter") || info.optDetail!!.contains("MonitoringFail") || info.optDetail!!.contains("UserCallAgent") || info.optDetail!!.contains("AgentCall") || info.optDetail!!.contains("FlowEnd") -> 
                                ""
                            else -> displayName
                        }
                    }
                }
            }
        }
        return displayName ?: ""
    }

    /**
     * Keys are case-sensitive, and several share one resource. For example, "SMSconfirm",
     * "userConfirm" and "appConfirm" all map to R.string.Yl2.
     */
    fun buildDetailMap(): Map<String, String> {
        return mapOf(
            "triggerReceived" to context.getString(R.string.Gn2),
            "sms" to context.getString(R.string.bm2),
            "SMSconfirm" to context.getString(R.string.Yl2),
            "SMScancel" to context.getString(R.string.Fm2),
            "smsNoAnswer" to context.getString(R.string.am2),
            "smsFail" to context.getString(R.string.am2),
            "userConfirm" to context.getString(R.string.Yl2),
            "userCancel" to context.getString(R.string.Fm2),
            "NoAnswer" to context.getString(R.string.Zl2),
            "userNoAnswer" to context.getString(R.string.Yl2),
            "MonitoringCenter" to context.getString(R.string.Cg2),
            "MonitoringFail" to context.getString(R.string.vn2),
            "UserCallAgent" to context.getString(R.string.An2),
            "AgentCall" to context.getString(R.string.sn2),
            "appConfirm" to context.getString(R.string.Yl2),
            "appCancel" to context.getString(R.string.fg2),
            "FlowEnd" to context.getString(R.string.tn2),
            "TestCompleted" to context.getString(R.string.zn2),
            "Help Requested" to context.getString(R.string.Yl2)
        )
    }
}

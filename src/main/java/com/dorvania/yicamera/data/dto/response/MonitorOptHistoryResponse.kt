/*
 * Keeps a history payload as a raw JsonElement and turns it into typed entries on demand.
 * parseInfoList builds the entry list, filterDisplayable removes entries whose optDetail names
 * internal flow events, and toAlarm and playAlarmVideoValid work on single entries. Parse failures
 * and missing fields give empty lists or null instead of exceptions.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep
import com.dorvania.yicamera.db.DevicesManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.Serializable

@Keep
class MonitorOptHistoryResponse : BaseResponse() {
    /**
     * Left untyped so the list shape is resolved only in parseInfoList, where null or malformed
     * data becomes an empty list.
     */
    var data: JsonElement? = null

    @Keep
    class MonitorOptHistoryInfo : Serializable {
        var id: String? = null
        var userId: String? = null
        var eiNumber: String? = null
        var optType: Int? = null
        var optUserId: String? = null
        var optUserName: String? = ""
        var optDetail: String? = null
        var equPicUrls: String? = null
        var equPicPassword: String? = null
        var equVideoUrls: String? = null
        var equVideoPassword: String? = null
        var remark: String? = null
        var relationId: String? = null
        var expireAt: Long? = null
        var createTime: Long? = null
    }

  /**
   * TYPE_ values match the numeric optType, while OPT_TYPE_ strings match the optDetail text.
   */
  companion object {
        const val TYPE_ARMED = 1
        const val TYPE_DISARMED = 2
        const val TYPE_PIN_CODE_DISARMED = 3
        const val TYPE_QR_CODE_DISARMED = 4
        const val TYPE_ALARM_TRIGGERED = 5
        const val TYPE_THIRD_CALLBACK = 6

        const val OPT_TYPE_TRIGGER_RECEIVED = "triggerReceived"
        const val OPT_TYPE_FLOW_END = "FlowEnd"
        const val OPT_TYPE_MONITORING_FAIL = "MonitoringFail"
        const val OPT_TYPE_ALARM_CANCELLED = "alarm_cancelled"
        const val OPT_TYPE_ALARM_TRIGGERED = "Alarm Triggered"

    @JvmStatic
    fun parseInfoList(json: JsonElement?): List<MonitorOptHistoryInfo> {
        if (json == null) return ArrayList()
        return try {
            // The anonymous TypeToken keeps the ArrayList element type at runtime, so Gson builds
            // MonitorOptHistoryInfo objects rather than maps. A JSON null makes fromJson return
            // null, which becomes an empty list.
            val type = object : TypeToken<ArrayList<MonitorOptHistoryInfo>>() {}.type
            Gson().fromJson(json, type) ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

        fun filterDisplayable(history: List<MonitorOptHistoryInfo>): List<MonitorOptHistoryInfo> {
            return history.filter {
                // Matching is exact and case-sensitive, so entries with a null optDetail are kept,
                // and so are "Alarm Triggered" entries.
                it.optDetail != OPT_TYPE_TRIGGER_RECEIVED &&
                    it.optDetail != OPT_TYPE_FLOW_END &&
                    it.optDetail != OPT_TYPE_MONITORING_FAIL &&
                    it.optDetail != OPT_TYPE_ALARM_CANCELLED
            }
        }

    @JvmStatic
    fun toAlarm(info: MonitorOptHistoryInfo?): Alarm? {
        if (info == null) return null
        // A null required field throws from !!, and a non-numeric userId throws from toInt. Both
        // are caught and give null, so one missing field drops the whole entry. The first argument
        // is always 0.
        try {
            return Alarm(
                0,
                info.createTime!!,
                info.equPicPassword!!,
                info.equPicUrls!!,
                info.equVideoPassword!!,
                info.equVideoUrls!!,
                info.relationId!!,
                info.eiNumber!!,
                info.userId!!.toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    @JvmStatic
    fun playAlarmVideoValid(info: MonitorOptHistoryInfo): Boolean {
        // Returns false at once if DevicesManager knows no device with this eiNumber; the found
        // device is not used further.
        DevicesManager.getInstance().findByUid(info.eiNumber) ?: return false
        val isAlarmTriggered = info.optType != null && info.optType == TYPE_ALARM_TRIGGERED
        // For example, optType 5 with a video URL containing "180d" gives true, while a null URL
        // gives false.
        val isVideo180D = info.equVideoUrls?.contains("180d") == true
        return isAlarmTriggered && isVideo180D
    }
  }
}

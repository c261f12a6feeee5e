/*
 * Model of one monitored camera, plus a static parser that turns a JSONArray into a list of these
 * objects, one per index.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

import java.util.ArrayList

import org.json.JSONArray

@Keep
class MonitorCameraInfo {
    /**
     * 0：未激活
     * 1：激活
     */
    var armStatus: Int? = null
    var createTime: Long? = null
    var id: String? = null
    var eiNumber: String? = null
    var userId: String? = null

    companion object {
        @JvmStatic
        fun parseInfoList2(array: JSONArray): ArrayList<MonitorCameraInfo> {
            val listInfo = ArrayList<MonitorCameraInfo>()
            val length = array.length()
            for (i in 0 until length) {
                val info = MonitorCameraInfo()
                // optJSONObject yields null for a non-object element, so the safe calls leave that
                // entry's fields null, but it is still added to the list.
                val jsonObjectInfo = array.optJSONObject(i)
                try {
                    // In a present object, missing keys give 0, 0L or an empty string rather than
                    // null.
                    info.armStatus = jsonObjectInfo?.optInt("armStatus")
                    info.createTime = jsonObjectInfo?.optLong("createTime")
                    info.id = jsonObjectInfo?.optString("id")
                    info.userId = jsonObjectInfo?.optString("userId")
                    info.eiNumber = jsonObjectInfo?.optString("eiNumber")
                    listInfo.add(info)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return listInfo
        }
    }
}

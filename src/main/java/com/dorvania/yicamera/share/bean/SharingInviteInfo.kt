/*
 * Holds one entry of the user's outgoing share list as a Serializable bean, with a nested
 * per-device record, and turns a JSON array of such entries into beans. parseInfoList walks the
 * array in order, builds one SharingInviteInfo per element and fills its device list from that
 * element's shareDevices array. The companion constants name the values used in sharedState,
 * shareType, subShareType and shareRight.
 */
package com.dorvania.yicamera.share.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONArray

/**
 * 我的分享好友列表
 */
@Keep
class SharingInviteInfo : Serializable {

    /**
     * One shared device; parseInfoList fills its uid and shareRight from each shareDevices object.
     */
    @Keep
    class ShareDeviceInfo : Serializable {

        var uid: String? = null

        /**
         * 设备名称
         */
        var deviceName: String? = ""

        /**
         * 权限组合值
         */
        var shareRight: Int? = null

    }

    /**
     * 邀请时-shareId
     */
    var shareId: Int? = null

    /**
     * userid
     */
    var shareTo: Int? = null

    /**
     * 被分享者电子邮箱
     */
    var sharedToEmail: String? = null

    /**
     * 被分享者名字
     */
    var sharedToName: String? = null

    /**
     * 分享状态：1邀请中；2已接受；3已取消；4被拒绝；5过期
     */
    var sharedState: Int? = null

    /**
     * 设备总数
     */
    var sharedNumber: Int? = null

    /**
     * 分享的设备列表
     */
    var shareDevices: ArrayList<ShareDeviceInfo>? = null

    /**
     * 我的好友类型，3表示相机通用分享，4表示专业监护的分享
     */
    var shareType: Int? = null

    /**
     * 二级分享类型
     */
    var subShareType: Int? = null

    companion object {
        /**
         * Returns one bean per array element, in array order, so the result size always equals
         * array.length(). An element that is not a JSON object still yields a bean, with null
         * parsed fields and an empty shareDevices list. A missing key gives 0 for an int or an
         * empty string for a string, from the org.json opt defaults.
         */
        @JvmStatic
        fun parseInfoList(array: JSONArray): List<SharingInviteInfo> {
            val list = mutableListOf<SharingInviteInfo>()
            for (i in 0 until array.length()) {
                val item = SharingInviteInfo()
                val json = array.optJSONObject(i)
                try {
                    item.shareId = json?.optInt("shareId")
                    item.shareTo = json?.optInt("shareTo")
                    item.sharedToEmail = json?.optString("sharedToEmail")
                    item.sharedToName = json?.optString("sharedToName")
                    item.sharedState = json?.optInt("sharedState")
                    item.sharedNumber = json?.optInt("sharedNumber")

                    // Set before reading, so shareDevices is an empty list rather than null when
                    // the key is absent.
                    item.shareDevices = ArrayList()
                    val shareDevicesArray = json?.optJSONArray("shareDevices")
                    shareDevicesArray?.let { shareDevicesJson ->
                        for (i in 0 until shareDevicesJson.length()) {
                            val shareDevicesObject = shareDevicesJson.optJSONObject(i)
                            val shareDevice = ShareDeviceInfo()
                            shareDevice.uid = shareDevicesObject?.optString("uid")
                            shareDevice.shareRight = shareDevicesObject?.optInt("shareRight")
                            item.shareDevices?.add(shareDevice)
                        }
                    }
                } catch (e: Exception) {
                    // The exception is only printed, and the partly filled item is still added
                    // below.
                    e.printStackTrace()
                }
                list.add(item)
            }
            return list
        }

        const val SHARING_STATE_INVITING = 1
        const val SHARING_STATE_ACCEPTED = 2
        const val SHARING_STATE_CANCELLED = 3
        const val SHARING_STATE_REJECTED = 4
        const val SHARING_STATE_EXPIRED = 5
        /**
         * 7 sets the three low bits 1, 2 and 4, which matches the three rights named beside it.
         */
        const val PERMISSION_LIVE_ONLY = 1
        const val PERMISSION_LIVE_ACTIVITY = 7  //实时、实时活动、语音对讲
        const val SHARING_TYPE_CAMERA = 3
        const val SHARING_TYPE_PRO_MONITORING = 4//专业监护分享

        const val SUB_SHARE_TYPE_NO_BACKUP_CONTACT = 0 //非备份联系人
        const val SUB_SHARE_TYPE_BACKUP_CONTACT = 1 //备份联系人
        const val PERMISSION_CALL_ONLY = 0x40// 仅通话权限
    }
}

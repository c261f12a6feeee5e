/*
 * Holds one entry from the list of shares that others sent to the user, with the sharer's
 * identity, the share state and the device list. parseInfoList turns a JSON array into these beans
 * in array order and keeps only device objects that mention shareRight. The SHARETYPE_* constants
 * name the shareType values.
 */
package com.dorvania.yicamera.share.bean

import androidx.annotation.Keep
import java.io.Serializable
import org.json.JSONArray

@Keep
class SharingInviteeList : Serializable {
    @Keep
    class ShareInviteeDeviceInfo : Serializable {

        /**
         * 设备型号
         */
        var model: String? = null

        /**
         * 设备名称
         */
        var eiName: String? = null

        /**
         * 设备的uid
         */
        var uid: String? = null

        /**
         * 权限
         */
        var shareRight: Int? = null
    }

    /**
     * 分享id
     */
    var shareId: Int? = null

    /**
     * 分享者的用户id
     */
    var shareBy: Int? = null

    /**
     * 分享类型: 3为相机分享，4为专业监护
     */
    var shareType: Int? = null

    /**
     * 分享者邮箱
     */
    var sharedByEmail: String? = null

    /**
     * 分享者名字
     */
    var sharedByName: String? = null

    /**
     * 分享状态: 1正在邀请，2已接收邀请
     */
    var sharedState: Int? = null

    /**
     * 被分享的设备数量
     */
    var sharedNumber: Int? = null

    /**
     * 分享设备列表
     */
    var shareDevices: ArrayList<ShareInviteeDeviceInfo>? = null

    companion object {
        /**
         * The result size always equals array.length(). A non-object element gives a bean with
         * null fields and an empty device list. A missing key gives 0 or an empty string, from the
         * org.json opt defaults. Any exception is printed, and the partly filled bean is still
         * added.
         */
        @JvmStatic
        fun parseInfoList(array: JSONArray): List<SharingInviteeList> {
            val list = mutableListOf<SharingInviteeList>()
            for (i in 0 until array.length()) {
                val item = SharingInviteeList()
                val json = array.optJSONObject(i)
                try {
                    item.shareId = json?.optInt("shareId")
                    item.shareBy = json?.optInt("shareBy")
                    item.shareType = json?.optInt("shareType")
                    item.sharedByEmail = json?.optString("sharedByEmail")
                    item.sharedByName = json?.optString("sharedByName")
                    item.sharedState = json?.optInt("sharedState")
                    item.sharedNumber = json?.optInt("sharedNumber")

                    // The list is empty rather than null when shareDevices is absent or none of
                    // its entries are kept.
                    item.shareDevices = ArrayList()
                    val shareDevicesArray = json?.optJSONArray("shareDevices")
                    shareDevicesArray?.let { shareDevicesJson ->
                        for (i in 0 until shareDevicesJson.length()) {
                            val shareDevicesObject = shareDevicesJson.optJSONObject(i)
                            shareDevicesObject?.let {
                                // A device is kept only if its JSON text contains the substring
                                // shareRight anywhere, as a key or inside a value. For example,
                                // {"uid":"a","shareRight":1} is kept, while {"uid":"a"} is skipped
                                // and no placeholder is added for it.
                                if (it.toString().contains("shareRight")) {
                                    val shareDevice = ShareInviteeDeviceInfo()
                                    shareDevice.model = it.optString("model")
                                    shareDevice.eiName = it.optString("eiName")
                                    shareDevice.uid = it.optString("uid")
                                    shareDevice.shareRight = it.optInt("shareRight")
                                    item.shareDevices?.add(shareDevice)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                list.add(item)
            }
            return list
        }

        const val SHARETYPE_CAMERA = 3//相机分享
        const val SHARETYPE_PRO_MONITORING = 4//专业监护
    }
}

/*
 * Holds one promotion card's state as a Serializable record, with the integer codes its adType and
 * adStatus fields take. pv and uv read only adType and turn it into fixed tracking keys.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CloudAlarmStatus(var adType: Int,
                            var adText: String,
                            var adStatus: Int,
                            var type: Int,
                            var adTitle: String,
                            var adTip: String) : Serializable {
    /**
     * The three groups are separate code spaces whose values overlap, e.g. 1 is AD_TYPE_CLOUD,
     * PAGE_TYPE and AD_STATUS_NO_SUB, so a number means something only together with the field it
     * came from.
     */
    companion object {
        const val AD_TYPE_CLOUD = 1     //云存购买引导策略
        const val AD_TYPE_ALARM = 2     //报警策略
        const val AD_TYPE_BABY = 3      //婴儿贴士
        const val AD_TYPE_SENIOR_ALARM = 4      //高级报警策略
        const val AD_TYPE_VIDEO_AD = 5      //视频完整率广告策略
        const val AD_TYPE_CLOUD_FOREVER = 6      //云存终身包量持续引导
        const val AD_TYPE_4G = 7      //4G卡充值策略

        const val PAGE_TYPE = 1                //无订阅状态
        const val PAGE_TYPE_CLOUD = 2          //订阅会员状态
        const val PAGE_TYPE_CLOUD_WILL_EXP = 3 //即将过期状态
        const val PAGE_TYPE_BABY = 4           //婴儿贴士
        const val PAGE_TYPE_ALARM = 5          //报警策略
        const val PAGE_TYPE_SENIOR_ALARM = 6   //高级报警策略
        const val PAGE_TYPE_PAY_UPGRADE = 7   //升级AI会员包

        const val AD_STATUS_NO_SUB = 1     //无订阅
        const val AD_STATUS_EXP = 2        //过期
        const val AD_STATUS_WILL_EXP = 3   //即将过期
        const val AD_STATUS_SUB = 4        //续订阅
        const val AD_STATUS_UPGRADE = 5     //升级
        const val AD_STATUS_PAY_UPGRADE = 6     //升级-付费报警
    }

    /**
     * Only adType 1 to 4 have a key; 5, 6, 7 or any other value yield an empty string.
     */
    fun pv(): String {
        return when (adType) {
            AD_TYPE_CLOUD -> {
                "zhibocard_cloud"
            }
            AD_TYPE_ALARM -> {
                "zhibocard_alert"
            }
            AD_TYPE_BABY -> {
                "zhibocard_baby"
            }
            AD_TYPE_SENIOR_ALARM -> {
                "zhibocard_alert_2"
            }
            else -> ""
        }
    }

    /**
     * Covers the same four types as pv, but for type 4 the _2 comes after _click, so the key
     * cannot be built by appending a suffix to pv().
     */
    fun uv(): String {
        return when (adType) {
            AD_TYPE_CLOUD -> {
                "zhibocard_cloud_click"
            }
            AD_TYPE_ALARM -> {
                "zhibocard_alert_click"
            }
            AD_TYPE_BABY -> {
                "zhibocard_baby_click"
            }
            AD_TYPE_SENIOR_ALARM -> {
                "zhibocard_alert_click_2"
            }
            else -> ""
        }
    }
}

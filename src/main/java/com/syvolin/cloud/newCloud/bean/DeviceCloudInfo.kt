/*
 * A serializable cloud-service record for one device answers the ServiceStatus queries from its
 * own fields. Most checks compare an integer field against fixed codes: payType decides auto-renew
 * and free status, businessType picks the plan kind, and the state, serviceStatus and
 * subscribeStatus fields give binding, service and subscription state. Only shouldActive looks
 * outside the record, asking the CloudManager singleton for the free cloud info held under the
 * same devUid.
 */
package com.syvolin.cloud.newCloud.bean

import android.text.TextUtils

import androidx.annotation.Keep

import java.io.Serializable

import app.rx.ServiceStatus

import com.syvolin.cloud.newCloud.manager.CloudManager

/**
 * The JvmName on maxVideoActiveDays renames its generated getter to getMaxDays, so it does not
 * clash with the overridden getMaxVideoActiveDays below.
 */
@Keep
data class DeviceCloudInfo(
    var businessOrderCode: String,
    var businessType: Int,
    var businessSubType: Int,
    var cssFlag: Int,
    var desc: String,
    var devUid: String,
    var deviceMaxCnt: Int,
    var deviceWorkMode: Int,
    var endTime: Long,
    var id: Long,
    var orderCode: String,
    var payAmount: Double,
    var payStatus: Int,
    var payType: Int,
    var productId: Long,
    var productName: String,
    var serviceCycle: Int, // 时长
    var skuId: Long,
    var startTime: Long,
    var subscribeStatus: Int,
    var serviceStatus: Int,
    var subtype: Int,
    var userId: Long,
    var cssMode: Int,//0为开启 1为关闭
    var sumVideoDuration: Long,
    var todayVideoDuration: Long,
    var videoFlag: Int,
    var state: Int,//0未绑定 1已绑定

    var willExpireDays: Int, // 到期提醒  天数
    var isSevenFreeSku: Int,
    var isAIAlert: Boolean = false, //是否支持alert服务,
    @get:JvmName("getMaxDays")
    var maxVideoActiveDays: Int = 30
) : ServiceStatus,
    Serializable {

    // A subtype above 30 stands for the number of active days itself
    override fun getMaxVideoActiveDays(): Int {
        // For example, subtype 60 gives 60 days, while subtype 7 falls back to maxVideoActiveDays,
        // which is 30 unless set.
        return if (subtype > 30) subtype else maxVideoActiveDays
    }

    override fun businessOrderCode() = businessOrderCode

    override fun endTime() = endTime

    override fun hasBind() = state == 1

    override fun hasVideo() = videoFlag == 1

    override fun isSevenFreeSkuService() = isSevenFreeSku == 1

    fun isAIAssistant() = businessType == 21

    fun isAIService() = businessType == 16

    override fun isAutoRenew(): Boolean {
        // Auto-renew depends on payType alone, so code 40 counts as not renewing while 41 does;
        // code 80 also counts as free.
        return (payType == 31 || payType == 41 || payType == 70 || payType == 22 || payType == 14 || payType == 80 || payType == 121 || payType == 130 || payType == 34)
    }

    fun isBvaAlertService() = businessType == 12

    /**
     * Any subscribeStatus other than 20, including 0, reads as canceled.
     */
    override fun isCanceled() = subscribeStatus != 20

    override fun isEmpty(): Boolean {
        return TextUtils.isEmpty(businessOrderCode)
    }

    /**
     * Matches businessType 7 on its own, or businessType 1 only when businessSubType is also 1.
     */
    override fun isFaceService() = (businessType == 7) || (businessType == 1 && businessSubType == 1)

    fun isFallPlan() = businessType == 11
    override fun isFreeService() =
        (payType == 60 || payType == 50 || payType == 80)

    fun isFromApple() = (payType == 40 || payType == 41)

    override fun isInService() = serviceStatus == 20

    fun isIpcPlan() = businessType == 20

    override fun isOpenCloud() = cssFlag == 1

    /**
     * return true 表示是开启状态
     */
    override fun isOpenDetection() = cssMode == 0

    /**
     * Senior alert and all-day support both read deviceWorkMode 1.
     */
    override fun isSeniorAlert() = deviceWorkMode == 1

    override fun isSupportAllDay() = deviceWorkMode == 1

    fun isSupportBvaAlert() = isAIAlert

    fun isVipService(): Boolean {
        return (18 == businessType)
    }

    override fun shouldActive(): Boolean {
        // Delegates to the free cloud record for the same devUid, and returns false when the
        // manager has none.
        CloudManager.getInstance().getFreeCloudInfo(devUid)?.let {
            return it.shouldActive()
        } ?: kotlin.run {
            return false
        }
    }

    override fun willExpireDays() = willExpireDays
}

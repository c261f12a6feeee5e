/*
 * Holds one purchased service record and answers questions about it through small predicates over
 * its integer codes: businessType picks the service kind, payType the payment channel and renewal
 * style, and serviceStatus and subscribeStatus the lifecycle. Each predicate reads only this
 * object's fields, except isNotSupportManualRenew, which also reads a boolean from the default
 * SecurePreferences, so its answer can change while the record stays the same. compareTo puts the
 * latest endTime first, and toString prints a subset of fields for logs.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.syvolin.base.util.SecurePreferences
import java.io.Serializable

@Keep
class ServiceInfo(
    var businessOrderCode: String = "",
    var businessType: Int = 1,
    var businessSubType: Int = 0,  //BUSINESS_TYPE_CLOUD: 0-普通cvr设备（人形检测关闭)1-人形设备
    var clientChannel: Int = 2,
    var createTime: Long = 0,
    var deviceMaxCnt: Int = 1,//云服务设备上限
    var deviceWorkMode: Int = 0,//服务的更多权益,0:检测;1:大白天;
    var endTime: Long = 0,
    var id: Long = 0,
    var memo: String = "",//服务描述
    var orderCode: String = "",//绑定订单id
    var payAmount: Double = 0.0,//实付金额
    var payStatus: Int = 0,
    //0-未支付
    //10-申请退款
    //20-部分退款
    //30-全额退款
    var payType: Int = 0,
    var productId: Long = 0,
    var productName: String = "",
    var serviceCycle: Int = 1,
    var skuId: Long = 0,
    var skuInfo: SkuInfo = SkuInfo(),
    var startTime: Long = 0,
    var subscribeStatus: Int = 0,
    //0:未订阅成功
    //10:新订阅
    //20:续费成功
    //30:已取消
    var serviceStatus: Int = 0,
    //0:未支付或支付失败
    //10:等待服务期
    //20:服务中
    //30:服务过期
    var subtype:Int = 7,
    var uidList: MutableList<String> = arrayListOf(),
    var updateTime: Long = 0,
    var userId: Long = 0,
    var gradedServiceStartTime: Int = 0, //分级服务开始时间
    var afterOrderCode: String = "", //升级后订单号
    var beforeOrderCode: String = "",//升级前订单号
    var appPlatform: String = "",
    var isAIAlert: Boolean = false, //是否开通危险检测服务
    var dedicateLeftNum: Int = 0, //剩余专属通道次数
    var skuLevelDec: String = "",
    var upgradeStatus: Int? = null,  //升级状态：1-未升级; 2-升级中
    var bindCount: Int? = null
) : Serializable, Comparable<ServiceInfo> {
    /**
     * 是否为云服务
     */
    fun isCloudService() = businessType == 1

    /**
     * 是否是人脸检测服务
     */
    fun isFaceService() = businessType == 7

    /**
     * 是否是看家服务
     */
    fun isIpcService() = businessType == 20

    /**
     * 是否是跌倒检测服务
     */
    fun isFallService() = businessType == 11

    /**
     * 是否是无限制设备数量版本的服务
     */
    fun isNoDeviceMaxLimit() = deviceMaxCnt >= 9999
    /**
     * 是否是智能画面检测服务
     */
    fun isBvaAlertService() = businessType == 12

    /**
     * 是否是VIp服务
     */
    fun isVipService() = businessType == 18

    /**
     * 是否是AI助手服务
     */
    fun isAIAssistant() = businessType == 21

    /**
     * 是否是广告页移除服务
     */
    fun isAdFreeService() = businessType == 22


    /**
     * 是否支持良性报警
     */
    fun isSupportBvaAlert() = isAIAlert || isVipService()

    /**
     * 是否是Apple服务
     */
    fun isFromApple(): Boolean {
        // Two payType codes, 40 and 41, count as Apple, and 41 is also in the auto-renew set
        // below.
        return payType == 40 || payType == 41
    }

    /**
     * 是否是Google服务
     */
    fun isFromGoogle(): Boolean {
        return payType == 80
    }

    /**
     * 是否是paypal服务
     */
    fun isFromPaypal(): Boolean {
        // Same pattern as Apple: 30 and 31 both map to PayPal, and only 31 auto-renews.
        return payType == 30 || payType == 31
    }

    /**
     * Stripe is code 70, which also counts as auto-renewing.
     */
    fun isFromStripe(): Boolean {
        return payType == 70
    }

    /**
     * 是否支持长续航
     */
    fun isSupportAllDay() = deviceWorkMode == 1

    /**
     * 是否自动续费
     */
    fun isAutoRenew(): Boolean {
        // This is a plain membership test on payType, so any code not listed, including the
        // default 0, returns false.
        return payType == 31 || payType == 41 || payType == 70
                || payType == 22
                || payType == 14
                || payType == 80
                || payType == 121
                || payType == 130
                || payType == 34
    }

    /**
     * 是否一次性订阅
     */
    fun isOneTime(): Boolean {
        return payType == 50
                || payType == 60
                || payType == 80
                || payType == 140
    }

    /**
     * 是否不支持手动续费
     */
    fun isNotSupportManualRenew(): Boolean {
        // The stored flag is false when absent; when it is true, code 70 is left out, so payType
        // 70 gives false with the flag set and true without it.
        return if(SecurePreferences.getDefault().getBooleanWithDefault("PREF_KEY_REPURCHASE_TAG", false)) {
            payType == 22 || payType == 14
        } else {
            payType == 70 || payType == 22 || payType == 14
        }
    }

    /**
     * 云服务是否失效
     */
    fun isCanceledOrExpired(): Boolean {
        // This is the exact negation of isInService, so statuses 0, 10 and 30, or any other value,
        // all return true.
        return serviceStatus != 20
    }

    /**
     * 云服务是否取消订阅
     */
    fun isCanceled(): Boolean {
        // This reads only subscribeStatus, so a record can be cancelled and still be in service.
        return subscribeStatus == 30
    }

    /**
     * 检测云服务是否正在服务期内
     */
    fun isInService(): Boolean {
        return serviceStatus == 20
    }

    /**
     * 是否是面相云服务
     */
    fun isFaceCloudService(): Boolean {
        // Both codes are needed: businessType 1 with businessSubType 1, while subtype 0 stays an
        // ordinary cloud service.
        return businessType == 1 && businessSubType == 1
    }
    /**
     * 是否正在升级
     */
    fun isUpgrading(): Boolean {
        // A null upgradeStatus counts as not upgrading, and only the value 2 gives true.
        return upgradeStatus != null && upgradeStatus == 2
    }

    /**
     * This sorts by endTime in descending order: for endTime 200 against 100 it returns -1, so the
     * 200 record comes first, and equal end times return 0.
     */
    override fun compareTo(other: ServiceInfo): Int {
        return if (endTime < other.endTime) 1
        else if (endTime > other.endTime) -1
        else return 0
    }

    override fun toString(): String {
        // Payment, SKU, device list and user fields are left out of this text.
        return "ServiceInfo(businessOrderCode='$businessOrderCode', createTime=$createTime, deviceMaxCnt=$deviceMaxCnt, id=$id, memo='$memo', orderCode='$orderCode', serviceStatus=$serviceStatus, startTime=$startTime, subscribeStatus=$subscribeStatus, updateTime=$updateTime, " +
                " afterOrderCode='$afterOrderCode', beforeOrderCode='$beforeOrderCode', skuLevelDec =$skuLevelDec, upgradeStatus = $upgradeStatus"
    }
}

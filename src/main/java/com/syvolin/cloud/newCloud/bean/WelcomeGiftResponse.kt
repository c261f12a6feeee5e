package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 新用户欢迎礼包
 */
@Keep
data class WelcomeGiftResponse(
    /** 是否显示新用户欢迎礼包 */
    @SerializedName(value = "showWelcomeGift")
    val showWelcomeGift: Boolean = false,
    /** 是否已过期 */
    @SerializedName(value = "receivedExpired")
    val receivedExpired: Boolean? = null,
    @SerializedName(value = "orderCode")
    val orderCode: String? = null,
    /** 优惠id */
    @SerializedName(value = "skuId")
    val skuId: Int? = null,
    /** 优惠的套餐名称 */
    @SerializedName(value = "planName")
    val planName: String? = null
)

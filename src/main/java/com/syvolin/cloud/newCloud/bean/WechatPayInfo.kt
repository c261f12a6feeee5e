/*
 * Groups WeChat Pay payment fields for Gson mapping.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields Gson reads, and the package key, a Kotlin keyword,
 * maps to packageValue.
 */
@Keep
data class WechatPayInfo(
    var appid:String,
    var partnerid:String,
    var prepayid:String,
    var noncestr:String,
    var timestamp:String,
    @SerializedName(value = "package")
    var packageValue:String,
    var sign:String
)

/*
 * Carries nullable identifiers and secrets for third-party services, one field per value. @Keep
 * stops shrinking from renaming the fields, so reflection-based mapping still matches them. Any
 * value may be null, so callers must check before use.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
data class ThirdParty(
    val nebulaKey: String?,
    val nebulaSecret: String?,
    val buglyAppId: String?,
    val xgAccessId: String?,
    val xgAccessKey: String?,
    val hwAppId: String?,
    val xiaomiAppKey: String?,
    val xiaomiAppId: String?,
    val vivoAppKey: String?,
    val vivoAppId: String?,
    val oppoAppKey: String?,
    val oppoAppId: String?,
    val oppoAppSecret: String?,
    val facebookAppId: String?,
    val googleSplashId: String?,
    val googleBannerId: String?,
    val weixinAppId: String?,
    val weixinAppSecret: String?
)

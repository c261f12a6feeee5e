/*
 * Holds a reminder banner's visibility, text and order data; orderCreateTime and countdownEndTime
 * have no defaults, so every construction must supply them.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep

@Keep
data class NewReminderBannerInfo(
    var showBanner: Boolean = false,
    var orderCreateTime: Long,
    var countdownEndTime: Long,
    var orderCode: String = "",
    var reminderStage:Int=1,
    var userType: Int = 1,
    var bannerText: String = "",
    var bannerButton: String = "",
)

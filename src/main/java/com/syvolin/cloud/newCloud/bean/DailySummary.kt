/*
 * Pairs a required daily summary time with an optional picture URL and video URL.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class DailySummary(var dailySummaryTime: Long, var picUrl: String?, var videoUrl: String?)

/*
 * Pairs a trial count with a subscription value in one record.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class TrialInfo(
    var trial:Int, //试用次数
    var subscription:Int
)

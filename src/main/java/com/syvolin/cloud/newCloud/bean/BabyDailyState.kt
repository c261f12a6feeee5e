/*
 * Holds one day's cry count, soothe count and soothing seconds; every field is nullable with no
 * default.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class BabyDailyState(
    var cryCount: Int?, // 哭声的次数
    var sootheCount: Int?, // 安抚次数
    var totalConsolationSeconds: Long?, // 总安抚时间
    var startTs: Long?,
    var endTs: Long?
)

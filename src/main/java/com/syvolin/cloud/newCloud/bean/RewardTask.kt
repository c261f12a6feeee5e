package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

/**
 * 奖励任务
 */
@Keep
data class RewardTask(
    /** 已获得奖励红豆数 */
    var earnedBeans: Int = 0,
    var nextEarnedBeans: Int = 0
)

/*
 * Pairs a user arm state with a plan serviceStatus code and derives the plan state from that code.
 * A code of 20 means in service. Null or 0 means neither expired nor in service, and any other
 * value counts as expired.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class MonitorArmState(
    var userArmState: Int?,
    var serviceStatus: Int?
) {
    // 辅助方法：判断套餐是否过期（未订阅时不算过期）

    fun isPlanExpired(): Boolean {
        // Example: 30 gives true, while 20, 0 and null give false.
        return serviceStatus != null && serviceStatus != 0 && serviceStatus != 20
    }

    // 辅助方法：判断是否在服务中（20：生效中）

    fun isPlanInService(): Boolean {
        return serviceStatus != null && serviceStatus == 20
    }

    companion object {
        // 创建过期状态的便捷方法
        fun createExpiredState(): MonitorArmState {
            return MonitorArmState(0, 30)  // 0: 未布防, 30: 已过期
        }

        fun createPendingState(): MonitorArmState {
            return MonitorArmState(0, 30)  // 30: 已过期
        }


        fun createInServiceState(): MonitorArmState {
            return MonitorArmState(0, 20)  // 20: 生效中
        }

        fun createUnsubscribedState(): MonitorArmState {
            return MonitorArmState(0, null)  // 未订阅
        }

    }
}

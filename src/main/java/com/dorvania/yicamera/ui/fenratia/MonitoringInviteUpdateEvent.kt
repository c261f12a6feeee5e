/*
 * Carries a single reassignable Int action; the companion defines the codes 1, 2 and 3, but
 * nothing restricts the action to them.
 */
package com.dorvania.yicamera.ui.fenratia

data class MonitoringInviteUpdateEvent(var action: Int) {
    companion object {
        //成功
        public const val ACTION_ONE = 1

        //拒绝
        public const val ACTION_TWO = 2

        //过期
        public const val ACTION_THREE = 3
    }
}

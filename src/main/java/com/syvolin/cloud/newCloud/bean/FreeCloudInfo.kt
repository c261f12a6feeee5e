/*
 * Holds free cloud service fields, none of which has a default, plus an isActive check.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class FreeCloudInfo(
    var isActive: Int,
    var serviceCycle: Int,
    var serviceLoop: Int,
    var serviceMax: Int,
    var serviceType: Int,
    var expiredTime: Long,
    var description: String,
    var uid: String,
) {
  /**
   * Only exactly 1 returns true; 0, 2 or negative values give false.
   */
  fun shouldActive() = isActive == 1
}

/*
 * Bundles a device's identifier string, days until membership expiry, a flag, its current cloud
 * status and an optional list of all its cloud statuses.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class CloudDeviceInfo(var eiNumber: String,//设备信息
                           var willExpireDays: Int,//会员到期天数
                           var isSevenFreeSku: Int,
                           var deviceCloudStatus: DeviceCloudInfo,
                           var deviceAllCloudStatus: List<DeviceCloudInfo>?)

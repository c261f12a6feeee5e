package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

/**
 * Built without arguments, shareDevices is an empty list and sharedState is 0, not null.
 */
@Keep
data class InviteeDetail(
    var shareBy: Int? = null,  // 被分享设备注册用户 id
    var shareDevices: List<ShareDevice> = emptyList(),   // 该受邀请者的分享信息
    var shareId: Int? = null, // 套餐分享记录 id
    var shareTo: Int? = null, // 被分享者（受邀请者）用户 id
    var shareType: Int? = null, // 分享类型：单个摄像机 or 多个摄像机（全部）
    var sharedNumber: Int? = null,
    var sharedState: Int? = 0, // 套餐状态
    var sharedToEmail: String? = null,  // 受邀请者电邮
    var sharedToName: String? = null, // 受邀请者名称

)

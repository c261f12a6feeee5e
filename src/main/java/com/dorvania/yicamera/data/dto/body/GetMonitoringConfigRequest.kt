/*
 * Request body with an inviter id that extends BaseRequest, so it carries no timestamp.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class GetMonitoringConfigRequest(
    var inviterUserId: String
) : BaseRequest()

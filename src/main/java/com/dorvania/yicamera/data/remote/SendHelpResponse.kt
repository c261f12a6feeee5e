/*
 * Maps the inviter request and passes it to sendHelp, returning the Retrofit response without
 * checking success.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InviterUserCommonRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnSendHelp(commonRequest: InviterUserCommonRequest): Response<BaseResponse> =
    sendHelp(commonRequest.toMap())

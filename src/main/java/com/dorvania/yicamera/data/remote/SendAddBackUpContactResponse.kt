/*
 * Turns a backup contact request into a map and submits it with addBackupContact, returning the
 * Retrofit response unchanged.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.BackupContactRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnSendAddBackUpContact(backupContactRequest: BackupContactRequest): Response<BaseResponse> =
    addBackupContact(backupContactRequest.toMap())

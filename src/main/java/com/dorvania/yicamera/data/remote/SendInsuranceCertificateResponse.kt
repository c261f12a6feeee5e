/*
 * Maps the insurance certificate request and submits it through sendInsuranceCertificate; the
 * Retrofit response comes back unwrapped, so callers check success themselves.
 */
package com.dorvania.yicamera.data.remote

import com.dorvania.yicamera.data.dto.body.InsuranceCertificateRequest
import com.dorvania.yicamera.data.dto.response.BaseResponse
import retrofit2.Response

suspend fun MonitorApi.responseOnSendInsuranceCertificateRequest(insuranceCertificateRequest: InsuranceCertificateRequest): Response<BaseResponse> =
    sendInsuranceCertificate(
        insuranceCertificateRequest.toMap()
    )

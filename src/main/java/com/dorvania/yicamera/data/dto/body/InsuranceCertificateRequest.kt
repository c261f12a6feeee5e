/*
 * Timestamped request body carrying one email address for an insurance certificate.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep

@Keep
data class InsuranceCertificateRequest(
    val email: String
) : CommonRequest()

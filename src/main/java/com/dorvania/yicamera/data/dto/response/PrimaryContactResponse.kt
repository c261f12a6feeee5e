/*
 * Describes a primary contact's identity, contact details, address and coordinates, all nullable.
 * It can format the address as one line, and a companion holds a status string constant.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
class PrimaryContactResponse : BaseResponse() {
    var data: PrimaryContactInfo? = null
    
    @Keep
    class PrimaryContactInfo(
        val userId: String?,
        val inviterUserId: String?,
        val mobile: String?,
        val email: String?,
        val lastName: String?,
        val firstName: String?,
        val localtionDetail: LocationDetail?,
        val streetAddr1: String?,
        val streetAddr2: String?,
        val countryCode: String?,
        val city: String?,
        val state: String?,
        val zipCode: String?,
        val status: String?,
        val userRole: Int?
    ) {
        /** Format the address into a readable string */
        fun getFormattedAddress(): String {
            val street1 = streetAddr1 ?: ""
            val street2 = streetAddr2 ?: "" // Handle null street line 2
            val country = "US"
            // Null parts become empty strings, and one replace collapses a doubled separator. For
            // example, street2 null with "1 Main St", "Austin", "TX", "78701" gives "1 Main St,
            // Austin, TX, 78701, US". The country is always US, whatever countryCode holds.
            return "$street1, $street2, ${city ?: ""}, ${state ?: ""}, ${zipCode ?: ""}, $country".replace(", , ", ", ")
        }
    }
    
    @Keep
    class LocationDetail(
        val latitude: String?,
        val longitude: String?
    )

    companion object {
        const val STATE_HOUSEHOLD_SETUP_FINISHED = "9"
    }
}

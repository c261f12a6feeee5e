/*
 * Parses a contact list from a JSON "data" array into ContactInfo objects and answers lookups over
 * that list. A contact's contactType sets its role: "1" marks a senior and "2" an emergency
 * contact. A verifyStatus of 1 marks it verified. The lookup, delete and verification methods all
 * filter contactInfos and act on the first match in list order.
 */
package com.dorvania.yicamera.falldetection.bean

import androidx.annotation.Keep
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic
import org.json.JSONObject

@Keep
class FallDetectionContactInfo {
    companion object {
        const val USER_TYPE_SENIOR = "1"
        const val USER_TYPE_EMERGENCY = "2"

        @JvmStatic
        fun convertNullToEmpty(content: String?): String {
            return content?.let {
                if (it != "null") it else ""
            } ?: ""
        }

        @JvmStatic
        fun parseContactInfo(obj: JSONObject): FallDetectionContactInfo {
            val contactInfo = FallDetectionContactInfo()
            try {
                val arrayContactList = CopyOnWriteArrayList<ContactInfo>()
                val arrayData = obj.optJSONArray("data")
                arrayData?.let { data ->
                    if (data.length() > 0) {
                        for (index in 0 until data.length()) {
                            val contactArrayBean =
                                ContactInfo()
                            val itemJson = JSONObject(data[index].toString())
                            contactArrayBean.id = itemJson.optInt("id")
                            // The JSON key here is the lowercase "userid".
                            contactArrayBean.userId = itemJson.optInt("userid")
                            contactArrayBean.seniorId = itemJson.optInt("seniorId")
                            contactArrayBean.fullName = itemJson.optString("fullName") ?: ""
                            contactArrayBean.contactType = itemJson.optString("contactType") ?: ""
                            contactArrayBean.countryCode = itemJson.optString("countryCode") ?: ""
                            contactArrayBean.mobile = itemJson.optString("mobile") ?: ""
                            contactArrayBean.addressLine1 =
                                convertNullToEmpty(itemJson.optString("addressLine1"))
                            contactArrayBean.addressLine2 =
                                convertNullToEmpty(itemJson.optString("addressLine2"))
                            contactArrayBean.city = convertNullToEmpty(itemJson.optString("city"))
                            contactArrayBean.state =
                                convertNullToEmpty(itemJson.optString("state"))
                            contactArrayBean.zipCode =
                                convertNullToEmpty(itemJson.optString("zipCode"))
                            contactArrayBean.country =
                                convertNullToEmpty(itemJson.optString("country"))
                            contactArrayBean.verifyStatus = itemJson.optInt("verifyStatus")
                            contactArrayBean.phoneCountryCode = itemJson.optString("phoneCountryCode") ?: ""
                            // An empty or JSON-null phone country code defaults to "US".
                            if ("null" == contactArrayBean.phoneCountryCode || "" == contactArrayBean.phoneCountryCode) {
                                contactArrayBean.phoneCountryCode = "US"
                            }
                            arrayContactList.add(contactArrayBean)
                        }
                    }
                }
                contactInfo.contactInfos = arrayContactList
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return contactInfo
        }
    }
    @Keep
    class ContactInfo {
        var id: Int? = null
        var seniorId: Int? = null
        var userId: Int? = null
        var fullName: String? = null
        var contactType: String? = null
        var countryCode: String? = null
        var mobile: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var city: String? = null
        var state: String? = null
        var zipCode: String? = null
        var country: String? = null
        var verifyStatus: Int? = null
        var phoneCountryCode: String? = null

        val isVerified: Boolean
            get() = verifyStatus != null && verifyStatus == 1

        fun setVerified() {
            verifyStatus = 1
        }

        val isEmergencyInfo: Boolean
            get() = USER_TYPE_EMERGENCY == contactType

        val isSeniorInfo: Boolean
            get() = USER_TYPE_SENIOR == contactType
    }

    /**
     * Iterators of CopyOnWriteArrayList work on a snapshot. Removing a contact while another
     * thread filters the list therefore does not throw ConcurrentModificationException.
     */
    var contactInfos = CopyOnWriteArrayList<ContactInfo>()

    // Get the first senior information
    val seniorInfo: ContactInfo?
        get() {
            contactInfos?.filter {
                it.isSeniorInfo
            }?.apply {
                if (this.isNotEmpty())
                    return this[0]
            }
            return null
        }

    // Get the emergency information
    val emergencyInfo: List<ContactInfo>?
        get() = contactInfos?.filter {
            it.isEmergencyInfo
        }

    /**
     * A null id returns null without scanning. If the filtered list is non-empty, apply returns
     * its first element from the function; otherwise run returns null.
     */
    fun getContactInfoById(id: Int?): ContactInfo? {
        id ?: return null
        return contactInfos?.filter {
            it.id == id
        }?.apply {
            if (this.isNotEmpty())
                return this[0]
        }.run {
            return null
        }
    }

    /**
     * Removes only the first contact with this id and leaves any duplicates in the list. An
     * unknown or null id changes nothing.
     */
    fun deleteContactInfoById(id: Int?) {
        val info = getContactInfoById(id)
        info?.let {
            contactInfos?.remove(it)
        }
    }

    /**
     * Searches only emergency contacts. A null mobile matches only a contact whose mobile is null,
     * which parseContactInfo never produces.
     */
    fun getEmergencyInfoByMobile(mobile: String?): ContactInfo? {
        return emergencyInfo?.filter {
            mobile == it.mobile
        }?.apply {
            if (this.isNotEmpty())
                return this[0]
        }.run {
            return null
        }
    }

    /**
     * False when there is no senior contact.
     */
    fun isSeniorVerified(): Boolean {
        return seniorInfo?.isVerified?: false
    }

    /**
     * A null or empty list counts as all verified and returns true. Otherwise the first unverified
     * contact makes it return false.
     */
    fun isAllVerified(info: List<ContactInfo>?): Boolean {
        info?.forEach {
            if (!it.isVerified)
                return false
        }
        return true
    }
}

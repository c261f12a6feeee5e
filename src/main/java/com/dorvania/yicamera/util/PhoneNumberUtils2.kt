package com.dorvania.yicamera.util

/**
 * Phone numbers as the account and contact screens keep them: a region is held as "<country
 * code><calling code>", e.g. "JP+81", and a number as "<calling code>-<digits>".
 */
object PhoneNumberUtils2 {

    class PhoneRegionInfo(var countryCode: String?, var phoneCode: String?)

    /**
     * The country and calling code of a region such as "JP+81"; both null when there is none, for
     * the callers to fill from the locale.
     */
    @JvmStatic
    fun parseRegion(region: String?): PhoneRegionInfo? {
        if (region.isNullOrEmpty()) return PhoneRegionInfo(null, null)
        val plus = region.indexOf('+')
        return if (plus < 0) PhoneRegionInfo(region, null)
        else PhoneRegionInfo(region.substring(0, plus), region.substring(plus))
    }

    @JvmStatic
    fun getRegionInfo(region: String?): PhoneRegionInfo? = parseRegion(region)

    /**
     * The region text of a country and calling code, e.g. "JP" and "+81" give "JP+81".
     */
    @JvmStatic
    fun formatCountryWithRegion(countryCode: String?, phoneCode: String?): String = (countryCode ?: "") + (phoneCode ?: "")

    /**
     * The digits of a typed number, without spaces, dashes or other marks.
     */
    @JvmStatic
    fun digitsOnly(number: String?): String = number?.filter { it.isDigit() } ?: ""

    @JvmStatic
    fun normalize(number: String?): String = digitsOnly(number)

    @JvmStatic
    fun normalizeNumber(number: String?): String = digitsOnly(number)

    @JvmStatic
    fun normalizePhone(number: String?): String = digitsOnly(number)

    /**
     * A stored "<calling code>-<digits>" number as it is shown: "+1 4155550100".
     */
    @JvmStatic
    fun formatPhoneNumber(number: String?): String = number?.replace('-', ' ') ?: ""

    @JvmStatic
    fun formatMobileNumber(number: String?): String = formatPhoneNumber(number)
}

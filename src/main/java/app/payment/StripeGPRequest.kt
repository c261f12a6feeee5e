/*
 * Holds the body of a payment request, with each property mapped to its JSON key by Gson's
 * @SerializedName. seq defaults to 1 when not passed, and hmac is the only var, so it can be set
 * after the object is built.
 */
package app.payment

import com.google.gson.annotations.SerializedName

/**
 * Only discountCode and unpayRewardType may be null; every other property has to be supplied.
 */
data class StripeGpRequest(
    // 不传默认为1
    @SerializedName("seq") val seq: Int = 1,
    @SerializedName("userid") val userid: String,
    @SerializedName("planId") val planId: String,
    @SerializedName("orderCode") val orderCode: String,
    @SerializedName("paymentMethod") val paymentMethod: String,
    @SerializedName("region") val region: String,
    @SerializedName("email") val email: String,
    @SerializedName("locale") val locale: Array<String>,
    @SerializedName("appPlatform") val appPlatform: String,
    @SerializedName("discountCode") val discountCode: String?,
    @SerializedName("unpayRewardType") val unpayRewardType: String?,
    @SerializedName("hmac") var hmac: String
)

/*
 * Gson model holding two nullable strings, ioc and h5, both defaulting empty.
 */
package app.datacollection.model

import com.google.gson.annotations.SerializedName

data class ServiceImageUrl(
    @SerializedName("ioc") val ioc: String? = "",
    @SerializedName("h5") val h5: String? = "",
)

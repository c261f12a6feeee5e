/*
 * Holds a postal address with coordinates as a request body. formattedAddress joins the street,
 * city, state and zip parts into one comma-separated line that ends in USA.
 */
package com.dorvania.yicamera.data.dto.body

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AddressDetail(
    @Expose(serialize = false, deserialize = false)
    val fullAddress:String? = null,
    @Expose(serialize = false, deserialize = false)
    val placeId:String? = null,
    val streetAddr1:String? = null,
    val streetAddr2:String?= null,
    val city:String? = null,
    val state:String? = null,
    val zipCode:String? = null,
    var latitude:String? = null,
    var longitude:String? = null
) : BaseRequest() {
    /**
     * Null parts print as empty, e.g. streetAddr2 = null gives "1 Main St, , Austin, TX, 78701,
     * USA".
     */
    val formattedAddress get() = "${streetAddr1 ?: ""}, ${streetAddr2 ?: ""}, ${city ?: ""}, ${state ?: ""}, ${zipCode ?: ""}, USA"
    /**
     * Leaves out latitude and longitude and labels the text GAddress, so logged addresses show no
     * coordinates.
     */
    override fun toString(): String {
        return "GAddress(fullAddress=$fullAddress, placeId=$placeId, streetAdd=$streetAddr1, streetAdd2=$streetAddr2, city=$city, zipcode=$zipCode, state=$state, )"
    }
}

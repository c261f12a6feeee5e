/*
 * Turns a geocoding response into one AddressDetail for the view model's gAddress LiveData. Only
 * the first result that is not a partial match is used: its address components are sorted by type
 * into street, unit, locality, state and postal code, and its place id and coordinates are copied
 * across. A missing response, a status other than "OK", or a response whose results are all
 * partial matches gives Resource2.Error(-1). An OK response with no results sets gAddress to null.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AddressDetail
import com.dorvania.yicamera.data.dto.response.GeocodeResponse
import com.dorvania.yicamera.data.dto.response.Result
import kotlinx.coroutines.flow.FlowCollector

class GeocodeCollector(private val model: PrimaryContactAddressViewModel) :
    FlowCollector<Resource2<GeocodeResponse>> {

    override suspend fun emit(value: Resource2<GeocodeResponse>) {
        var streetNumber: String? = null
        var route: String? = null
        var subpremise: String? = null
        var country: String? = null
        var locality: String? = null
        var admin_area_level_1: String? = null
        var postalCode: String? = null


        // The status must be exactly "OK"; a null body or any other status goes to the else
        // branch.
        if (value.data != null && (value.data?.status == "OK")) {
            if (value.data?.results.isNullOrEmpty()) {
                model.gAddress.value = null
                return
            }
            // Keep only exact (non-partial) matches
            val partialResult = mutableListOf<Result>()
            // Result order is kept, so the first exact match in the response is the one used
            // below.
            value.data?.results?.forEach {
                when {
                    !it.partial_match -> {
                        partialResult.add(it)
                    }
                }
            }


            if (partialResult.isNullOrEmpty()) {
                model.gAddress.value = Resource2.Error(-1)
                return
            }

            // Each component goes to the first branch whose type matches, so a component listing
            // both "street_number" and "route" only sets streetNumber. A later component of the
            // same type overwrites an earlier one.
            partialResult.get(0).address_components.forEach {
                when {
                    it.types.contains("street_number") -> {
                        streetNumber = it.name
                    }
                    it.types.contains("route") -> {
                        route = it.name
                    }

                    it.types.contains("subpremise") -> {
                        subpremise = it.name
                    }

                    it.types.contains("postal_code") -> {
                        postalCode = it.name
                    }

                    it.types.contains("locality") -> {
                        locality = it.name
                    }
                    // A sublocality fills locality only until a "locality" component is seen.
                    // Because of that check, a "locality" component always wins over a
                    // sublocality, whatever their order.
                    it.types.contains("sublocality") -> {
                        if (locality == null)
                            locality = it.name
                    }
                    it.types.contains("administrative_area_level_1") -> {
                        admin_area_level_1 = it.name
                    }

                    it.types.contains("country") -> {
                        country = it.name
                    }
                }
            }
            // The first field is left empty. The street line joins its parts with spaces and a
            // comma: "12" and "Main St" give "12 , Main St", while a missing number leaves two
            // spaces before "Main St".
            model.gAddress.value = Resource2.Success(
                AddressDetail(
                    "",
                    placeId = partialResult.get(0).place_id,
                    (streetNumber ?: "") +
                            " " +
                            (if (streetNumber != null) "," else "") +
                            " " +
                            (route ?: ""),
                    subpremise,
                    locality,
                    admin_area_level_1,
                    postalCode,
                    latitude = partialResult.get(0).geometry.location.lat.toString(),
                    longitude = partialResult.get(0).geometry.location.lng.toString()
                )
            )
        } else {
            model.gAddress.value = Resource2.Error(-1)
        }

    }
}

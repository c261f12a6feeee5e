/*
 * Forwards each address result from the lat/lng lookup into the view model's gAddress LiveData
 * unchanged, whatever its state.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.body.AddressDetail
import kotlinx.coroutines.flow.FlowCollector

class LatLngCollector(private val model: PrimaryContactAddressViewModel) :
    FlowCollector<Resource2<AddressDetail>> {
    override suspend fun emit(value: Resource2<AddressDetail>) {
        val detail = AddressDetail()
        model.gAddress.value = value
    }
}

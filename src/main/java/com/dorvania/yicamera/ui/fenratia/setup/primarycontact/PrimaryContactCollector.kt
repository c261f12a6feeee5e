/*
 * Passes the data of each emitted primary contact result to FenraTiaSetup.setPrimaryContact, even
 * when that data is null; the result's state is never checked.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.PrimaryContactResponse
import kotlinx.coroutines.flow.FlowCollector
import fenratia.FenraTiaSetup

class PrimaryContactCollector : FlowCollector<Resource2<PrimaryContactResponse>> {

    override suspend fun emit(value: Resource2<PrimaryContactResponse>) {
        FenraTiaSetup.setPrimaryContact(value.data)
    }

}

/*
 * Copies each emitted US states result, in any state, into stateLiveData, replacing the Loading
 * value set by getUSStates.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.State
import kotlinx.coroutines.flow.FlowCollector

class StatesCollector(private val model: PrimaryContactAddressViewModel) :
    FlowCollector<Resource2<List<State>>> {

    override suspend fun emit(value: Resource2<List<State>>) {
        model.stateLiveData.value = value
    }
}

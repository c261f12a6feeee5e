/*
 * Copies each Resource2 emitted while the disarm PIN code is updated into the view model's
 * pincodeResult, so observers see every state in order.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import kotlinx.coroutines.flow.FlowCollector

class PinCodeResultCollector(
    private val viewModel: DisarmSettingsViewModel
) : FlowCollector<Resource2<UserPropsResponse>> {

    override suspend fun emit(value: Resource2<UserPropsResponse>) {
        viewModel.pincodeResult.value = value
    }
}

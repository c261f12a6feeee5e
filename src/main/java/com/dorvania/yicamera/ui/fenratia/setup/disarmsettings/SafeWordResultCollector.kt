/*
 * Copies each Resource2 emitted while the disarm safe word is updated into the view model's
 * safeWordResult, so observers see every state in order.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import kotlinx.coroutines.flow.FlowCollector

class SafeWordResultCollector(
    private val viewModel: DisarmSettingsViewModel
) : FlowCollector<Resource2<UserPropsResponse>> {

    override suspend fun emit(value: Resource2<UserPropsResponse>) {
        viewModel.safeWordResult.value = value
    }
}

/*
 * Publishes each submit result to addressResult, then starts a primary contact fetch for the
 * current user.
 */
package com.dorvania.yicamera.ui.fenratia.setup.primarycontact

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.UserPropsResponse
import com.dorvania.yicamera.ui.fenratia.MonitoringManager
import kotlinx.coroutines.flow.FlowCollector

class SubmitAddressCollector(private val model: PrimaryContactAddressViewModel) :
    FlowCollector<Resource2<UserPropsResponse>> {

    override suspend fun emit(value: Resource2<UserPropsResponse>) {
        model.addressResult.value = value
        // The result's state is not checked, so every emitted value, success or not, launches a
        // new getPrimaryContactInfo call.
        model.getPrimaryContactInfo(MonitoringManager.getInstance().getCurrentUserId())
    }
}

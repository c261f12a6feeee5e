/*
 * Copies each emission of the monitor-camera query flow into the view model's monitorCameras;
 * since getMonitoringCameraList posts no Loading itself, observers see only what the flow emits.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.MonitorCameraInfoResponse
import kotlinx.coroutines.flow.FlowCollector

class MonitorCameraListCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<MonitorCameraInfoResponse>> {
    override suspend fun emit(value: Resource2<MonitorCameraInfoResponse>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<MonitorCameraInfoResponse>) {
        viewModel.monitorCameras?.value = result
    }

}

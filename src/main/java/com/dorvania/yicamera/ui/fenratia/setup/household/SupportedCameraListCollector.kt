/*
 * Copies supported model parameters onto every owned device with a matching model string, then
 * signals deviceListUpdated.
 */
package com.dorvania.yicamera.ui.fenratia.setup.household

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.ProDeviceModel
import com.dorvania.yicamera.db.DevicesManager
import kotlinx.coroutines.flow.FlowCollector

class SupportedCameraListCollector(private val viewModel: InviteHouseholdMemberViewModel) :
    FlowCollector<Resource2<List<ProDeviceModel>>> {
    override suspend fun emit(value: Resource2<List<ProDeviceModel>>) {
        handleResult(value)
    }

    private fun handleResult(result: Resource2<List<ProDeviceModel>>) {
        // A result whose data is null skips matching and posts nothing; for example two owned
        // devices of model A and a list of A and B both receive A's parameters.
        result.data?.let {
            for (cam in DevicesManager.getInstance().ownDevices) {
                for (proModel in it) {
                    if (cam.stringModel == proModel.model) {
                        cam.setProsecurityParam(proModel)
                    }
                }
            }
            viewModel.deviceListUpdated.value = Resource2.Success(true)
        }
    }
}

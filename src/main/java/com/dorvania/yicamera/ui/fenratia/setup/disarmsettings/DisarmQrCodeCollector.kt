/*
 * Copies each Resource2 emitted by the disarm QR code request into the view model's qrCodeResult,
 * so observers see every state it emits.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import kotlinx.coroutines.flow.FlowCollector

class DisarmQrCodeCollector(
    private val viewModel: DisarmSettingsViewModel
) : FlowCollector<Resource2<QRCodeResponse>> {

    override suspend fun emit(value: Resource2<QRCodeResponse>) {
        viewModel.qrCodeResult.value = value
    }
}

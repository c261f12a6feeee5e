/*
 * Copies each Resource2 emitted while the disarm QR code is regenerated into updateQrCodeResult,
 * which is kept apart from the initial fetch's qrCodeResult.
 */
package com.dorvania.yicamera.ui.fenratia.setup.disarmsettings

import com.dorvania.yicamera.data.Resource2
import com.dorvania.yicamera.data.dto.response.QRCodeResponse
import kotlinx.coroutines.flow.FlowCollector

class UpdateQrCodeCollector(
    private val viewModel: DisarmSettingsViewModel
) : FlowCollector<Resource2<QRCodeResponse>> {

    override suspend fun emit(value: Resource2<QRCodeResponse>) {
        viewModel.updateQrCodeResult.value = value
    }
}

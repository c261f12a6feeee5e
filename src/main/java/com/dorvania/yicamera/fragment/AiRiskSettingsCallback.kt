/*
 * Forwards the AI risk settings dialog's events to the alert list fragment, and when the dialog is
 * created hands it the fragment's selected device id so it acts on that device.
 */
package com.dorvania.yicamera.fragment

import com.dorvania.yicamera.dialog.AiRiskSettingsDialog

class AiRiskSettingsCallback(
    private val dialog: AiRiskSettingsDialog,
    private val fragment: NewAlertListFragment2
) : AiRiskSettingsDialog.RiskSettingsListener {

    override fun onConfirm(riskSelected: BooleanArray) {
        fragment.aiRiskConfirm(riskSelected)
    }

    override fun onLearnMore() {
        fragment.aiRiskSettingsNotify()
    }

    override fun onCancel() {
        fragment.aiRiskLearnMore()
    }

    override fun onCreate() {
        dialog.setUid(fragment.selectedDeviceId)
    }

    override fun onDismiss() {
        // Clears the fragment's open-dialog flag before the arrow is refreshed.
        fragment.isShowAiRiskDialog = false
        fragment.updateAiRiskArrow()
    }
}

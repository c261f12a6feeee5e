/*
 * Routes FDVerifyDialog's callbacks to the activity: it shows the number with the current phone
 * code, sends the OTP to "code-number" on the primary button and closes the activity on the
 * secondary button.
 */
package com.dorvania.yicamera.falldetection.contact

import com.dorvania.yicamera.dialog.FDVerifyDialog

class VerifyActionHandler(
        private val dialog: FDVerifyDialog,
        private val activity: FDEmergencyContactInfoActivity,
        private val phoneNumber: String
) : FDVerifyDialog.VerifyClickListener {

    override fun onViewReady() {
        dialog.setNote1(activity.viewModel.getCurPhoneCode() + " " + phoneNumber)
    }

    override fun onPrimaryClick() {
        activity.showLoading()
        activity.viewModel?.sendFDOtpToUserPhone(activity.viewModel.getCurPhoneCode() + "-" + phoneNumber)
    }

    override fun onSecondaryClick() {
        activity.finish()
    }

    override fun cancel() {
    }
}

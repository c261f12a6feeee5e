/*
 * Implements the pincode screen's close callback with an empty verification handler.
 */
package com.syvolin.yiplayer.ui

class PincodeCloseListener : PincodeFragment.CloseListener {
    override fun onVerifyResult(verifySuccess: Boolean) {
    }
}

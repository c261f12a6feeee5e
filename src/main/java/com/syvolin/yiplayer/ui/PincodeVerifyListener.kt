/*
 * Registers as a PincodeFragment close listener but ignores the verify result.
 */
package com.syvolin.yiplayer.ui

class PincodeVerifyListener : PincodeFragment.CloseListener {
    override fun onVerifyResult(verifySuccess: Boolean) {

    }
}

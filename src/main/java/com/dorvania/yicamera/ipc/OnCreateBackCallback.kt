package com.dorvania.yicamera.ipc

import androidx.activity.OnBackPressedCallback

/**
 * The back key on the phone-camera screen: it is consumed, so the camera keeps running; the screen
 * is left through the switch-to-viewer dialog.
 */
class OnCreateBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}

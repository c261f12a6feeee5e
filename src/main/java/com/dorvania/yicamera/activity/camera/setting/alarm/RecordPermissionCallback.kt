/*
 * Permission callback that ignores both the result and the error, so granting access starts no
 * recording.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import app.callback2.ResultListener

class RecordPermissionCallback : ResultListener {
    override fun onResult(requestCode: Int, permissions: List<String>) {
        // Do nothing
    }

    override fun onError(errorCode: Int) {
        // Do nothing
    }
}

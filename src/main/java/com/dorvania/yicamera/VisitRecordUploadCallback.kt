/*
 * Receives the visit-record upload result and logs only on success. Failures, the code and the
 * data are ignored.
 */
package com.dorvania.yicamera

import com.dorvania.yicamera.base.DeviceShareManager
import com.syvolin.log.AntsLog

class VisitRecordUploadCallback(private val appManager: AppManager) : DeviceShareManager.ResultCallback<Boolean> {
    override fun onResult(result: Boolean, code: Int, data: Boolean?) {
        if (result) {
            // No branch handles `result == false`, so a failed upload leaves no trace here.
            AntsLog.d(AppManager.Companion.tagOf(appManager), " upload visit record success")
        }
    }

}

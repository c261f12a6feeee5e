/*
 * Downloads an alert's video thumbnail through AlertImageLoader into its local path once an alert
 * refresh emits, and reports to the given callback. Nothing happens when there is no URL and key
 * pair or the fragment has no activity.
 */
package com.dorvania.yicamera.fragment

import androidx.core.util.component1
import androidx.core.util.component2
import app.rx.CommonObserver
import com.dorvania.yicamera.alert.Alert
import app.alert.AlertImageLoader

class AlertRefreshObserver(
    private val alert: Alert,
    private val fragment: FaceManageFragment,
    private val callback: AlertImageLoader.LoadCallback
) : CommonObserver<Alert>() {
    override fun onNext(it: Alert) {
        val (url, key) = alert.getVideoThumbnailUrlPassword() ?: return
        if (fragment.activity == null) return
        val path = alert.getVideoThumbnailLocalPath(fragment.activity!!.applicationContext)
        AlertImageLoader().downloadImage(fragment.activity!!.applicationContext, url, key, path, callback)
    }
}

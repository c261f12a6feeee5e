/*
 * Observer that, once an alert arrives, starts loading its video thumbnail into contextView. It
 * then hands off to ThumbnailLoadCallback to show the follow-up image in targetView.
 */
package com.dorvania.yicamera.adapter

import android.widget.ImageView
import com.dorvania.yicamera.alert.Alert
import app.alert.AlertImageLoader
import app.rx.CommonObserver
import kotlin.jvm.internal.Ref

class ThumbnailObserver(
        private val contextView: ImageView,
        private val alert: Alert,
        private val highlight: Ref.BooleanRef,
        private val targetView: ImageView?
): CommonObserver<Alert>() {

    override fun onNext(t: Alert) {
        // Without a URL and password pair, nothing is loaded.
        val pair = t.getVideoThumbnailUrlPassword()
        if (pair != null && contextView.context != null) {
            // The local path comes from the constructor's alert, not the emitted one. The same
            // path is passed to the callback, which builds the "_all" variant from it.
            val localPath = alert.getVideoThumbnailLocalPath(contextView.context.applicationContext)
            AlertImageLoader(alert.alert_id).loadImageByType(
                    contextView.context.applicationContext,
                    pair.first,
                    pair.second,
                    localPath,
                    contextView,
                    t,
                    ThumbnailLoadCallback(targetView, contextView, alert, localPath),
                    if (highlight.element) 2 else 0
            )
        }
    }
}

/*
 * Loads a thumbnail once AlertRepo.refreshAlert emits a refreshed alert. If the refreshed copy has
 * a URL and password pair and the view still has a context, it loads the thumbnail through
 * AlertImageLoader with ImageLoadCallback, using type 2 for mix-ball cameras and 0 otherwise.
 */
package com.dorvania.yicamera.adapter

import android.widget.ImageView
import app.alert.AlertImageLoader
import app.rx.CommonObserver
import com.dorvania.yicamera.alert.Alert
import com.syvolin.base.view.RoundImageView2

class AlertThumbnailSubscriber(
        private val imageView: RoundImageView2,
        private val alert: Alert,
        private val mixBall: Boolean,
        private val faceView: ImageView?
) : CommonObserver<Alert>() {

    /**
     * The URL pair comes from the refreshed alert it, while the local path and loader id come from
     * the alert captured at construction.
     */
    override fun onNext(it: Alert) {
        val urlPassword = it.videoThumbnailUrlPassword

        urlPassword?.run {
            if (imageView.context != null) {
                val path = alert.getVideoThumbnailLocalPath(imageView.context.applicationContext)
                AlertImageLoader(alert.alert_id).loadImageByType(imageView.context.applicationContext,
                        first,
                        second,
                        path,
                        imageView, it,
                        ImageLoadCallback(faceView, imageView, alert, path), if (mixBall) 2 else 0)
            }
        }
    }
}

/*
 * Turns player callbacks from the QuestionList interface into UI changes and reconnects on a
 * SingleCloudPlayerFragment. Only getDeviceInfo, changeTimes, onInfo and onError do anything; the
 * other callbacks are empty. onInfo shows the loading panel with a progress message, changeTimes
 * hides it again, and onError chooses a recovery path from the reason code. All view access goes
 * through the fragment's nullable binding, so once the binding is null these updates are silently
 * skipped.
 */
package com.syvolin.yiplayer.ui

import android.view.MotionEvent
import android.view.View

import com.tutk.IOTC.AVFrame
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.QuestionList
import com.syvolin.yiplayer.view.LoadingOverlay

import app.rx.SeekBarEvent

import app.log.Logger

import tv.danmaku.ijk.media.player.IMediaPlayer

class CloudPlayerListener(onView: LoadingOverlay, fragment: SingleCloudPlayerFragment) : QuestionList {

    /**
     * Only onInfo writes here, to set the progress or buffering text; panel visibility is handled
     * through the fragment's binding instead.
     */
    private val loadingOverlay: LoadingOverlay = onView

    private val cloudPlayerFragment: SingleCloudPlayerFragment = fragment

    override fun getCameraVersion(version: String?) {
    }

    override fun getPreviousVersion(version: String?) {
    }

    override fun getDeviceInfo(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        // Views change only when close_camera is exactly 1, which shows the close notice and hides
        // the loading, offline and pincode panels; a null response or any other value leaves the
        // UI as it is.
        if (deviceInfo != null && deviceInfo.close_camera == 1) {
            cloudPlayerFragment.binding?.apply {
                tvClose?.visibility = View.VISIBLE
                rlLoading?.visibility = View.GONE
                rlOffline?.visibility = View.GONE
                rlPincode?.visibility = View.GONE
            }
        }
    }

    override fun getPreVersion(version: String?) {
    }

    override fun getEvents(eventInfos: MutableList<SeekBarEvent>?) {

    }

    override fun getEventsError() {

    }

    override fun pollingPanoramaCapture(sMsgAVIoctrlPanoramaCaptureScheduleResp: AVIOCTRLDEFs.SMsgAVIoctrlPanoramaCaptureScheduleResp?) {

    }

    override fun pollingPanoramaCaptureError(value: Int) {

    }

    override fun changeTimes(avFrame: AVFrame?) {
        // Hides the loading panel on every call, even when avFrame is null, which undoes the
        // VISIBLE set in onInfo.
        cloudPlayerFragment.binding?.rlLoading?.visibility = View.GONE
    }


    override fun showNetWork(showNetworkStateType: Int) {

    }

    override fun onMotionClick(view: View?, motionEvent: MotionEvent?) {

    }

    override fun onPrepared() {

    }

    override fun onInfo(code: Int, value: Any?) {
        // value must be an Int when code is 1, or the cast throws. For example, 40 gives the init
        // string followed by "40%", and exactly 100 switches to the buffering string.
        if (code == 1) {
            loadingOverlay.setMessage(if (value as Int != 100) {
                "${cloudPlayerFragment.CAMERA_INITING_STRING}$value%"
            } else {
                cloudPlayerFragment.CAMERA_BUFFING_STRING
            })
            cloudPlayerFragment.binding?.rlLoading?.visibility = View.VISIBLE

        }
    }

    override fun onError(step: String?, state: Int, reason: Int) {
        // Four reason codes get their own recovery path; any other code falls through to the retry
        // panel.
        when (reason) {
            -1005 -> {
                Logger.error("camera reconnect timeout")
                // Needs p2PPlayer to be non-null, or the !! throws before any reconnect happens.
                cloudPlayerFragment.reconnectCamera(cloudPlayerFragment.p2PPlayer!!, true)
            }
            -1002 -> {
                Logger.error("camera reconnect should retry")
                // The second argument is false only when the camera's cameraType is 2; a null
                // camera makes the comparison true.
                cloudPlayerFragment.reconnectCamera(
                    cloudPlayerFragment.p2PPlayer!!,
                    cloudPlayerFragment.p2PPlayer?.camera?.cameraType != 2
                )
            }
            -1001 -> {
                //设备下线
                Logger.error("camera offline")
                // Marks the device offline before the offline panel is drawn; deviceInfo must be
                // non-null here and again for the status text.
                PlayerComponentHolder.cameraInterface.setOnlineState(
                    cloudPlayerFragment.deviceInfo!!.deviceInfo,
                    false
                )
                cloudPlayerFragment.binding?.apply {
                    rlLoading?.visibility = View.GONE
                    rlOffline?.visibility = View.VISIBLE
                    tvCameraStatusOffline?.text =
                        cloudPlayerFragment.getOfflineString(
                            cloudPlayerFragment.deviceInfo!!.deviceInfo
                        )
                }
            }
            -1007 -> {
                //重连超过最大连接
                Logger.error("camera reconnect max session")
                // Closes the device by camera uid first, so the reconnect that follows starts from
                // a closed device.
                PlayerComponentHolder.cameraInterface.closeDevice(cloudPlayerFragment.p2PPlayer!!.camera.uid)
                cloudPlayerFragment.reconnectCamera(cloudPlayerFragment.p2PPlayer!!, true)

            }
            else -> {
                // Logs both state and reason, then replaces the loading panel with the retry panel
                // and does not reconnect.
                Logger.error("recevie error = $state reason = $reason")
                cloudPlayerFragment.binding?.rlLoading?.visibility = View.GONE
                cloudPlayerFragment.binding?.rlRetry?.visibility = View.VISIBLE
            }
        }
    }

    override fun onBufferUpate(progress: Int) {
    }

    override fun onComplete(mp: IMediaPlayer?) {

    }


}

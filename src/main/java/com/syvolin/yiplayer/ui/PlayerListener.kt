/*
 * Turns player callbacks from the QuestionList interface into UI changes and reconnects on a
 * SinglePlayerFragment, the same way the cloud listener does. Only getDeviceInfo, changeTimes,
 * onInfo and onError act; the rest are empty. onInfo shows the loading panel with a progress
 * message, changeTimes hides it, and onError picks a recovery path by reason code. Binding access
 * is null-safe, so updates after the binding is cleared are dropped.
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

class PlayerListener(onView: LoadingOverlay, fragment: SinglePlayerFragment) : QuestionList {

    private val loadingOverlay: LoadingOverlay = onView

    private val playerFragment: SinglePlayerFragment = fragment

    override fun getCameraVersion(version: String?) {
    }

    override fun getPreviousVersion(version: String?) {
    }

    override fun getDeviceInfo(deviceInfo: AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp?) {
        // Acts only when close_camera equals 1: it shows the close notice and hides the loading,
        // offline and pincode panels; otherwise nothing changes.
        if (deviceInfo != null && deviceInfo.close_camera == 1) {
            playerFragment.binding?.apply {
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
        // Any call hides the loading panel, whatever avFrame holds, ending the loading state that
        // onInfo shows.
        playerFragment.binding?.rlLoading?.visibility = View.GONE
    }


    override fun showNetWork(showNetworkStateType: Int) {

    }

    override fun onMotionClick(view: View?, motionEvent: MotionEvent?) {

    }

    override fun onPrepared() {

    }

    override fun onInfo(code: Int, value: Any?) {
        // With code 1, value must be an Int or the cast throws; 75 gives the init string plus
        // "75%", while 100 shows the buffering string.
        if (code == 1) {
            loadingOverlay.setMessage(if (value as Int != 100) {
                "${playerFragment.CAMERA_INITING_STRING}$value%"
            } else {
                playerFragment.CAMERA_BUFFING_STRING
            })
            playerFragment.binding?.rlLoading?.visibility = View.VISIBLE

        }
    }

    override fun onError(step: String?, state: Int, reason: Int) {
        when (reason) {
            -1005 -> {
                Logger.error("camera reconnect timeout")
                // Throws if p2PPlayer is null, since it is dereferenced with !!.
                playerFragment.reconnectCamera(playerFragment.p2PPlayer!!, true)
            }
            -1002 -> {
                Logger.error("camera reconnect should retry")
                // Passes false as the second argument only when cameraType is 2; a null camera
                // yields true.
                playerFragment.reconnectCamera(
                    playerFragment.p2PPlayer!!,
                    playerFragment.p2PPlayer?.camera?.cameraType != 2
                )
            }
            -1001 -> {
                //设备下线
                Logger.error("camera offline")
                // Records the device as offline, then shows the offline panel with its status
                // text; both uses need deviceInfo to be non-null.
                PlayerComponentHolder.cameraInterface.setOnlineState(
                    playerFragment.deviceInfo!!.deviceInfo,
                    false
                )
                playerFragment.binding?.apply {
                    rlLoading?.visibility = View.GONE
                    rlOffline?.visibility = View.VISIBLE
                    tvCameraStatusOffline?.text =
                        playerFragment.getOfflineString(playerFragment.deviceInfo!!.deviceInfo)
                }
            }
            -1007 -> {
                //重连超过最大连接
                Logger.error("camera reconnect max session")
                // The device is closed by uid before reconnecting, so the reconnect begins after
                // that close call.
                PlayerComponentHolder.cameraInterface.closeDevice(playerFragment.p2PPlayer!!.camera.uid)
                playerFragment.reconnectCamera(playerFragment.p2PPlayer!!, true)

            }
            else -> {
                // Unmatched reasons are logged with their state, and the user gets the retry panel
                // with no automatic reconnect.
                Logger.error("recevie error = $state reason = $reason")
                playerFragment.binding?.rlLoading?.visibility = View.GONE
                playerFragment.binding?.rlRetry?.visibility = View.VISIBLE

            }
        }
    }

    override fun onBufferUpate(progress: Int) {
    }

    override fun onComplete(mp: IMediaPlayer?) {

    }


}

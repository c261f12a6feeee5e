package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.databinding.FragmentPlayerBallCameraBinding

import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.rx.EventReporter

import com.tutk.IOTC.AVIOCTRLDEFs

import com.dorvania.yicamera.base.EmptyCameraListener

import javax.inject.Inject

/**
 * The live view of a camera with two lenses (DeviceInfo2.isMultiCamera): no layout of its own is
 * in the source, it shows in the ball camera's layout, whose two players (videoPlayer,
 * videoPlayer2) are its two lenses. Its arguments are "uid", "FROM_CLOUD" and "CLOUD_INTRO_PATH".
 * BallPlaybackFragment, which it hosts, asks it for the user's services. What the camera reports of
 * itself (cruise state, presets) reaches its pan-tilt panel.
 */
class MultiCameraPlayerFragment : BasePlayerFragment() {
    @Inject
    lateinit var platform: String
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var yiStatistic: EventReporter

    private var binding: FragmentPlayerBallCameraBinding? = null
    private var uid: String? = null
    /** The tag its callbacks log under. */
    val TAG = "MultiCameraPlayerFragment"
    private var mCamera: AntsCamera? = null

    override val deviceId: String
        get() = uid ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerBallCameraBinding.inflate(inflater, container, false)
        mRootView = binding!!.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerComponentHolder.playerComponent.injectMultiCameraPlayer(this)
        uid = arguments?.getString("uid")
        uid?.let { deviceDataSource.findDevice(it) }?.let { openCamera(it) }
        if (savedInstanceState == null) {
            addPlayback(binding!!.flBottomContainer.id, BallPlaybackFragment())
            // the panel sets its pad and margins for a multi-camera device
            addPtzControl(binding!!.flCameraControl.id, uid?.let { deviceDataSource.findDevice(it) })
        }
    }


    private fun openCamera(deviceInfo: DeviceInfo2) {
        mCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(deviceInfo)
        mCamera?.setAntsCameraListener(cameraListener)
        mCamera?.connect()
    }

    /** The camera's device info: the pan-tilt panel, once its view stands, shows its cruise state and presets. */
    private val cameraListener = object : EmptyCameraListener() {
        override fun receiveDeviceInfo(type: Int, info: Any?) {
            if (info is AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
                ptzControlFragment?.takeIf { it.view != null }?.initCameraDeviceStatus(info)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mCamera?.doStartPlayVideo()
    }

    override fun onPause() {
        super.onPause()
        if (!PlayerFragment.isIgnorePause) {
            mCamera?.pausePlay()
        }
    }

    override fun onDestroyView() {
        mCamera?.removeAntsCameraListener(cameraListener)
        mCamera?.doStopPlay()
        binding = null
        super.onDestroyView()
    }

    override fun getIsFreeUser(): Boolean {
        return findCloudByUid(uid)?.isInService() != true && findAlarmByUid(uid)?.isInService() != true
    }
}

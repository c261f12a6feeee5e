package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.devicefunction.directionctrl.DeviceControlFragment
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
 * The live view of a ball (pan-tilt) camera: its layout is fragment_player_ball_camera, its
 * arguments are "uid", "FROM_CLOUD" and "CLOUD_INTRO_PATH". BallPlaybackFragment, which it hosts,
 * asks it for the user's services. What the camera reports of itself (switched on or off) reaches
 * its controls, which act only on a camera that is on.
 */
class BallCameraPlayerFragment : BasePlayerFragment() {
    @Inject
    lateinit var platform: String
    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    @Inject
    lateinit var yiStatistic: EventReporter

    var binding: FragmentPlayerBallCameraBinding? = null
        private set
    private var uid: String? = null
    /** The tag its callbacks log under. */
    val TAG = "BallCameraPlayerFragment"
    private var mCamera: AntsCamera? = null

    /**
     * Told how the camera's calibration goes (DeviceControlFragment, CalibrationProgressDialogFragment).
     */
    interface PlayerCallback {
        fun onStart4()

        fun onToggle(show: Boolean)

        fun onStop2()

        fun onSuccess()
    }

    override val deviceId: String
        get() = uid ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerBallCameraBinding.inflate(inflater, container, false)
        mRootView = binding!!.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PlayerComponentHolder.playerComponent.injectBallCameraPlayer(this)
        uid = arguments?.getString("uid")
        uid?.let { deviceDataSource.findDevice(it) }?.let { openCamera(it) }
        if (savedInstanceState == null) {
            addPlayback(binding!!.flBottomContainer.id, BallPlaybackFragment())
            // The ball camera's controls (tracking, calibration) on its camera-control container.
            uid?.let {
                childFragmentManager.beginTransaction().add(binding!!.flCameraControl.id, DeviceControlFragment.getInstance(it, arguments?.getBoolean("WIFI_AP", false) ?: false)).commit()
            }
        }
    }


    private fun openCamera(deviceInfo: DeviceInfo2) {
        mCamera = PlayerComponentHolder.cameraInterface.getCameraByDevice(deviceInfo)
        mCamera?.setAntsCameraListener(cameraListener)
        mCamera?.connect()
    }

    /** The camera's device info: switched on (close_camera other than 1) its controls act, off they don't. */
    private val cameraListener = object : EmptyCameraListener() {
        override fun receiveDeviceInfo(type: Int, info: Any?) {
            if (info is AVIOCTRLDEFs.SMsgAVIoctrlDeviceInfoResp) {
                (childFragmentManager.findFragmentById(binding?.flCameraControl?.id ?: return) as? DeviceControlFragment)?.setCameraState(info.close_camera != 1)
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

    companion object {
        /** The free-watch seconds played and allowed, as the player view counts them. */
        @JvmStatic
        var currentSec2 = 0

        @JvmStatic
        var watchLimitSec2 = 0

        /** Whether a video call (CameraCallActivity) holds the camera. */
        private var callActive = false

        @JvmStatic
        fun setCallActive(active: Boolean) {
            callActive = active
        }
    }
}

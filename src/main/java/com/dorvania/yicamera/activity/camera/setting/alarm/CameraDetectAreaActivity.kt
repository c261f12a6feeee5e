/*
 * Lets the user choose which of four zones a doorbell's motion sensor watches and how sensitive it
 * is, and keeps the camera and local preferences in step. On each resume it reads the camera's
 * current mode, saves it in SecurePreferences under per-uid keys and pushes it into the zone view
 * and seek bar. User edits to either control update the shared `area` and `sensitivity` fields,
 * persist them, and send both together through setDoorBellPirMode. An empty uid ends the screen in
 * onCreate before antsCamera is assigned.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.databinding.ActivityCameraDetectAreaBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.GlideUtils
import com.dorvania.yicamera.view.DetectAreaView
import com.tutk.IOTC.AVIOCTRLDEFs
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog
import java.io.File

class CameraDetectAreaActivity : SimpleBarRootActivity() {
    private val TAG = "CameraDetectArea"
    private var binding: ActivityCameraDetectAreaBinding? = null
    lateinit var antsCamera: AntsCamera
    var uid: String? = null
    /**
     * Device sensitivity value: starts at 0 and becomes 3, 5 or 10 once the seek bar reports a
     * progress change.
     */
    private var sensitivity = 0
    /**
     * One flag per zone, indices 0 to 3; replaced as a whole array by the zone view callback or
     * the camera response.
     */
    private var area = booleanArrayOf(false, false, false, false)

    /**
     * Sends the current zones and sensitivity together, so a change to either re-sends both; the
     * reply is only logged and the screen keeps the user's choice either way.
     */
    private fun setDoorBellPirMode() {
        antsCamera.commandHelper.setDoorBellPirMode(area, sensitivity.toByte(),
            object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp> {
                override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp?) {
                    Log.d(TAG, "setDoorBellPirMode onResult: success")
                }

                override fun onError(errorCode: Int) {
                    Log.e(TAG, "setDoorBellPirMode onResult: error $errorCode")
                }
            })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCameraDetectAreaBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(R.string.QB0)

        uid = intent?.getStringExtra("uid")
        // TextUtils.isEmpty treats both null and an empty string as missing.
        if (TextUtils.isEmpty(uid)) {
            Log.e(TAG, "onCreate: uid is null")
            finish()
            return
        }
        // The `!!` throws if DevicesManager has no device stored for this uid.
        val p2PDevice = DevicesManager.getInstance().findByUid(uid)!!.toP2PDevice()
        antsCamera = CameraFactory.getAntsCameraForDevice(p2PDevice)

        // Holds the screen width, so the background spans the full width.
        val statusBarHeight = DisplayUtils.getScreenWidth(this)
        val bgWidth = statusBarHeight
        // Height keeps a 646:362 ratio with integer division, e.g. 1080 px wide gives 1080*362/646
        // = 605 px.
        val bgHeight = bgWidth * 362 / 646
        binding?.ivBg?.setLayoutParams(RelativeLayout.LayoutParams(bgWidth, bgHeight))
        // The overlay container gets the same size as the snapshot image so the two cover the same
        // area.
        binding?.llBg?.setLayoutParams(LinearLayout.LayoutParams(bgWidth, bgHeight))
        binding?.seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                AntsLog.d(TAG, "---------------progress = $progress")
                // Progress 2 maps to 5 and 3 maps to 10; any other progress, including 0 and 1,
                // maps to 3, the reverse of the mapping in onResume.
                when (progress) {
                    2 -> sensitivity = 5
                    3 -> sensitivity = 10
                    else -> sensitivity = 3
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                AntsLog.d(TAG, "---------------onStartTrackingTouch =")
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                AntsLog.d(TAG, "---------------onStopTrackingTouch = ")
                // Saved and sent only when the thumb is released, not on every intermediate step.
                SecurePreferences.getDefault().putInt("DEVICE_AREA_SENSITY_" + uid + "_" + 4, sensitivity)
                setDoorBellPirMode()
            }
        })

        val deviceInfo = DevicesManager.getInstance().findByUid(uid)
        val path = deviceInfo?.lastDeviceSnapPath
        // The `!!` throws when the device or its snapshot path is missing; an existing path that
        // has no file falls back to the f80 drawable.
        val snap = if (File(path!!).exists()) {
            path
        } else {
            R.drawable.f80
        }
        GlideUtils.displayNoCache(this, snap, binding?.ivBg, R.drawable.f80)
        binding?.vDetectArea?.setIDetectAreaClickListener(DetectAreaView.OnDetectAreaClickListener { area ->
            this.area = area
            // The hint shows only while no zone is selected.
            binding?.selectNoTip?.visibility = if (area[0] || area[1] || area[2] || area[3]) View.INVISIBLE else View.VISIBLE
            // Keys 1 to 4 hold zones 0 to 3, the same keys onResume writes.
            SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 1, area[0])
            SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 2, area[1])
            SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 3, area[2])
            SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 4, area[3])
            setDoorBellPirMode()
        })
    }

    override fun onResume() {
        super.onResume()
        // Both callbacks dismiss the loading indicator, so it never stays up after a reply or
        // error.
        showLoading()
        antsCamera.commandHelper.getDoorBellPirMode(object : CameraCommandHelper.OnCommandResponse<AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp> {
            override fun onResult(resp: AVIOCTRLDEFs.SMsgAVIoctrlDoorBellPirModeResp?) {
                dismissLoading()
                // A null reply keeps whatever zones and sensitivity were already on screen.
                if (resp == null) return
                area = resp.area
                binding?.selectNoTip?.visibility = if (area[0] || area[1] || area[2] || area[3]) View.GONE else View.VISIBLE
                SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 1, area[0])
                SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 2, area[1])
                SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 3, area[2])
                SecurePreferences.getDefault().putBoolean("DEVICE_AREA_STATUS_" + uid + "_" + 4, area[3])
                // Stores the camera's raw value, which may be a number other than 3, 5 or 10.
                SecurePreferences.getDefault().putInt("DEVICE_AREA_SENSITY_" + uid + "_" + 4, resp.pirSensity)
                binding?.vDetectArea?.setArea(area)
                // Example: a camera value of 3 sets progress 1, which onProgressChanged maps back
                // to 3; unknown values also land on 1.
                when (resp.pirSensity) {
                    5 -> binding?.seekBar?.setProgress(2)
                    10 -> binding?.seekBar?.setProgress(3)
                    else -> binding?.seekBar?.setProgress(1)
                }
            }

            override fun onError(errorCode: Int) {
                dismissLoading()
                Log.e(TAG, "getDoorBellPirMode onResult: error $errorCode")
            }
        })
    }
}

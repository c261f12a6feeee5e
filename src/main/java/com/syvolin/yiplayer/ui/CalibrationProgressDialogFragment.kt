/*
 * Shows a bottom dialog that tracks a camera's position calibration. onCreate looks up the device
 * by the "uid" argument, builds a camera for it and connects. onViewCreated then starts a runnable
 * on a main-looper handler that asks the camera for progress every two seconds. Each answer
 * resizes a bar and a percentage label, and an answer of 100 or more reports success to the
 * listener, clears the handler and dismisses. The handler is cleared again in onDestroy.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.syvolin.base.BaseApplication
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.camera.sdk.P2PDevice
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogCalbrationProgressBinding
import app.rx.DeviceInfo2
import app.log.Logger

class CalibrationProgressDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; the polling callback reaches views only through safe calls, so a null
     * binding turns those updates into no-ops.
     */
    internal var binding: DialogCalbrationProgressBinding? = null

    /**
     * Stays null when the device or its P2P device is not found, and then each poll only
     * reschedules itself.
     */
    private var antsCamera: AntsCamera? = null

    internal val handler = Handler(Looper.getMainLooper())

    /**
     * Receives onSuccess when progress reaches 100 and onStop2 when the close button is tapped;
     * the host must assign it.
     */
    var calibrationListener: BallCameraPlayerFragment.PlayerCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
        val uid = arguments?.getString("uid")
        val deviceInfo: DeviceInfo2? =
            BaseApplication.instance.appComponent.deviceDataSource().findDevice(uid!!)
        if (deviceInfo != null) {
            val p2PDevice: P2PDevice? =
                BaseApplication.instance.appComponent.deviceDataSource().getP2PDevice(deviceInfo)
            if (p2PDevice != null) {
                antsCamera = BaseApplication.instance.appComponent.deviceDataSource().createCamera(
                    p2PDevice
                )
                antsCamera?.connect()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCalbrationProgressBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onStart() {
        super.onStart()
        // Outside taps do not cancel this dialog.
        this.dialog!!.setCanceledOnTouchOutside(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val attr = window!!.attributes
        // Multiplying by 1 keeps the full screen width, so the bottom-anchored window spans the
        // screen.
        attr.width = (1 * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener {
            calibrationListener?.onStop2()
        }

        // Clearing first keeps a re-created view from queueing a second polling chain; the first
        // poll runs two seconds later.
        handler.removeCallbacks(progressRunnable)
        handler.postDelayed(progressRunnable, 2 * 1000)
    }

    // Polls the camera for the calibration progress every two seconds until it reaches 100.
    private val progressRunnable = object : Runnable {
        override fun run() {
            // Removing itself before the re-post at the end keeps a single pending copy of this
            // runnable.
            handler.removeCallbacks(this)
            antsCamera?.commandHelper?.getPositionCalibration(object : CameraCommandHelper.OnCommandResponse<Int> {
                override fun onResult(data: Int?) {
                    if (data != null) {
                        Logger.info("calibration progress = $data")
                        if (data >= 100) {
                            calibrationListener?.onSuccess()
                            // Drops the pending next poll, so polling ends with the dialog.
                            handler.removeCallbacksAndMessages(null)
                            dismissAllowingStateLoss()
                            return
                        }

                        try {
                            val layoutParams = binding?.ivProgress?.layoutParams
                            // Bar width scales with the background's measured width, e.g. 300 px
                            // at 45 gives 300 * 45 / 100 = 135 px; before layout that width is 0,
                            // so the bar is too.
                            layoutParams?.width =
                                ((binding?.bgProgress?.width ?: 0) * data) / 100
                            binding?.ivProgress?.requestLayout()
                            binding?.tvProgress?.text = "$data%"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onError(errorCode: Int) {
                }

            })
            // Re-posts regardless of the answer, so null results and errors keep polling until the
            // 100 case or onDestroy clears the handler.
            handler.postDelayed(this, 2 * 1000)
        }
    }
}

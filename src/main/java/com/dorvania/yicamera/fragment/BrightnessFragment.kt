/*
 * Shows a full-width dialog at the bottom of the screen with a seek bar for a camera's light
 * brightness. The starting value comes from the "extra" argument, and the camera is found from the
 * "uid" argument. While the user drags, the label shows the value rounded to a multiple of five.
 * On release, that rounded value is sent to the camera, and the listener hears of the new value on
 * success or a toast appears on error. Closing the dialog also notifies the listener.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.AntsCameraManage
import com.syvolin.camera.sdk.CameraCommandHelper

class BrightnessFragment : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {

    private var mAntsCamera: AntsCamera? = null

    /**
     * Holds the current value, starting at 75; it is rounded only after the user touches the bar,
     * so a starting argument such as 73 is shown unrounded.
     */
    private var progress = 75

    private var tvLight:TextView ? = null

    private var onLightBrightnessListener: LightBrightnessListener? = null


    override fun getWidth(): Int {
        return DisplayUtils.getScreenWidth(BaseApplication.getAppContext())
    }

    override fun inflaterView(): Int {
        return R.layout.Rj
    }

    override fun layoutGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser){
            // Only touch changes update the label, so setting the bar's position in code does not
            // rewrite the value.
            this.progress = convertToNearestMultipleOfFive(progress)
            tvLight?.text = this.progress.toString()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        // Replacing the dismiss listener would skip the fragment's own dismiss handling, so
        // onDismiss(it) is called first and the external listener is told afterwards.
        dialog?.setOnDismissListener {
            onDismiss(it)
            onLightBrightnessListener?.onDismiss()
        }
    }



    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // Rounds again from the bar's final position, so the value sent matches the label, and
        // falls back to 75 if seekBar is null.
        progress = convertToNearestMultipleOfFive(seekBar?.progress ?: 75)
        // If no device matched the uid, mAntsCamera is null: no command is sent and neither
        // callback runs.
        mAntsCamera?.commandHelper?.setLightBrightness(progress,object : CameraCommandHelper.OnCommandResponse<Int?> {
            override fun onResult(data: Int?) {
                // Reports the field's value when the response arrives, which is the rounded value
                // sent unless another release has changed it since.
                onLightBrightnessListener?.onBrightnessChanged(progress)
            }

            override fun onError(errorCode: Int) {
                getHelper()?.showShortToastById(R.string.oa2)
            }
        })
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvLight  = view.findViewById(R.id.hT0)
        // Bundle.getInt returns 0 for a missing key, so 75 is used only when the arguments
        // themselves are null.
        progress = arguments?.getInt("extra") ?: 75
        tvLight?.text = progress.toString()
        val deviceInfo = DevicesManager.getInstance().findByUid(arguments?.getString("uid") ?: "")
        deviceInfo?.let {
            mAntsCamera = AntsCameraManage.getAntsCamera(it.toP2PDevice())
        }
        view.findViewById<View>(R.id.SE)?.setOnClickListener {
            dismissAllowingStateLoss()
        }
        view.findViewById<SeekBar>(R.id.jO)?.apply {
            // The position is set before the listener is attached, so this first change triggers
            // no callback.
            this.progress = this@BrightnessFragment.progress
            this.setOnSeekBarChangeListener(this@BrightnessFragment)
        }
    }

    fun setOnLightBrightnessListener(onLightBrightnessListener: LightBrightnessListener?) {
        this.onLightBrightnessListener = onLightBrightnessListener
    }

    private fun convertToNearestMultipleOfFive(progress: Int): Int {
        // 将 progress 四舍五入到最接近的 5 的倍数
        return (progress + 2) / 5 * 5
    }

    /**
     * Implemented by the caller: onBrightnessChanged receives the value the camera accepted, and
     * onDismiss runs when the dialog closes.
     */
    interface LightBrightnessListener{
        fun onBrightnessChanged(progress : Int)
        fun onDismiss();
    }
}

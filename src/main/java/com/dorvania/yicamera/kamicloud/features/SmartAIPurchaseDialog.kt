/*
 * Shows a dialog pinned to the bottom of the screen that offers a smart detection feature chosen
 * by the type string passed to the constructor. onCreateView inflates the layout. onViewCreated
 * finds the widgets, attaches click listeners and then calls setDetectionType, which fills the
 * picture, title and label for that type. onStart then places the window at the bottom edge at
 * full screen width. Confirm dismisses the dialog and then calls the ConfirmListener given through
 * setConfirmListener, while back only dismisses.
 */
package com.dorvania.yicamera.kamicloud.features

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.syvolin.base.util.DensityUtils
import com.syvolin.cloud.newCloud.bean.DeviceCloudInfo

@StabilityInferred(parameters = 0)
class SmartAIPurchaseDialog(private var type: String?, private var deviceCloudInfo: DeviceCloudInfo?): DialogFragment(),View.OnClickListener {
    private var iv_detection: ImageView? = null
    private var tv_detection_title: TextView? = null
    private var tv_detection_label: TextView? = null
    private var tv_confirm: TextView? = null
    private var tv_back: TextView? = null
    /**
     * Rebuilt on each setDetectionType call for one of the four known types. An unknown type keeps
     * the earlier drawable, or null on first use, and null then clears the image view.
     */
    private var circularBitmapDrawable: RoundedBitmapDrawable? = null
    private var confirmListener: ConfirmListener? = null

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    interface ConfirmListener {
        fun confirm()

        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout holds the image, the title, the label and the confirm and back texts that
        // initView looks up.
        return inflater.inflate(R.layout.Jg, container)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window: Window? = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        // A widthFactor of 1.0 gives the full display width: 1080 pixels on a 1080-pixel-wide
        // screen, where 0.9 would give 972.
        val params: WindowManager.LayoutParams = window!!.attributes
        val widthFactor = 1.0f
        params.width =
            (this.requireActivity().resources.displayMetrics.widthPixels * widthFactor).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // Runs after initView so the views it fills already exist. A null type from the
        // constructor throws here.
        setDetectionType(type!!)
    }

    private fun initView(view: View) {
        iv_detection = view.findViewById(R.id.RL)
        tv_detection_title = view.findViewById(R.id.H41)
        tv_detection_label = view.findViewById(R.id.G41)
        tv_confirm = view.findViewById(R.id.t41)
        tv_confirm?.setOnClickListener(this)
        tv_back = view.findViewById(R.id.S31)
        tv_back?.setOnClickListener(this)
    }

    fun setDetectionType(type: String) {
        // Face and person use the same source bitmap and differ only in their texts. Only the face
        // case also sets a resource on the image view, which the rounded drawable set below then
        // replaces.
        when (type) {
            "fromFaceRecognitionSettings" -> {
                circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.xG))
                iv_detection?.setImageResource(R.drawable.uG)
                tv_detection_title?.text = getString(R.string.lV0)
                tv_detection_label?.text = getString(R.string.AD0)
            }
            "fromAnimalSettings" -> {
                circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.rG))
                tv_detection_title?.text = getString(R.string.VU0)
                tv_detection_label?.text = getString(R.string.zD0)
            }
            "fromPersonSettings" -> {
                circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.xG))
                tv_detection_title?.text = getString(R.string.QV0)
                tv_detection_label?.text = getString(R.string.BD0)
            }
            "fromVehicleSettings" -> {
                circularBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, BitmapFactory.decodeResource(resources, R.drawable.yG))
                tv_detection_title?.text = getString(R.string.ND0)
                tv_detection_label?.text = getString(R.string.CD0)
            }
        }
        // Applied after the when so every known type gets the same rounded corners of 12 dp,
        // converted to pixels for the current context.
        circularBitmapDrawable?.cornerRadius = DensityUtils.dpToPxInt(12f, requireContext()).toFloat()
        iv_detection?.setImageDrawable(circularBitmapDrawable)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.t41 -> {
                // Dismissed before the callback, so the dialog is already closing when the caller
                // reacts to the confirmation.
                dismiss()
                confirmListener?.confirm()
            }
            R.id.S31 -> {
                dismiss()
            }
        }
    }
}

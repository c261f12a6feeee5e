/*
 * Shows a bottom-anchored, full-width dialog for choosing between a rear and a front camera row. A
 * choice writes 0 or 1 into SecurePreferences under a key made of a fixed prefix plus the current
 * account. It then recolors the two rows, dismisses and calls the listener's confirm. The cancel
 * control and any dialog cancel call cancel instead. The listener must be set before onViewCreated
 * for onViewReady to reach it.
 */
package com.dorvania.yicamera.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.AlertPushManager
import com.dorvania.yicamera.databinding.DialogCameraLensBinding
import com.syvolin.base.util.SecurePreferences

@StabilityInferred(parameters = 0)
class CameraLensDialog : DialogFragment(), View.OnClickListener {
    /**
     * onViewReady fires after the click wiring, confirm follows a selection, and cancel follows
     * the cancel control or a dialog cancel.
     */
    interface CameraLensListener {
        fun onViewReady()
        fun cancel()
        fun confirm()
    }

    private var binding: DialogCameraLensBinding? = null
    private var clickListener: CameraLensListener? = null

    private fun initView() {
        binding?.rlRearCamera?.setOnClickListener(this)
        binding?.rlFrontCamera?.setOnClickListener(this)
        binding?.tvPhoneCameraCancel?.setOnClickListener(this)
    }

    /**
     * The listener is notified before the base class handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        clickListener?.cancel()
        super.onCancel(dialog)
    }

    override fun onClick(v: View?) {
        SecurePreferences.getDefault().getInt("KEY_PHONE_CAMERA_REAR_FRONT" + AlertPushManager.getInstance().getUser().geAccount())
        // Each selection branch stores and shows the choice while the binding is still set, then
        // dismisses, and only after that calls confirm.
        when (v?.getId()) {
            R.id.Ik0 -> {
                updateView(0)
                dismiss()
                clickListener?.confirm()
            }

            R.id.Mj0 -> {
                updateView(1)
                dismiss()
                clickListener?.confirm()
            }

            R.id.TV0 -> {
                dismiss()
                clickListener?.cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoTitleDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogCameraLensBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window!!.attributes
        // A factor of 1.0 keeps the full screen width: 1080 px stays 1080 px.
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.setAttributes(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside taps cancel by default, which goes through onCancel to the listener's cancel.
        dialog?.setCanceledOnTouchOutside(true)
        initView()
        clickListener?.onViewReady()
    }

    /**
     * Only works once the dialog exists; before that the safe call makes it a no-op, and
     * onViewCreated later sets it back to true.
     */
    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    fun setConfirmListener(clickListener: CameraLensListener?) {
        this.clickListener = clickListener
    }

    // 0 selects the rear camera, anything else the front camera
    fun updateView(type: Int) {
        // The key joins the prefix and the account value with no separator, so each account keeps
        // its own choice; for example, account abc gives KEY_PHONE_CAMERA_REAR_FRONTabc.
        SecurePreferences.getDefault().putInt("KEY_PHONE_CAMERA_REAR_FRONT" + AlertPushManager.getInstance().getUser().geAccount(), type)
        // The selected row gets the highlight color and its icon, while the other row gets the
        // plain color and its icon is removed from the layout.
        if (type == 0) {
            binding?.tvRearCamera?.setTextColor(Color.parseColor("#4286FE"))
            binding?.ivRearCamera?.visibility = View.VISIBLE
            binding?.tvFrontCamera?.setTextColor(Color.parseColor("#333333"))
            binding?.ivFrontCamera?.visibility = View.GONE
        } else {
            binding?.tvFrontCamera?.setTextColor(Color.parseColor("#4286FE"))
            binding?.ivFrontCamera?.visibility = View.VISIBLE
            binding?.tvRearCamera?.setTextColor(Color.parseColor("#333333"))
            binding?.ivRearCamera?.visibility = View.GONE
        }
    }

}

package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogRailDetectionHintBinding
import com.dorvania.yicamera.util.ScreenUtil
import com.syvolin.base.util.SecurePreferences

/**
 * The rail-detection hint that CameraAlarmRailRegionActivity shows while "APP_BABY_RAIL_HINT" is
 * false. Confirming with the "don't remind" box ticked stores true, so the hint is not shown
 * again; confirming without it only closes the dialog.
 */
class BabyRailDetectionDialog : DialogFragment() {

    private var binding: DialogRailDetectionHintBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRailDetectionHintBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        binding?.tvConfirm?.setOnClickListener {
            if (binding?.cbRemind?.isChecked == true) {
                SecurePreferences.getDefault().putBoolean(KEY_RAIL_HINT, true)
            }
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawableResource(R.color.wx)
        val params = window.attributes
        params.width = ScreenUtil.dpToPx(300f)
        window.attributes = params
    }

    companion object {
        const val KEY_RAIL_HINT = "APP_BABY_RAIL_HINT"
    }
}

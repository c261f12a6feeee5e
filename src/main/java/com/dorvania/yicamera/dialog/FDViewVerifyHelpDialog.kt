/*
 * Shows a centered help dialog that explains one of four setup topics, each with a title, an
 * illustration and a text. The topic number and a model flag live in the fragment arguments, and
 * initView reads them to choose the resources. Each topic has a separate picture and text when
 * isY501C is set, except the exclusion-zone topic. The host passes one of the companion's type
 * values to the constructor and may register a listener that is told when the close button
 * dismisses the dialog.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogFdViewVerifyHelpBinding

class FDViewVerifyHelpDialog() : DialogFragment(), View.OnClickListener {
    // Kept in the arguments, so a dialog the fragment manager re-creates shows the same content.
    constructor(layoutType: Int, isY501C: Boolean) : this() {
        arguments = Bundle().apply {
            putInt("layoutType", layoutType)
            putBoolean("isY501C", isY501C)
        }
    }

    /**
     * Read from the arguments on each access; requireArguments throws if the no-argument
     * constructor was used and no arguments were set.
     */
    private val layoutType: Int
        get() = requireArguments().getInt("layoutType")
    private val isY501C: Boolean
        get() = requireArguments().getBoolean("isY501C")

    private var clickListener: HelpConfirmListener? = null
    private var binding: DialogFdViewVerifyHelpBinding? = null

    interface HelpConfirmListener {
        fun close()
    }

    companion object {
        /**
         * Public read-only views of the private constants, for callers building the dialog; the
         * values run from 0 to 3.
         */
        val typeCameraHeight: Int
            get() = TYPE_CAMERA_HEIGHT
        val typeVerticalTilt: Int
            get() = TYPE_VERTICAL_TILT
        val armHorizontalRotation: Int
            get() = ARM_HORIZONTAL_ROTATION
        val armExclusionZones: Int
            get() = ARM_EXCLUSION_ZONES

        private const val TYPE_CAMERA_HEIGHT = 0
        private const val TYPE_VERTICAL_TILT = 1
        private const val ARM_HORIZONTAL_ROTATION = 2
        private const val ARM_EXCLUSION_ZONES = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept so that initView can fill the title, image and text once the view
        // exists.
        binding = DialogFdViewVerifyHelpBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Only gravity is set here, so the width comes from the layout and style rather than from
        // the screen size.
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        // An unmatched layoutType, such as 4, keeps the layout's own content, and the close button
        // is still wired below.
        if (layoutType == TYPE_CAMERA_HEIGHT) {
            binding?.title?.text = getString(R.string.pp1)
            if (isY501C) {
                binding?.image?.setImageResource(R.drawable.AK)
                binding?.text?.text = getString(R.string.rp1)
            } else {
                binding?.image?.setImageResource(R.drawable.BK)
                binding?.text?.text = getString(R.string.yr1)
            }
        } else if (layoutType == TYPE_VERTICAL_TILT) {
            binding?.title?.text = getString(R.string.Fq1)
            if (isY501C) {
                binding?.image?.setImageResource(R.drawable.QK)
                binding?.text?.text = getString(R.string.Aq1)
            } else {
                binding?.image?.setImageResource(R.drawable.RK)
                binding?.text?.text = getString(R.string.zr1)
            }
        } else if (layoutType == ARM_HORIZONTAL_ROTATION) {
            binding?.title?.text = getString(R.string.Tp1)
            if (isY501C) {
                binding?.image?.setImageResource(R.drawable.HK)
                binding?.text?.text = getString(R.string.vp1)
            } else {
                binding?.image?.setImageResource(R.drawable.IK)
                binding?.text?.text = getString(R.string.Ar1)
            }
        } else if (layoutType == ARM_EXCLUSION_ZONES) {
            // This topic uses the same picture and text whatever the value of isY501C.
            binding?.title?.text = getString(R.string.Op1)
            binding?.image?.setImageResource(R.drawable.DK)
            binding?.text?.text = getString(R.string.tp1)
        }
        binding?.closeBtn?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The listener is set only on closeBtn, and only a view with id R.id.Ce is handled; a
            // match dismisses first and then calls close(), and with no listener set the dialog
            // just closes.
            R.id.Ce -> {
                dismiss()
                clickListener?.close()
            }
        }
    }

    fun setConfirmListener(clickListener: HelpConfirmListener?) {
        this.clickListener = clickListener
    }
}

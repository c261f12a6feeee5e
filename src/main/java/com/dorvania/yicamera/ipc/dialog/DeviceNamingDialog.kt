/*
 * A non-cancelable dialog collects a device name, caps its length as the user types and passes the
 * trimmed result to a listener. The view binding is created in onCreateView and cleared in
 * onDestroyView, so every access to it goes through a null-safe call. onViewCreated focuses the
 * name field, shows the keyboard and attaches a text watcher that sends each edit to
 * limitNameLength, which either truncates the text or shows a warning hint. A click whose view id
 * matches passes a non-empty name to listener and then dismisses the dialog. An empty name shows a
 * hint instead.
 */
package com.dorvania.yicamera.ipc.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogDeviceNamingBinding
import com.dorvania.yicamera.util.TextCheckUtils

class DeviceNamingDialog : DialogFragment(), View.OnClickListener {

    companion object {
        /**
         * This cap applies when the name contains Chinese characters. ALL_CHAR applies otherwise.
         */
        private const val CHINA_CHAR = 16
        private const val ALL_CHAR = 20
    }

    private var binding: DialogDeviceNamingBinding? = null
    var listener: DeviceNameListener? = null


    /**
     * Called from onTextChanged on every edit. Truncating with setText fires the watcher again
     * with the shortened text, which then falls into the equal-to-limit branch. For example,
     * typing a 21st Latin character gives length 21. The text is cut to 20 with the cursor at the
     * end, and the second pass shows the limit warning.
     */
    private fun limitNameLength(name: String) {
        // Names with Chinese characters get the shorter limit
        if (!TextUtils.isEmpty(name) && TextCheckUtils.containsChinese(name)) {
            if (name.length > CHINA_CHAR) {
                binding?.etDeviceName?.setText(name.subSequence(0, CHINA_CHAR))
                binding?.etDeviceName?.setSelection(binding?.etDeviceName?.text.toString().length)
            } else if (name.length == CHINA_CHAR) {
                binding?.tvHint?.visibility = View.VISIBLE
                binding?.tvHint?.text = resources.getString(R.string.device_name_length_limit)
                binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
            } else {
                binding?.tvHint?.visibility = View.GONE
            }
        } else if (name.length > ALL_CHAR) {
            binding?.etDeviceName?.setText(name.subSequence(0, ALL_CHAR))
            binding?.etDeviceName?.setSelection(binding?.etDeviceName?.text.toString().length)
        } else if (name.length == ALL_CHAR) {
            binding?.tvHint?.visibility = View.VISIBLE
            binding?.tvHint?.text = resources.getString(R.string.device_name_length_limit)
            binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
        } else {
            binding?.tvHint?.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.VO0) {
            // The name is trimmed, so input made only of spaces counts as empty. The dialog then
            // stays open with a warning.
            val name = binding?.etDeviceName?.text?.toString()?.trim() ?: ""
            if (name.isEmpty()) {
                binding?.tvHint?.text = resources.getString(R.string.device_name_empty)
                binding?.tvHint?.visibility = View.VISIBLE
                binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
                return
            } else {
                binding?.tvHint?.visibility = View.GONE
            }
            listener?.onDeviceNameConfirmed(name)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme)
        // Back presses do not dismiss the dialog. onStart also blocks outside touches.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogDeviceNamingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the dialog holds no reference to a destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.let { window ->
            window.setGravity(Gravity.CENTER)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            val lp = window.attributes
            // The dialog is 75% of the screen width, so a screen 1080 px wide gives 810.
            lp.width = (requireActivity().resources.displayMetrics.widthPixels * 0.75f).toInt()
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvConfirm?.setOnClickListener(this)

        binding?.etDeviceName?.apply {
            requestFocus()
            setSelection(text?.length ?: 0)
            // The keyboard request is posted on the field itself and runs 200 ms later, after
            // requestFocus has already run.
            postDelayed({
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }, 200)
        }

        binding?.etDeviceName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                limitNameLength(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    interface DeviceNameListener {
        fun onDeviceNameConfirmed(deviceName: String)
    }
}

/*
 * Shows a no-title dialog for editing a camera name and hands the confirmed text to a
 * DialogClickListener. The view binding is created in onCreateView, wired up in onViewCreated
 * (which then calls onShown) and sized in onStart, and every later access goes through the
 * nullable binding. As the text changes, limitCameraNameLength caps its length and toggles the
 * warning hint. The click handler either clears the field and dismisses, or validates the name and
 * passes it to onConfirm.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogChangeCameraNameBinding
import com.dorvania.yicamera.util.TextCheckUtils

class ChangeCameraNameDialog : DialogFragment(), View.OnClickListener {

    var listener: DialogClickListener? = null
    private var binding: DialogChangeCameraNameBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogChangeCameraNameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog!!
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setGravity(Gravity.CENTER)
        val lp = window!!.attributes
        // The width is 75% of the screen width, so 1080 px gives 810. The dialog and activity must
        // both exist, which holds once the fragment has started.
        lp.width = (activity!!.resources.displayMetrics.widthPixels * 0.75f).toInt()
        window.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvCancel?.setOnClickListener(this)
        binding?.tvOK?.setOnClickListener(this)
        binding?.etName?.setOnClickListener(this)
        binding?.etName?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Runs on every edit, including the setText calls made inside
                // limitCameraNameLength itself.
                limitCameraNameLength(s.toString())
            }
        })
        // Any focus change, gained or lost, clears the field and restores the input colour while
        // isEmptyHint is set.
        binding?.etName?.setOnFocusChangeListener { _, hasFocus ->
            if (isEmptyHint) {
                binding?.etName?.setText("")
                binding?.etName?.setTextColor(resources.getColor(R.color.input_text))
                isEmptyHint = false
            }
        }
        listener?.onShown()
    }

    //是否出现EDitText为空的提示
    var isEmptyHint = false

    override fun onClick(v: View) {
        // The KN0 branch discards any typed text and closes without calling the listener.
        if (v.id == R.id.KN0) {
            if (binding?.etName?.text.isNullOrEmpty()) {
                this.dismissAllowingStateLoss()
            } else {
                binding?.etName?.setText("")
                this.dismissAllowingStateLoss()
            }
        } else if (v.id == R.id.cV0) {
            // A name made only of whitespace counts as empty here, so the warning is shown and the
            // dialog stays open.
            if (isEmptyHint || binding?.etName?.text?.trim()?.isEmpty() == true) {
                binding?.tvHint?.setText(resources.getString(R.string.camera_name_empty))
                binding?.tvHint?.visibility = View.VISIBLE
                binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
                isEmptyHint = false
                return
            }
            binding?.tvHint?.visibility = View.GONE
            // The untrimmed text is passed on.
            listener?.onConfirm(binding?.etName?.text.toString())
            this.dismissAllowingStateLoss()
        } else if (v.id == R.id.Fm) {
            if (isEmptyHint) {
                binding?.etName?.setText("")
                binding?.etName?.setTextColor(resources.getColor(R.color.input_text))
                isEmptyHint = false
            }
        }
    }

    private fun limitCameraNameLength(limitCameaNameStr: String) {
        // Text in which TextCheckUtils finds no Chinese is capped at ALL_CHAR, and any other text
        // at CHINA_CHAR. Lengths are counted in UTF-16 units.
        if (TextUtils.isEmpty(limitCameaNameStr) || !TextCheckUtils.containsChinese(limitCameaNameStr.toString())) {
            if (limitCameaNameStr.length > ALL_CHAR) {
                // Truncating calls setText, which fires onTextChanged again with the length
                // exactly at the cap, so the limit warning appears on that second pass. Pasting 23
                // Latin letters, for example, leaves 20 and shows the hint. The cursor is then
                // moved to the end.
                binding?.etName?.setText(limitCameaNameStr.subSequence(0, ALL_CHAR))
                binding?.etName?.setSelection(binding?.etName?.text.toString().length)
            } else if (limitCameaNameStr.length == ALL_CHAR) {
                binding?.tvHint?.visibility = View.VISIBLE
                binding?.tvHint?.text = resources.getString(R.string.camera_name_length_limit)
                binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
            } else if (limitCameaNameStr.length < ALL_CHAR) {
                binding?.tvHint?.visibility = View.GONE
            }
        } else {
            if (limitCameaNameStr.length > CHINA_CHAR) {
                binding?.etName?.setText(limitCameaNameStr.subSequence(0, CHINA_CHAR))
                binding?.etName?.setSelection(binding?.etName?.text.toString().length)
            } else if (limitCameaNameStr.length == CHINA_CHAR) {
                binding?.tvHint?.visibility = View.VISIBLE
                binding?.tvHint?.text = resources.getString(R.string.camera_name_length_limit)
                binding?.tvHint?.setTextColor(resources.getColor(R.color.hint_warning))
            } else if (limitCameaNameStr.length < CHINA_CHAR) {
                binding?.tvHint?.visibility = View.GONE
            }
        }
    }

    fun setOnDialogClickListener(listener: DialogClickListener) {
        this.listener = listener
    }

    /**
     * Has no effect until onCreateView has created the binding, and text set here goes through the
     * same length check.
     */
    fun setPreText(txt: String) {
        binding?.etName?.setText(txt)
    }

    /**
     * These limits are mutable and shared by every instance of the dialog.
     */
    companion object {
        //最大中文输入数量
        var CHINA_CHAR = 16

        //最大输入数量
        var ALL_CHAR = 20
    }

    interface DialogClickListener {
        fun onConfirm(txt: String)
        fun onShown()
    }

}

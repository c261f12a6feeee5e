/*
 * Lets the user edit a task name and returns it to the caller. A TextWatcher records where each
 * edit lands before it happens. After the edit, the watcher turns the save and clear controls on
 * or off and cuts back newly inserted text that takes the length past 32. Save returns the trimmed
 * name to the caller in a result Intent.
 */
package com.syvolin.zendevo.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.syvolin.base.util.TextLengthUtils
import com.syvolin.zendevo.R
import com.syvolin.zendevo.base.DualBaseActivity
import com.syvolin.zendevo.databinding.ActivityTaskNameEditBinding

class TaskNameEditActivity : DualBaseActivity(), View.OnClickListener {

    /**
     * The limit is measured by TextLengthUtils.countLength, not by String.length.
     */
    private val maxLength = 32
    private var binding: ActivityTaskNameEditBinding? = null

    private val textLengthWatcher = object : TextWatcher {

        var previousLength = 0
        // Together with changeEnd, marks the span just inserted; typing "ab" at position 5 gives 5
        // and 7.
        var changeStart = 0
        var changeEnd = 0

        override fun afterTextChanged(s: Editable) {
            val lengthCount = TextLengthUtils.countLength(s)
            if (lengthCount > 0) {
                binding?.tvSave?.isEnabled = true
                binding?.ivCancel?.visibility = View.VISIBLE
            } else {
                binding?.tvSave?.isEnabled = false
                binding?.ivCancel?.visibility = View.GONE
            }
            if (lengthCount > maxLength) {
                // Remove the part of the last input that goes over the limit
                val overflow = lengthCount - maxLength
                // Only text from this latest edit is cut, so earlier text is kept; findCutIndex
                // picks the start of the cut inside changeStart..changeEnd.
                val trimStart = TextLengthUtils.findCutIndex(s, changeStart, changeEnd, overflow)
                // When the returned index is at or past changeEnd, nothing is deleted.
                if (trimStart < changeEnd) {
                    // Deleting from the Editable runs this watcher again, which refreshes the save
                    // and clear state for the shorter text.
                    s.delete(trimStart, changeEnd)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            previousLength = TextLengthUtils.countLength(s)
            changeStart = start
            changeEnd = start + after
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_cancel -> {
                binding?.etTaskName?.setText("")
            }
            R.id.tv_save -> {
                // The name is trimmed first, so input made only of whitespace is handled as empty.
                val taskName = binding?.etTaskName?.text?.trim()?.toString()
                if (TextLengthUtils.isEmpty(taskName)) {
                    helper.showToast(R.string.stringResTaskNameEmptyTip)
                    return;
                }
                val result = Intent()
                val bundle = Bundle()
                val name = binding?.etTaskName?.text?.trim()?.toString() ?: ""
                bundle.putString("EVENT_NAME", name)
                // Callers find the name under "EVENT_NAME" inside the bundle stored under "extra",
                // not as a top-level extra.
                result.putExtra("extra", bundle)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskNameEditBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setTitle(getString(R.string.stringResTaskNameEditTitle))

        binding?.run {
            // The watcher is added before the setText below, so the prefilled name is also capped
            // and sets the button state.
            etTaskName.addTextChangedListener(textLengthWatcher)
            ivCancel.setOnClickListener(this@TaskNameEditActivity)
            tvSave.setOnClickListener(this@TaskNameEditActivity)
            etTaskName.setText(intent.getStringExtra("EVENT_NAME"))
            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard request is delayed 200 ms, so requestFocus and setSelection below run
            // before it.
            handler.postDelayed({
                manager.showSoftInput(etTaskName, 0)
            }, 200)
            etTaskName.requestFocus()
            // Puts the cursor after the prefilled text; 0 when there is none.
            etTaskName.setSelection(etTaskName.text?.length ?: 0)
        }
    }
}

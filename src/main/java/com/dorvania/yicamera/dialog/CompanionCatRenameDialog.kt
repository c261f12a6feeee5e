/*
 * Runs a centered dialog that renames one device, identified by a serial number passed in the
 * arguments, and prefills the input with the device's current name. The confirm button is enabled
 * only while the text is non-blank and no request is running. Confirming sends the trimmed name to
 * DevicesManager.renameCompanionCat. On success it posts a SyncOptions event and closes; on
 * failure it re-enables input and shows a toast. A help toggle grows the window to fit the help
 * panel, capped at the screen height minus a margin, past which the help text scrolls instead.
 */
package com.dorvania.yicamera.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.ui.BaseDialogFragment

import app.event.SyncOptions

import eventbus.RxBus

import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class CompanionCatRenameDialog : BaseDialogFragment() {
    private var nameEdit: EditText? = null
    private var confirmView: TextView? = null
    /**
     * True only while a renameCompanionCat request is outstanding; it keeps confirm disabled and
     * makes the close and confirm clicks do nothing.
     */
    private var renameInProgress = false

    override fun inflaterView(): Int = R.layout.kf

    override fun layoutGravity(): Int = Gravity.CENTER

    override fun getWidth(): Int = dp(DIALOG_WIDTH_DP)

    /**
     * Base height that all help-panel resizing starts from; at density 2.0 this is 230 * 2 = 460
     * px.
     */
    override fun getHeight(): Int = dp(DIALOG_BASE_HEIGHT_DP)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nameInput = view.findViewById<EditText>(R.id.zm)
        nameEdit = nameInput
        val helpView = view.findViewById<View>(R.id.Vq)
        val helpTextView = view.findViewById<TextView>(R.id.dU0)
        confirmView = view.findViewById<TextView>(R.id.VO0)
        // A missing name argument leaves the field empty, so confirm starts disabled.
        val deviceName = arguments?.getString(ARG_DEVICE_NAME).orEmpty()
        nameInput.setText(deviceName)
        nameInput.setSelection(deviceName.length)
        nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmState(s)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })
        // The TextWatcher fires only on edits, so the initial enabled state is set here from the
        // prefilled name.
        updateConfirmState(deviceName)
        view.findViewById<View>(R.id.DH).setOnClickListener {
            updateHelpVisibility(view, helpView, helpTextView, helpView.visibility != View.VISIBLE)
        }
        // Focusing the input collapses the help panel and returns the window to its base height.
        nameInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                updateHelpVisibility(view, helpView, helpTextView, false)
            }
        }
        view.findViewById<View>(R.id.KN0).setOnClickListener {
            if (!renameInProgress) {
                dismissAllowingStateLoss()
            }
        }
        confirmView?.setOnClickListener {
            // The name is trimmed first, so whitespace-only input never reaches rename.
            val newName = nameEdit?.text?.toString()?.trim().orEmpty()
            if (newName.isNotEmpty() && !renameInProgress) {
                rename(newName)
            }
        }
        nameInput.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Returns early if no view was created, since there is nothing to focus.
        val nameInput = nameEdit ?: return
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // Show the keyboard once the input field is laid out
        nameInput.post {
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(nameInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onDestroyView() {
        // Clearing these means a rename callback that arrives after the view is gone updates
        // nothing, because confirmView is null.
        nameEdit = null
        confirmView = null
        super.onDestroyView()
    }

    /**
     * Does nothing, and shows no loading, if the serial number argument is missing or empty.
     */
    private fun rename(deviceName: String) {
        val serialNumber = arguments?.getString(ARG_SERIAL_NUMBER).orEmpty()
        if (serialNumber.isEmpty()) return

        renameInProgress = true
        // Disables confirm now that renameInProgress is set, so a second tap cannot start another
        // request.
        updateConfirmState(deviceName)
        showLoading()
        DevicesManager.getInstance().renameCompanionCat(
            serialNumber,
            deviceName,
            object : DevicesManager.ResultCallback<Void?> {
                // The flag is reset before branching, so on failure updateConfirmState
                // re-evaluates from whatever text the field holds now.
                override fun onResult2(success: Boolean, resultCode: Int, data: Void?) {
                    dismissLoading()
                    renameInProgress = false
                    if (success) {
                        RxBus.getInstance().post(SyncOptions())
                        dismissAllowingStateLoss()
                    } else {
                        updateConfirmState(nameEdit?.text)
                        getHelper()?.showShortToastById(R.string.oa2)
                    }
                }
            }
        )
    }

    private fun updateConfirmState(name: CharSequence?) {
        // The rule used everywhere: enabled means no request in flight and text that is not null
        // or blank.
        confirmView?.isEnabled = !renameInProgress && !name.isNullOrBlank()
    }

    /**
     * Hiding runs synchronously: it restores the help text to unlimited, non-scrolling height and
     * shrinks the window to base height. Showing is deferred to a posted block so the panel is
     * attached before it is measured.
     */
    private fun updateHelpVisibility(root: View, helpView: View, helpTextView: TextView, visible: Boolean) {
        helpView.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            helpTextView.maxHeight = Int.MAX_VALUE
            helpTextView.movementMethod = null
            helpTextView.isVerticalScrollBarEnabled = false
            updateDialogHeight(root, getHeight())
            return
        }

        // Grow the dialog to fit the help text; past the screen limit the text scrolls instead
        helpView.post {
            // The fragment may have been detached, or the panel hidden again, before this runs.
            if (!isAdded || helpView.visibility != View.VISIBLE) return@post
            helpTextView.maxHeight = Int.MAX_VALUE
            helpTextView.movementMethod = null
            helpTextView.isVerticalScrollBarEnabled = false
            measureHelpView(helpView)
            val baseHeight = getHeight()
            // For example, at density 2.0 on a 1600 px screen the limit is 1600 − 96 = 1504 px.
            // The max with baseHeight keeps it from dropping below 460 px on short screens.
            val maxDialogHeight = max(baseHeight, resources.displayMetrics.heightPixels - dp(DIALOG_VERTICAL_MARGIN_DP))
            val helpTopMargin = helpView.layoutParams
                .let { it as? ViewGroup.MarginLayoutParams }
                ?.topMargin ?: 0
            // The panel's full height plus its top margin, never below base; for example 1200 + 40
            // = 1240 fits under 1504, so no scrolling is set up.
            var targetHeight = max(baseHeight, helpView.measuredHeight + helpTopMargin)
            if (targetHeight > maxDialogHeight) {
                // Space left for the text after both top margins, at least 48 dp; for example,
                // with a panel of 1800 + 40 and a text margin of 20, maxHeight becomes 1504 − 40 −
                // 20 = 1444.
                helpTextView.maxHeight = (
                    maxDialogHeight - helpTopMargin - (helpTextView.layoutParams
                        .let { it as? ViewGroup.MarginLayoutParams }
                        ?.topMargin ?: 0)
                ).coerceAtLeast(dp(48))
                helpTextView.movementMethod = ScrollingMovementMethod.getInstance()
                helpTextView.isVerticalScrollBarEnabled = true
                // Re-measures with the capped text so targetHeight reflects the scrolling layout.
                measureHelpView(helpView)
                targetHeight = max(baseHeight, helpView.measuredHeight + helpTopMargin)
            }
            // The cap is applied again because the remeasured panel can still exceed the limit.
            updateDialogHeight(root, targetHeight.coerceAtMost(maxDialogHeight))
        }
    }

    /**
     * Resizes both the root view (when it has layout params) and the window, keeping the window
     * width fixed.
     */
    private fun updateDialogHeight(root: View, dialogHeight: Int) {
        val params = root.layoutParams
        if (params != null) {
            params.height = dialogHeight
            root.layoutParams = params
        }
        dialog?.window?.setLayout(getWidth(), dialogHeight)
    }

    private fun measureHelpView(helpView: View) {
        // Uses an exact width, the panel's own positive width or else the dialog width minus 34
        // dp, and an unbounded height, so measuredHeight is the full content height.
        helpView.measure(
            View.MeasureSpec.makeMeasureSpec(helpView.layoutParams.width.takeIf { it > 0 } ?: (getWidth() - dp(34)), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Rounds to the nearest pixel; for example 48 dp at density 2.75 gives 132 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).roundToInt()

    companion object {
        private const val ARG_SERIAL_NUMBER = "serialNumber"
        private const val ARG_DEVICE_NAME = "deviceName"
        private const val DIALOG_WIDTH_DP = 300
        private const val DIALOG_BASE_HEIGHT_DP = 230
        private const val DIALOG_VERTICAL_MARGIN_DP = 48

        @JvmStatic
        fun newInstance(serialNumber: String, deviceName: String?): CompanionCatRenameDialog {
            val dialog = CompanionCatRenameDialog()
            val args = Bundle()
            args.putString(ARG_SERIAL_NUMBER, serialNumber)
            args.putString(ARG_DEVICE_NAME, deviceName.orEmpty())
            dialog.arguments = args
            return dialog
        }
    }
}

/*
 * Centred dialog that marks ServerUnavailableManager as showing from onCreate until onDestroy. Its
 * width is the screen width minus twice a margin dimension. While the shared isFirstShow flag is
 * set, the OK button starts disabled and a CountdownTimer enables it. Any OK click clears that
 * flag and dismisses, so later instances in the same process enable the button at once.
 */
package com.dorvania.yicamera.ui.fenratia

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.dorvania.yicamera.R
import com.syvolin.base.BaseApplication
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import serverstatus.ServerUnavailableManager

class ServerUnavailableDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "ServerUnavailableDialog"
        const val BUTTON_ENABLE_TIMING = 3 * 1000L
        /**
         * This flag is process-wide and shared by every instance; only an OK click clears it, and
         * nothing here sets it back.
         */
        var isFirstShow = true
    }

    private var countDownTimer: CountDownTimer? = null

    override fun inflaterView(): Int {
        return R.layout.Ej
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ServerUnavailableManager.setDialogShown(true)
    }

    override fun getWidth(): Int {
        return DisplayUtils.getScreenWidth(BaseApplication.getInstance()) - 2 * resources.getDimensionPixelSize(R.dimen.i7)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so it cannot keep writing to the button after the dialog is gone.
        countDownTimer?.cancel()
        ServerUnavailableManager.setDialogShown(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val btnOK = view.findViewById<TextView>(R.id.VO0)
        if (isFirstShow) {
            btnOK?.isEnabled = false
            // This text is shown until the timer's first tick replaces it.
            btnOK?.text = "3"
            countDownTimer = CountdownTimer(btnOK)
            countDownTimer?.start()
        }

        btnOK?.setOnClickListener {
            isFirstShow = false
            dismiss()
        }
    }
}

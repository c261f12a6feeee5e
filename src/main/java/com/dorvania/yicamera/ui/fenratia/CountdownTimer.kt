/*
 * Counts down 3.7 seconds on an optional label, showing the whole seconds left on each one-second
 * tick (3700 / 1000 shows 3), then enabling the label with the text OK.
 */
package com.dorvania.yicamera.ui.fenratia

import android.os.CountDownTimer
import android.widget.TextView
import com.syvolin.log.AntsLog

class CountdownTimer(private val textView: TextView?) : CountDownTimer(3700, 1000) {
    override fun onFinish() {
        textView?.isEnabled = true
        textView?.text = "OK"
    }

    override fun onTick(millisUntilFinished: Long) {
        AntsLog.d("ServerUnavailableDialog", "onTick $millisUntilFinished")
        textView?.text = (millisUntilFinished / 1000).toString()
    }
}

package com.dorvania.yicamera.dialog

import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment

/**
 * Asks whether an AI risk alert was right, in the detection feedback dialog: its confirm answer
 * reports true and its error answer false.
 */
class AiRiskFeedbackDialog : DetectFeedbackDialogFragment() {

    fun setClickListener(listener: (Boolean) -> Unit) {
        setOnDetectFeedbackTipListener(object : DetectFeedbackTipListener {
            override fun onError() {
                listener(false)
            }

            override fun onConfirm() {
                listener(true)
            }
        })
    }
}

/*
 * Handles the two answers of the detection feedback dialog for one alert by sending feedback to
 * AiRiskLevelManager. The two answers send different flag pairs and use different observers.
 */
package com.dorvania.yicamera.adapter

import com.dorvania.yicamera.alert.Alert
import com.syvolin.yiplayer.ui.DetectFeedbackDialogFragment
import com.syvolin.cloud.newCloud.manager.AiRiskLevelManager
import io.reactivex.android.schedulers.AndroidSchedulers

class AiRiskFeedbackCallback(
        private val uid: String?,
        private val time: String?,
        private val alert: Alert,
        private val adapter: AlertListAdapter2
) : DetectFeedbackDialogFragment.DetectFeedbackTipListener {

    /**
     * Sends ("1", "") and only shows a toast on the result. If uid or time is null, nothing is
     * sent.
     */
    override fun onConfirm() {
        // Results are moved to the main thread, so the observers can touch the adapter and show
        // toasts.
        uid?.let { id ->
            time?.let { t ->
                AiRiskLevelManager.instance.submitFeedback(id, t, "1", "")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AiRiskNotifyObserver())
            }
        }
    }

    /**
     * Sends ("", "1"). AiRiskSubmitObserver then updates the stored alert and the list.
     */
    override fun onError() {
        uid?.let { id ->
            time?.let { t ->
                AiRiskLevelManager.instance.submitFeedback(id, t, "", "1")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AiRiskSubmitObserver(alert, adapter))
            }
        }
    }
}

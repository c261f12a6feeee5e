/*
 * Handles the string emitted by observeCloudData after a banner click, dismissing loading on both
 * success and error. An empty string hides the banner and shows a one-button dialog. Any other
 * value opens the payment-failed screen.
 */
package com.syvolin.cloud.widget

import android.view.View
import com.syvolin.base.util.SecurePreferences
import com.syvolin.cloud.R
import com.syvolin.cloud.newCloud.manager.CloudManager
import app.rx.CommonObserver

class RenewFailedSubscriber(private val view:RenewFailedRemindView) : CommonObserver<String>() {
    override fun onError(e: Throwable) {
        super.onError(e)
        view.baseActivity?.dismissLoading()
    }

    override fun onNext(t: String) {
        view.baseActivity?.dismissLoading()
        if (t.isEmpty()) {
            view.visibility = View.GONE
            view.baseActivity?.helper?.showSingleButtonDialogById(R.string.Xb0,
                R.string.u21,null)
        } else {
            CloudManager.getInstance().openPaymentFailed(t)
        }
        // Empty strings are stored too, and the listener is called either way.
        if (view.type == RenewFailedRemindView.TYPE_MINE) {
            SecurePreferences.getDefault().putString("RENEW_FAILED_ORDER", t)
        }
        view.onClickListener?.onClick(t)
    }
}

/*
 * Reports the outcome of the payment sheet that PlayerBLViewModel.gotoPayUnpaidOrder opens.
 */
package com.syvolin.yiplayer.viewmodel

import androidx.fragment.app.FragmentActivity
import com.syvolin.base.ui.BaseActivity
import com.syvolin.cloud.newCloud.fragment.SeaUnpaidPurchaseFragment
import com.syvolin.yiplayer.R

/**
 * 未支付订单 结果返回
 */
class UnpaidOrderResultListener(private val activity: FragmentActivity) : SeaUnpaidPurchaseFragment.PurchaseResultListener {
    override fun onResult(isSucess: Boolean) {
        // A success needs no feedback here; only a failed payment shows a message.
        if (!isSucess) {
            (activity as BaseActivity).helper.showMessage(R.string.Hv1)
        }
    }
}

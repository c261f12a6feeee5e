/*
 * Shows a centered 320dp renewal dialog with close and confirm buttons; each button dismisses the
 * dialog and records a tracking event through CloudManager. The callback set with
 * setOnConfirmCallback runs before dismissal. show(fragmentManager) does nothing if a fragment
 * with the same tag already exists.
 */
package com.syvolin.yiplayer.ui.welcomegift

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class WelcomeGiftRenewDialogFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "WelcomeGiftRenewDialog"
        /**
         * newInstance stores the uid, which may be null, in the fragment arguments under this key,
         * so it is restored if the fragment is recreated.
         */
        private const val ARG_UID = "uid"

        fun newInstance(uid: String?): WelcomeGiftRenewDialogFragment {
            val fragment = WelcomeGiftRenewDialogFragment()
            val bundle = Bundle()
            bundle.putString(ARG_UID, uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Held only in memory; when it is null, confirm just dismisses.
     */
    private var onConfirmCallback: (() -> Unit)? = null

    override fun inflaterView(): Int = R.layout.dialog_welcome_gift_renew

    override fun getWidth(): Int = DisplayUtils.dpToPxInt(320f, requireContext())

    override fun layoutGravity(): Int = Gravity.CENTER

    override fun onStart() {
        super.onStart()
        // Set in onStart because by then the dialog object exists.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭按钮
        view.findViewById<View>(R.id.btn_close)?.setOnClickListener {
            // The state-loss variant does not throw if the host state has already been saved.
            dismissAllowingStateLoss()
            CloudManager.getInstance().trackEvent("app_phoneIPC_welcomegift_renewal_close_click")
        }

        // 确认续费按钮
        view.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            // The callback runs first, then the dialog closes, then the event is tracked.
            onConfirmCallback?.invoke()
            dismissAllowingStateLoss()
            CloudManager.getInstance().trackEvent("app_phoneIPC_welcomegift_renewal_buy_click")
        }
    }

    fun setOnConfirmCallback(callback: () -> Unit): WelcomeGiftRenewDialogFragment {
        onConfirmCallback = callback
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        try {
            // The tag check stops duplicate dialogs; any exception from showing, such as one
            // raised after state is saved, is printed and the call returns without showing.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            show(fragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

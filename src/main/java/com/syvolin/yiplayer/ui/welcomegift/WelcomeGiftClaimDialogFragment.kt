/*
 * Shows a centred welcome gift dialog, 320dp wide, that can be left only through its close or
 * claim button, because onStart disables back presses and outside taps. Callers build it with
 * newInstance, attach a dismiss callback through the chainable setter, and call show, which adds
 * it only when no fragment with the same tag is present.
 */
package com.syvolin.yiplayer.ui.welcomegift

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.syvolin.base.ui.BaseDialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class WelcomeGiftClaimDialogFragment : BaseDialogFragment() {

    private var onDismissCallback: (() -> Unit)? = null

    companion object {
        private const val TAG = "WelcomeGiftClaimDialog"
        private const val ARG_UID = "uid"

        /**
         * The uid goes into the arguments bundle, so it survives fragment recreation; a null uid
         * is stored as null.
         */
        fun newInstance(uid: String?): WelcomeGiftClaimDialogFragment {
            return WelcomeGiftClaimDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_UID, uid)
                }
            }
        }
    }

    override fun inflaterView(): Int {
        return R.layout.dialog_welcome_gift_claim
    }

    override fun getWidth(): Int {
        return DisplayUtils.dpToPxInt(320f, requireContext())
    }

    override fun layoutGravity(): Int {
        return Gravity.CENTER
    }

    override fun onStart() {
        super.onStart()
        // This is applied on every start, so the dialog stays modal after recreation too.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    /**
     * Fires on view teardown, whichever button closed it, except during a configuration change.
     * The callback is a plain field, so a recreated fragment loses it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations != true) {
            onDismissCallback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.btn_close)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<View>(R.id.btn_claim)?.setOnClickListener {
            // Both buttons dismiss the dialog, and the dismiss callback then fires from
            // onDestroyView.
            dismissAllowingStateLoss()
            CloudManager.getInstance().trackEvent("app_phoneIPC_welcomegift_click")
        }
    }

    fun setOnDismissCallback(callback: () -> Unit): WelcomeGiftClaimDialogFragment {
        onDismissCallback = callback
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        // A fragment already registered under TAG blocks a second copy. Exceptions from show, such
        // as one thrown after state is saved, are printed and swallowed, so the caller is not
        // interrupted.
        try {
            fragmentManager.findFragmentByTag(TAG)
                ?: show(fragmentManager, TAG)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

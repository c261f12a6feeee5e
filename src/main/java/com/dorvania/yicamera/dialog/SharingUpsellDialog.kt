/*
 * Shows a bottom-anchored, full-width dialog with cancel and confirm buttons. The confirm label
 * comes from a stored free-trial status. Each tap dismisses the dialog and reports to an optional
 * listener, which callers attach with setConfirmListener before showing. On confirm, the listener
 * learns whether the free-trial label was on screen.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dorvania.yicamera.R
import com.syvolin.base.util.SecurePreferences

class SharingUpsellDialog : DialogFragment(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.YiDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog and its window exist by then; tapping outside
        // dismisses it as if neither button was pressed, so no listener method is called.
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window!!.attributes
        // Multiplying by 1.0f keeps the full screen width, e.g. 1080 pixels gives a
        // 1080-pixel-wide dialog.
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_sharing_upsell, container)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener(this)
        // A missing key reads as 1, so without a stored status the confirm button shows the
        // choose-plan text; any other stored value shows the free-trial text.
        val HaveTryFreeTrailStatus: Int = SecurePreferences.getInstance().getInt("HaveTryFreeTrailStatus", 1);
        if (HaveTryFreeTrailStatus == 1) {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.text = getString(R.string.cloudOnboarding_choosePlan_button)
        } else {
            requireView().findViewById<TextView>(R.id.tv_confirm)?.text = getString(R.string.try_kami_cloud_free)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_confirm -> {
                dismiss()
                // newUser is true only when the label reads the free-trial string, which mirrors
                // the choice made in initView.
                confirmListener?.confirm(requireView().findViewById<TextView>(R.id.tv_confirm)?.text == getString(R.string.try_kami_cloud_free))
            }
            R.id.tv_cancel -> {
                dismiss()
                confirmListener?.cancel()
            }
        }
    }

    /**
     * Stays null unless set, in which case taps just dismiss the dialog; the safe calls keep that
     * case harmless.
     */
    private var confirmListener: ConfirmListener? = null

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    // 底部有两个按钮的提示对话框
    interface ConfirmListener {
        fun confirm(newUser: Boolean)
        fun cancel()
    }
}

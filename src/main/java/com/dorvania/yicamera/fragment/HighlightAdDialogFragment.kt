/*
 * Shows a centered upgrade dialog that neither Back nor an outside touch can close, so it closes
 * only through its two button handlers. The style is set in onCreate, before the dialog exists,
 * and the window is sized in onStart, where the window is available. Each button dismisses first
 * and then reports an event through CloudManager. The second button also opens a purchase flow
 * with code "a254". The show event is sent from onStart, so it is reported again whenever the
 * fragment restarts.
 */
package com.dorvania.yicamera.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.manager.CloudManager

/**
 * 精彩时刻广告弹框
 */
class HighlightAdDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gg, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)

        val dialogWindow = dialog!!.window
        dialogWindow?.setGravity(Gravity.CENTER)
        val lp = dialogWindow!!.attributes
        val dm: DisplayMetrics = requireActivity().resources.displayMetrics
        // Width is the screen's shorter side minus the pixel value DisplayUtils gives for 76 dp,
        // so it stays the same when the screen rotates. For example, a shorter side of 1080 px and
        // a 76 dp value of 228 px give a width of 852 px.
        lp.width = DisplayUtils.getShorterSide(requireContext()) - DisplayUtils.dpToPxInt(76f, requireContext())
        dialogWindow.attributes = lp
        CloudManager.getInstance().trackEvent("highlight_upgrade_popup_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View?>(R.id.KN0)?.setOnClickListener {
            dismissAllowingStateLoss()
            CloudManager.getInstance().trackEvent("highlight_upgrade_cancel")
        }
        view.findViewById<View?>(R.id.LZ0)?.setOnClickListener {
            dismissAllowingStateLoss()
            CloudManager.getInstance().openPurchaseForCloud("a254")
            CloudManager.getInstance().trackEvent("highlight_upgrade_click")
        }
    }

}

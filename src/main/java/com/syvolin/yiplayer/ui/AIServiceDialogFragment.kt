/*
 * Shows a centred prompt dialog about the AI service that cannot be dismissed by back or outside
 * taps. Style is set in onCreate, the layout is inflated in onCreateView, window sizing is applied
 * in onStart and the two buttons are wired in onViewCreated. One button only closes the dialog;
 * the other closes it and opens the AI service page for the uid passed in arguments.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.syvolin.base.util.DisplayUtils
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R

class AIServiceDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.gf)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.A2, container, false)
    }

    override fun onStart() {
        super.onStart()
        // With both flags off, only the two buttons can close the dialog.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        // 强制设置居中显示
        window?.setGravity(Gravity.CENTER)
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        requireActivity().resources.displayMetrics
        // Width is fixed at 320 dp whatever the screen size; height is left as the window
        // attributes already had it.
        layoutParams.width = DisplayUtils.dpToPxInt(320f, requireContext())
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.md)?.setOnClickListener { dismissAllowingStateLoss() }
        view.findViewById<View?>(R.id.Fz)?.setOnClickListener {
            dismissAllowingStateLoss()
            // The uid is read from arguments under the key "uid" and is null if the caller set
            // none.
            CloudManager.getInstance().openAiServicePage(arguments?.getString("uid"))
            CloudManager.getInstance().trackEvent("ai_alert_sell_pop_click")
        }
    }
}

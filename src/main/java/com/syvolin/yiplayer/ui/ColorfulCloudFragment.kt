/*
 * Shows a bottom promotion dialog with a close action and a confirm action, and picks its icon
 * from the cloud SDK's configured platform. Both actions and the dialog's appearance are reported
 * through a ClickListener. show first tries the normal DialogFragment path. If that throws, it
 * sets the dialog's internal show flags by reflection and commits with state loss allowed. onShown
 * fires each time the view is created, and onConfirm fires before the dialog dismisses.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.cloud.CloudUrls
import cloud.ellalix.CloudSdk
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogColorfulCloudBinding

class ColorfulCloudFragment : DialogFragment(), View.OnClickListener {

    private var binding: DialogColorfulCloudBinding? = null
    /**
     * Must be set before onViewCreated to receive onShown.
     */
    var clickListener: ClickListener? = null

    // Sets DialogFragment's private show flags by reflection and commits with state loss allowed.
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Each reflective step catches and prints its own failure, so a missing field skips only
        // that flag and the transaction is still attempted.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // Allows the add even after the host has saved its state, where a plain commit would
            // throw.
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogColorfulCloudBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        this.dialog!!.setCanceledOnTouchOutside(true)
        // Both outside taps and the back key cancel this dialog.
        this.dialog!!.setCancelable(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val attr = window!!.attributes
        attr.width = (1 * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = attr
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (CloudSdk.moduleConfig.platform == CloudUrls.homeApp) {
            binding?.ivIcon?.setImageResource(R.drawable.eg)
        } else {
            binding?.ivIcon?.setImageResource(R.drawable.dg)
        }
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvNext?.setOnClickListener(this)
        // Fires on every view creation, including after the view is re-created.
        clickListener?.onShown()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.md -> dismissAllowingStateLoss()
            R.id.qB -> {
                // The listener runs before dismissal, while the dialog is still attached.
                clickListener?.onConfirm()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Works only once the view exists; if called earlier, the null binding makes it a no-op and
     * the layout's own text remains.
     */
    fun setBtn(text: String) {
        binding?.tvNext?.text = text
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the normal show, such as a commit after state is saved, sends it
            // to the reflective fallback.
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    interface ClickListener {
        fun onShown()
        fun onConfirm()
    }
}

/*
 * A centered tip dialog that shows a title, two notes and an icon picked by app type, and reports
 * to a ClickListener when it is shown and when it is closed. Callers create it, set the listener
 * and texts, then call show(). If the normal show() throws, it falls back to committing the
 * transaction allowing state loss. onStart makes the dialog cancelable by touching outside it and
 * sizes the window to a share of the screen width. The text setters write through the view
 * binding, so they only work once the view has been inflated.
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
import com.syvolin.yiplayer.databinding.DialogColorfulCloud2Binding

class ColorfulCloudTipFragment : DialogFragment(), View.OnClickListener {

    private var binding: DialogColorfulCloud2Binding? = null
    private var clickListener: ClickListener? = null

    // Fallback for show() when the state is already saved: mark the dialog as shown by reflection
    // and commit the transaction allowing state loss.
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Each field is set in its own try block, so a missing or inaccessible field only logs a
        // stack trace and the later steps still run.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownByMe.isAccessible = true
            shownByMe.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            // commitAllowingStateLoss does not throw once the host state has been saved, which is
            // the case this fallback is for; any other failure is only logged.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.qB -> {
                    clickListener?.onCloseClicked()
                    // The listener is told before the dialog is dismissed.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogColorfulCloud2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the DialogFragment has created its dialog, so dialog is expected to be
        // non-null here.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // 80% of the screen width
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        // For example, a 1080 px wide screen gives 1080 × 0.8 = 864 px. Writing the attributes
        // back to the window applies the new width.
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon depends on whether the configured app type equals CloudUrls.homeApp.
        if (CloudSdk.moduleConfig.appType == CloudUrls.homeApp) {
            binding?.ivIcon?.setImageResource(R.drawable.gg)
        } else {
            binding?.ivIcon?.setImageResource(R.drawable.fg)
        }

        binding?.tvNext?.setOnClickListener(this)

        // onShown fires only if a listener was set before the view was created, so
        // setClickListener must come before show().
        clickListener?.onShown()
    }

    fun setClickListener(clickListener: ClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Before onCreateView, or after the view is gone, binding is null and this call does nothing;
     * the same holds for setNote2 and setTitle.
     */
    fun setNote(note: String) {
        binding?.tvNote?.text = note
    }

    fun setNote2(note: String) {
        binding?.tvNote2?.text = note
    }

    fun setTitle(title: String) {
        binding?.tvTitle?.text = title
    }

    /**
     * Any exception from the normal show(), such as one raised after state has been saved, sends
     * control to the reflection fallback.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    interface ClickListener {
        fun onCloseClicked()

        fun onShown()

    }
}

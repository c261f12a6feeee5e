/*
 * Shows a centered, cancelable upsell dialog with a close control and a confirm button. Each of
 * the two notifies an optional BvaUpsellListener and then dismisses without state-loss checks. The
 * view binding is created in onCreateView and read by the text setters and the click wiring, so
 * those setters only take effect once the view exists. When the normal show path throws, show
 * falls back to setting DialogFragment flags by reflection and adding the fragment with a
 * state-loss commit.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogBvaSettingsUpsellBinding
import com.syvolin.base.util.StringFormatUtils

@StabilityInferred(parameters = 0)
class BvaSettingsUpsellDialog : DialogFragment(), View.OnClickListener {
    /**
     * Set in onCreateView and null until then, so every access goes through safe calls and
     * silently does nothing before inflation.
     */
    private var binding: DialogBvaSettingsUpsellBinding? = null
    /**
     * Must be assigned before onViewCreated for its onCreate callback to fire; when it is null,
     * callbacks are just skipped.
     */
    private var clickListener: BvaUpsellListener? = null

    /**
     * onCreate fires when the view is ready, while onClose and onConfirm fire just before the
     * dialog dismisses itself.
     */
    interface BvaUpsellListener {
        fun onCreate()
        fun onClose()
        fun onConfirm()
    }

    // Fallback when the regular show() fails after the state was saved
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Clears the private dismissed flag and, in the next block, sets the shown flag, so
            // the fragment is treated as shown by this call; a missing field or denied access only
            // prints the stack trace and the following steps still run.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            // Committing with commitAllowingStateLoss lets the add go through even after the host
            // saved its state; any exception here is printed and the dialog is simply not shown.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Both handled ids notify the listener first and then dismiss allowing state loss; any
            // other id is ignored.
            when (it.id) {
                R.id.tv_bva_upsell_close -> {
                    clickListener?.onClose()
                    dismissAllowingStateLoss()
                }
                R.id.tv_bva_upsell_btn -> {
                    clickListener?.onConfirm()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.NoTitleDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DialogBvaSettingsUpsellBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside or pressing Back cancels the dialog, and this class calls no listener
        // method on that path.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // Width is 80% of the screen width, truncated to an int: a 1080 px wide display gives 864
        // px.
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        window.setAttributes(params)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is told before the close control is made visible and the click handlers are
        // attached.
        clickListener?.onCreate()
        binding?.layoutBvaUpsell?.tvBvaUpsellClose?.visibility = View.VISIBLE
        binding?.layoutBvaUpsell?.tvBvaUpsellClose?.setOnClickListener(this)
        binding?.layoutBvaUpsell?.tvBvaUpsellBtn?.setOnClickListener(this)
    }

    fun setClickListener(clickListener: BvaUpsellListener?) {
        this.clickListener = clickListener
    }

    /**
     * Only takes effect after onCreateView; called earlier, it changes nothing.
     */
    fun setTvBvaUpsellBtn(text: String) {
        binding?.layoutBvaUpsell?.tvBvaUpsellBtn?.text = text
    }

    fun setTvBvaUpsellNote2Html(text: String) {
        // The text is run through StringFormatUtils.format2 and the result is then parsed as HTML.
        binding?.layoutBvaUpsell?.tvBvaUpsellNote2?.text = Html.fromHtml(StringFormatUtils.format2(text))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the normal show, not only a state error, routes to the reflective
            // fallback.
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

}

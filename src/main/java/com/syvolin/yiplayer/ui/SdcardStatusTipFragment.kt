/*
 * A tip dialog that sizes itself to 80% of the screen width, centers itself, and routes two clicks
 * to an SdcardStatusListener before dismissing. The host must call setClickListener before a click
 * arrives, because the listener is held only in memory. show first tries the normal DialogFragment
 * path and falls back to showAllowingStateLoss when that throws, such as after the host has saved
 * its state.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogSdcardStatusBinding

class SdcardStatusTipFragment : DialogFragment(), View.OnClickListener{
    private var mBinding: DialogSdcardStatusBinding? = null
    /**
     * Null until setClickListener is called, and null again after the framework recreates the
     * fragment, so the ?. calls in onClick then do nothing.
     */
    private var mClickListener: SdcardStatusListener? = null

    interface SdcardStatusListener {
        fun onClose()
        fun onConfirm()
    }
    /**
     * 显示逻辑
     *
     * @param fm fragmentmanager
     * @param tag tag
     */
    private fun showAllowingStateLoss(fm: FragmentManager, tag: String?) {
        // Sets the private DialogFragment flags that a normal show would set, so a later dismissal
        // works as it does for a normally shown dialog; a missing field is only logged, and the
        // commit below still runs.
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
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val ft = fm.beginTransaction()
            ft.add(this, tag)
            // Committing with state loss avoids the IllegalStateException that commit throws once
            // the FragmentManager has saved its state.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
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
        mBinding = DialogSdcardStatusBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onStart() {
        super.onStart()
        // Back presses and taps outside the dialog dismiss it without calling either listener
        // method.
        dialog!!.setCanceledOnTouchOutside(true)
        dialog!!.setCancelable(true)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window!!.attributes
        // For example, a screen 1080 px wide gives 1080 * 0.8 = 864 px.
        layoutParams.width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding?.close?.setOnClickListener(this)
        mBinding?.viewReason?.setOnClickListener(this)
    }

    fun setClickListener(listener: SdcardStatusListener?){
        this.mClickListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    override fun onClick(v: View?) {
        v?.run {
            when (v.id) {
                // Each matched id notifies the listener first and then dismisses with state loss
                // allowed; any other id is ignored.
                R.id.GG -> {
                    mClickListener?.onConfirm()
                    this@SdcardStatusTipFragment.dismissAllowingStateLoss()

                }
                R.id.Q4 -> {
                    mClickListener?.onClose()
                    this@SdcardStatusTipFragment.dismissAllowingStateLoss()
                }
                else -> {}
            }
        }
    }

}

/*
 * Shows a centered, non-cancellable new-user subscribe prompt and tells a caller-set
 * SubscribeClickListener which of its two buttons was tapped. onCreateView inflates the binding,
 * onViewCreated wires both buttons to onClick, and onStart sizes the window. Each tap notifies the
 * listener, then dismisses allowing state loss. If the normal show throws, show falls back to a
 * manual commit that tolerates state loss.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogNewUserSubscribeBinding

/**
@des 新用户弹窗
 */
class NewUserSubscribeDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogNewUserSubscribeBinding? = null

    private var clickListener: SubscribeClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNewUserSubscribeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the Dialog and its window exist by then. Outside taps and
        // the back key are blocked, so only the two buttons close it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        window!!.attributes = window.attributes.apply {
            // The width is 80% of the screen width, truncated: 1080 px gives 864 px.
            width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tvClose?.setOnClickListener(this)
        binding?.tvSubscribe?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.tv_close -> {
                    clickListener?.onClose()
                    // The listener runs before dismissal. Allowing state loss keeps a tap that
                    // lands after the host saved its state from throwing.
                    this@NewUserSubscribeDialog.dismissAllowingStateLoss()
                }

                R.id.tv_subscribe -> {
                    clickListener?.onConfirm()
                    this@NewUserSubscribeDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    fun setClickListener(clickListener: SubscribeClickListener?) {
        this.clickListener = clickListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception here, such as a commit after the host saved its state, sends the call
            // to the manual path below.
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    // Mirrors DialogFragment.show() but commits allowing state loss
    private fun showAllowingStateLoss(
        manager: FragmentManager,
        tag: String?
    ) {
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            // Each flag is set in its own try, so a missing or inaccessible field is only logged
            // and the add still happens.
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
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface SubscribeClickListener {
        fun onClose()
        fun onConfirm()
    }
}

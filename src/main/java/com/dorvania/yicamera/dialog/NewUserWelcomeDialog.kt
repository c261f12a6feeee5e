/*
 * Shows a centered, non-cancellable new-user welcome dialog with three choices and a close button,
 * and reports the tap to a caller-set WelcomeClickListener. onCreateView inflates the binding,
 * onViewCreated fills the title and wires all four buttons to onClick, and onStart sizes the
 * window. Close calls onClose, and each choice passes its companion TYPE_ code to onTypeSelected;
 * the dialog then dismisses allowing state loss. If the normal show throws, show falls back to a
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
import com.dorvania.yicamera.databinding.DialogNewUserWelcomeBinding

class NewUserWelcomeDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogNewUserWelcomeBinding? = null

    private var clickListener: WelcomeClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogNewUserWelcomeBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the Dialog and its window exist only by then. Outside taps
        // and the back key are blocked, so one of the four buttons must close it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        window!!.attributes = window.attributes.apply {
            // The width is 80% of the screen width, truncated: 720 px gives 576 px.
            width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The second string resource is formatted into the first as its argument.
        binding?.tvTitle?.text = getString(R.string.Bq0, getString(R.string.lf0))
        binding?.tvClose?.setOnClickListener(this)
        binding?.tvBindDevice?.setOnClickListener(this)
        binding?.tvShareDevice?.setOnClickListener(this)
        binding?.tvTakeALook?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                R.id.tv_close -> {
                    clickListener?.onClose()
                    this@NewUserWelcomeDialog.dismissAllowingStateLoss()
                }

                // Each choice button sends its own code, then dismisses the same way close does.
                R.id.tv_bind_device -> {
                    clickListener?.onTypeSelected(TYPE_BIND_DEVICE)
                    this@NewUserWelcomeDialog.dismissAllowingStateLoss()
                }

                R.id.tv_share_device -> {
                    clickListener?.onTypeSelected(TYPE_SHARE_DEVICE)
                    this@NewUserWelcomeDialog.dismissAllowingStateLoss()
                }

                R.id.tv_take_a_look -> {
                    clickListener?.onTypeSelected(TYPE_TAKE_A_LOOK)
                    this@NewUserWelcomeDialog.dismissAllowingStateLoss()
                }
            }
        }
    }

    fun setClickListener(clickListener: WelcomeClickListener?) {
        this.clickListener = clickListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the normal show sends the call to the manual commit below instead
            // of reaching the caller.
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
            // Resets the dismissed flag and marks the dialog as shown by itself, as the normal
            // show does. A failure is only logged and the add still runs.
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
            // Unlike commit, this does not throw once the host has saved its state. Any error here
            // is only printed.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface WelcomeClickListener {
        fun onClose()
        fun onTypeSelected(type: Int)
    }

    companion object {
        /**
         * These are the codes passed to onTypeSelected; onClick never sends TYPE_NONE.
         */
        var TYPE_NONE = 0
        var TYPE_BIND_DEVICE = 1
        var TYPE_SHARE_DEVICE = 2
        var TYPE_TAKE_A_LOOK = 3
    }
}

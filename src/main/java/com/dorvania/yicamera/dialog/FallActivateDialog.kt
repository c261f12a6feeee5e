/*
 * Shows a centered prompt at 80% of the screen width with close, activate and skip buttons, which
 * the user cannot cancel by back press or outside tap. Each handled click may notify the listener
 * and then dismisses while allowing state loss, so it still works after the host has saved its
 * state. show falls back to a reflection-based path when the normal show throws, and that path
 * adds the fragment with commitAllowingStateLoss.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogFallActivateBinding

class FallActivateDialog : DialogFragment(), View.OnClickListener {
    interface ActivateClickListener {
        fun onClose()
        fun onConfirm()
    }

    private var clickListener: ActivateClickListener? = null
    private var binding: DialogFallActivateBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogFallActivateBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps are both disabled, so the dialog goes away only through
        // its buttons or through code.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val params = window!!.attributes
        // On a screen 1080 px wide, 1080 * 0.8 gives a dialog 864 px wide.
        params.width = (requireActivity().resources.displayMetrics.widthPixels * 0.8f).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.tvClose?.setOnClickListener(this)
        binding?.tvActivate?.setOnClickListener(this)
        binding?.tvSkip?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Two of the handled ids call the listener before dismissing; the third only dismisses,
        // with no callback.
        v?.let {
            when (it.id) {
                R.id.fO0 -> {
                    clickListener?.onClose()
                    dismissAllowingStateLoss()
                }
                R.id.gK0 -> {
                    clickListener?.onConfirm()
                    dismissAllowingStateLoss()
                }
                R.id.nZ0 -> {
                    dismissAllowingStateLoss()
                }
            }
        }

    }

    fun setClickListener(clickListener: ActivateClickListener?) {
        this.clickListener = clickListener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    /**
     * Displays the dialog bypassing the [FragmentManager.isStateSaved]
     * check in [DialogFragment.show]
     */
    private fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        try {
            // Sets the same private flags that show sets before it commits, so later dismiss calls
            // act as they do for a normally shown dialog. Each lookup is caught on its own, so a
            // missing field is only logged and the add still runs.
            val dismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissField.isAccessible = true
            dismissField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shownField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shownField.isAccessible = true
            shownField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

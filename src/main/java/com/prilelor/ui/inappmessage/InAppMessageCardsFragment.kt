/*
 * Shows one in-app message as a transparent dialog fragment that cannot be cancelled. Its config
 * sits in a companion field that show sets before the fragment is created. onCreateView inflates
 * the shell layout and inserts the layout chosen by message type into its container. It then picks
 * a binder by the same type and binds it with this fragment passed in. Clicks are routed by view
 * id to the listener registered for the current page cache trigger and to Nebula notifications.
 * dismissDialog also finishes the host activity and fires onLoaded, onSkip and onFinish.
 */
package com.prilelor.ui.inappmessage

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.inappmessage.ImageMessageBinder
import app.inappmessage.InAppMessageBinder
import app.inappmessage.OneButtonBinder
import app.inappmessage.TextMessageBinder
import app.inappmessage.TwoButtonBinder
import app.touch.TouchTypes
import com.kamivision.R
import com.prilelor.Nebula
import com.prilelor.NebulaDelegate
import com.prilelor.dto.inappmessage.NebulaInAppMessageDto

internal class InAppMessageCardsFragment : DialogFragment(), View.OnClickListener, InAppMessageCloser  {
    /**
     * Set in onCreateView; reading it before the view exists throws, since it is lateinit.
     */
    private lateinit var dialogHandler: InAppMessageBinder

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The cast throws if the returned view is not a RelativeLayout.
        val view = inflater.inflate(R.layout.c, container) as RelativeLayout

        // The type-specific layout is added first, so the view handed to the binder already
        // contains it.
        addDialogLayout(view)

        dialogHandler = getHandler()
        dialogHandler.bind(view, this)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Neither back nor an outside touch cancels the dialog; it closes only through the dismiss
        // paths in onClick or close.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)

        // Consume the back key release so it does not close the message
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@setOnKeyListener true

            }
            false
        }

        return dialog
    }

    override fun onClick(view: View) {
        if (view.id == R.id.h) {
            // Id h closes only when popupCloseModalDialog equals 1; the listener's onClose fires
            // after that either way.
            if (inAppMessageConfig.popupCloseModalDialog == 1) {
                dismissDialog()
            }

            getInAppMessageListener()?.onClose(inAppMessageConfig, this)
        } else if (view.id == R.id.b) {
            getInAppMessageListener()?.onCloseButton(inAppMessageConfig, this)
        } else if (view.id == R.id.l) {
            getInAppMessageListener()?.onAppear(inAppMessageConfig, this)
            // Reports the message as shown after the listener's onAppear.
            Nebula.instance.notifyInAppMessageShown(inAppMessageConfig)
        } else if (view.id == R.id.d) {
            // Positions passed to onItemClick start at 1, while buttons is indexed from 0, so
            // position 1 reads buttons[0].
            getInAppMessageListener()?.onItemClick(inAppMessageConfig, 1, this)
            // A null buttons list or a null touch gives null, which is passed to isCloseTouch as
            // is.
            val touchString: String? = inAppMessageConfig.buttons?.get(0)?.touch
            // A close touch dismisses the dialog and then notifies closed; any other touch leaves
            // it open and calls notifyInAppMessageShown.
            if (TouchTypes.isCloseTouch(touchString)) {
                dismissDialog()
                Nebula.instance.notifyInAppMessageClosed(inAppMessageConfig)
            } else {
                Nebula.instance.notifyInAppMessageShown(inAppMessageConfig)
            }
        } else if (view.id == R.id.e) {
            getInAppMessageListener()?.onItemClick(inAppMessageConfig, 2, this)
            // Second button, with the same rules applied to buttons[1].
            val touchString: String? = inAppMessageConfig.buttons?.get(1)?.touch
            if (TouchTypes.isCloseTouch(touchString)) {
                dismissDialog()
                Nebula.instance.notifyInAppMessageClosed(inAppMessageConfig)
            } else {
                Nebula.instance.notifyInAppMessageShown(inAppMessageConfig)
            }
        } else if (view.id == R.id.k) {
            getInAppMessageListener()?.onClick(inAppMessageConfig, this)
        } else if (view.id == R.id.i) {
            getInAppMessageListener()?.onOpenUrl(inAppMessageConfig, this)
        } else if (view.id == R.id.f) {
            // Id f always closes, with no listener callbacks beyond those in dismissDialog.
            dismissDialog()
            Nebula.instance.notifyInAppMessageClosed(inAppMessageConfig)
        }
    }

    /**
     * Maps message types in pairs: 1-2 image, 3-4 one button, 5-6 two buttons, 7-8 text; any other
     * value, such as 0 or 9, falls back to the image binder.
     */
    private fun getHandler(): InAppMessageBinder {
        return when (inAppMessageConfig.inAppMessageType) {
            1,2 -> {
                ImageMessageBinder(inAppMessageConfig)
            }
            3,4 -> {
                OneButtonBinder(inAppMessageConfig)
            }
            5,6 -> {
                TwoButtonBinder(inAppMessageConfig)
            }
            7, 8 -> {
                TextMessageBinder(inAppMessageConfig)
            }
            else -> {
                ImageMessageBinder(inAppMessageConfig)
            }
        }
    }

    private fun getDialogLayout(): View {
        // Uses the same type numbers as getHandler, with one layout per type; unknown types fall
        // back to layout d, the type 1 layout, which matches the image fallback.
        val layoutId = when (inAppMessageConfig.inAppMessageType) {
            1 -> {
                R.layout.d
            }
            2 -> R.layout.e
            3 -> R.layout.j
            4 -> R.layout.k
            5 -> R.layout.h
            6 -> R.layout.i
            7 -> R.layout.f
            8 -> R.layout.g
            else -> {
                R.layout.d
            }
        }

        // Inflated without a parent so addDialogLayout can attach it with its own parameters.
        return LayoutInflater.from(context).inflate(layoutId, null)
    }

    private fun addDialogLayout(view: View) {
        // If the shell has no view m, the non-null ViewGroup type makes this line throw.
        val container: ViewGroup = view.findViewById<RelativeLayout>(R.id.m)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        container.addView(getDialogLayout(), params)
    }

    private fun dismissDialog() {
        // onLoaded fires before the dialog is dismissed and the host is finished; onSkip and
        // onFinish follow, and each call looks the listener up again.
        getInAppMessageListener()?.onLoaded()
        // This is the DialogFragment's own Dialog, not the companion field of the same name.
        dialog?.dismiss()
        activity?.finish()

        getInAppMessageListener()?.onSkip()
        getInAppMessageListener()?.onFinish()
    }

    private fun getInAppMessageListener(): InAppMessageListener? {
        // The listener is keyed by the page cache trigger read on each call; with no match, every
        // callback is skipped.
        val name = NebulaDelegate.getPageCache().trigger
        return NebulaInAppMessageManager.instance.getListener(name)
    }

    override fun close() {
        // Goes through the same dismissal and callbacks as the close buttons.
        dismissDialog()
    }

    companion object {
        private const val TAG = "ContentCardsFragment"
        /**
         * Shared by all instances; each show overwrites it, so every fragment reads the latest
         * config.
         */
        private lateinit var inAppMessageConfig: NebulaInAppMessageDto

        /**
         * Holds the fragment from the latest show, which dismissCurrent dismisses; earlier
         * fragments are no longer referenced here.
         */
        private var dialog: InAppMessageCardsFragment? = null

        fun dismissCurrent() {
            dialog?.dismiss()
        }

        fun createInstance(): InAppMessageCardsFragment {
            // The arguments bundle stays empty; the config travels through the companion field
            // instead.
            val args = Bundle()

            val fragment = InAppMessageCardsFragment()
            fragment.arguments = args

            return fragment
        }

        fun show(fragmentManager: FragmentManager, config: NebulaInAppMessageDto) {
            // Must be stored before the fragment's view is created, since onCreateView reads it.
            inAppMessageConfig = config
            dialog = createInstance()
            dialog?.showDialog(fragmentManager, TAG)
        }
    }

    fun showDialog(manager: FragmentManager, tag: String?) {
        // onStart and onDismiss fire before show, and onPageNavigate fires after it with the
        // trigger and config. show only commits a transaction, so the view is created later.
        getInAppMessageListener()?.onStart()
        getInAppMessageListener()?.onDismiss()
        this.show(manager, tag)

        getInAppMessageListener()?.onPageNavigate(
            NebulaDelegate.getPageCache().trigger, inAppMessageConfig
        )
    }
}

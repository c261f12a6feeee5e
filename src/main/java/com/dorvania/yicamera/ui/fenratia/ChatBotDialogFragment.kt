/*
 * Shows a chatbot prompt dialog with two clickable text views; each click reports the choice over
 * RxBus and closes the dialog.
 */
package com.dorvania.yicamera.ui.fenratia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.dorvania.yicamera.R
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.util.SecurePreferences

import event.ChatBotDismissEvent
import event.ChatBotHideEvent

import eventbus.RxBus

class ChatBotDialogFragment : DialogFragment(), View.OnClickListener {
    private var tvHide: TextView? = null
    private var tvNeverMind: TextView? = null

    /**
     * A click on lS0 stores the hide flag in SecurePreferences and posts a hide event before the
     * dismiss event, while a click on iU0 only posts the dismiss event. Both use
     * dismissAllowingStateLoss, so closing does not throw after state has been saved.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.lS0) {
            SecurePreferences.getDefault().putBoolean("KEY_CONST_CHATBOT_HIDE", true);
            RxBus.getInstance().post(ChatBotHideEvent());
            RxBus.getInstance().post(ChatBotDismissEvent());
            dismissAllowingStateLoss();

        } else if (v?.id == R.id.iU0) {
            RxBus.getInstance().post(ChatBotDismissEvent());
            dismissAllowingStateLoss();

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setBackgroundDrawableResource(R.color.wx);

        return inflater.inflate(R.layout.mj, container)


    }

    /**
     * The size is set in onStart because the dialog window exists by then; the width comes from
     * DisplayUtils.getShorterSide for the current context and the height wraps the content.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            this@ChatBotDialogFragment.context?.let {
                setLayout(DisplayUtils.getShorterSide(it), WindowManager.LayoutParams.WRAP_CONTENT)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvHide = view.findViewById<TextView>(R.id.lS0)
        tvHide?.setOnClickListener(this)
        tvNeverMind = view.findViewById<TextView>(R.id.iU0)
        tvNeverMind?.setOnClickListener(this)

    }
}

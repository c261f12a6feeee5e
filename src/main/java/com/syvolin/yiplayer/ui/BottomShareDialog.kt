/*
 * Shows a bottom sheet with two share options and a cancel button, filling the screen width. Once
 * its view is created it can be closed only through its buttons. Each share option reports a
 * statistics event through the injected EventReporter, tells the listener, then dismisses. Cancel
 * only dismisses. Injection happens in onCreate, so yiStatistic is ready before any click can
 * arrive.
 */
package com.syvolin.yiplayer.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.databinding.DialogBottomShareBinding

import javax.inject.Inject

import app.rx.EventReporter

class BottomShareDialog : DialogFragment(), View.OnClickListener {

    private var binding: DialogBottomShareBinding? = null
    private var clickListener: ShareListener? = null

    /**
     * Filled in by injectBottomShareDialog in onCreate; onClick needs it for both share options.
     */
    @Inject lateinit var yiStatistic: EventReporter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.gf)
        PlayerComponentHolder.playerComponent.injectBottomShareDialog(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBottomShareBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.run {
            setGravity(Gravity.BOTTOM)
        }
        val lp = window!!.attributes
        lp.width = (requireActivity().resources.displayMetrics.widthPixels * 1F).toInt()
        window.attributes = lp
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Together with setCancelable(false), this blocks back-key and outside-tap dismissal,
        // leaving only the three buttons to close the sheet.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        initView()
    }

    private fun initView() {
        binding?.flShareDevice?.setOnClickListener(this)
        binding?.flShareVideo?.setOnClickListener(this)
        binding?.tvCancel?.setOnClickListener(this)
    }

    /**
     * A value passed before onViewCreated is overwritten by the false set there.
     */
    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.ca) {
            // The event is reported before the listener runs. The sheet is dismissed after the
            // callback here, the reverse of BaseStyleDialog's order.
            yiStatistic.create(context).event("L211").report()
            clickListener?.onShareDevice()
            dismiss()
        } else if (id == R.id.da) {
            yiStatistic.create(context).event("L212").report()
            clickListener?.shareVideo()
            dismiss()
        } else if (id == R.id.HE) {
            // Cancel just closes the sheet; the listener gets no callback for it.
            dismiss()
        }
    }

    fun setShareListener(clickListener: ShareListener?) {
        // With a null listener, share taps still report their event and dismiss.
        this.clickListener = clickListener
    }

    interface ShareListener {
        fun shareVideo()
        fun onShareDevice()
    }

}

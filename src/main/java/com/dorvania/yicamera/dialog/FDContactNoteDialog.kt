/*
 * Shows a full-width, centered note with an image, a title and one button, whose content is pushed
 * in from outside. onViewCreated finds the views and then calls onViewReady on the listener.
 * setImage and setTitle only act on views found by then, so callers fill in the content from
 * onViewReady. Tapping the button dismisses the dialog and then calls onConfirm.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R

class FDContactNoteDialog : DialogFragment(), View.OnClickListener {

    /**
     * onViewReady fires at the end of onViewCreated, the first point where setImage and setTitle
     * take effect.
     */
    interface ContactNoteListener {
        fun onViewReady()
        fun onConfirm()
    }

    private var clickListener: ContactNoteListener? = null
    private var tvBtn: TextView? = null
    private var tvTitle: TextView? = null
    private var ivImg: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.Nf, container)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val param = window!!.attributes
        // A factor of 1.0 gives the full screen width, so 1080 px stays 1080 px.
        param.width = (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt()
        window.attributes = param
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView(view)
        // The listener must be set before the view is created, or this call is missed.
        clickListener?.onViewReady()
    }

    private fun initView(view: View?) {
        ivImg = view?.findViewById(R.id.LG)
        tvTitle = view?.findViewById(R.id.c11)
        tvBtn = view?.findViewById(R.id.fM0)
        tvBtn?.setOnClickListener(this)
    }

    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fM0 -> {
                dismiss()
                clickListener?.onConfirm()
            }
        }
    }

    fun setOnClickedListener(listener: ContactNoteListener?) {
        this.clickListener = listener
    }

    /**
     * Before initView runs, ivImg is null and this call is a no-op.
     */
    fun setImage(resId: Int) {
        ivImg?.setImageResource(resId)
    }

    fun setTitle(title: String) {
        tvTitle?.text = title
    }
}

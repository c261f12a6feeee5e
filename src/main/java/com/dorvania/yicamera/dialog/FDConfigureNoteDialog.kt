/*
 * Shows a centered note dialog whose text, background and buttons are chosen from a type code and
 * a device uid passed in through its arguments. newInstance packs both values into the arguments.
 * onViewCreated then calls initView, which finds the views and switches on the type. For some
 * types getNote reads the uid back and picks one of two strings depending on whether the stored
 * device supports its control panel. A button tap dismisses the dialog first and then forwards to
 * the NoteClickListener set through setOnClickedListener.
 */
package com.dorvania.yicamera.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorvania.yicamera.R
import com.dorvania.yicamera.db.DevicesManager

class FDConfigureNoteDialog : DialogFragment(), View.OnClickListener {

    /**
     * Callbacks for the two buttons: primary answers the view with id h8 and secondary the view
     * with id i8, each called after dismiss.
     */
    interface NoteClickListener {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }

    private var llPanDisable: LinearLayout? = null
    private var btn1: TextView? = null
    private var btn2: TextView? = null
    private var tvNote1: TextView? = null
    private var tvNote2: TextView? = null
    private var ivImg: ImageView? = null
    /**
     * This is kept only in this field, not in the arguments, so a fragment rebuilt from its
     * arguments has no listener until setOnClickedListener is called again.
     */
    private var clickListener: NoteClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.Mf, container)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs once the dialog exists, so its window can be sized here; the width is 90%
        // of the screen, for example 1080 px wide gives 972 px.
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val param = window!!.attributes
        param.width = (requireActivity().resources.displayMetrics.widthPixels * 0.9f).toInt()
        window.attributes = param
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        initView(view)
    }

    private fun initView(view: View?) {
        llPanDisable = view?.findViewById(R.id.JW)
        tvNote1 = view?.findViewById(R.id.TU0)
        tvNote2 = view?.findViewById(R.id.UU0)
        btn1 = view?.findViewById(R.id.h8)
        btn1?.setOnClickListener(this)
        btn2 = view?.findViewById(R.id.i8)
        btn2?.setOnClickListener(this)
        ivImg = view?.findViewById(R.id.LG)
        // Every listed type sets the panel background. TYPE_NEED_PLAN_ICON and
        // TYPE_MOVE_TRACK_ICON set the same views the same way: one note, and btn1 hidden so btn2
        // is the only button. Only TYPE_NOT_CONFIGURED_ICON also replaces the image, both button
        // texts and btn2's background.
        when (getType()) {
            TYPE_NEED_PLAN_ICON -> {
                llPanDisable?.setBackgroundResource(R.drawable.bc)
                tvNote1?.text = getNote()
                tvNote2?.visibility = View.GONE
                btn1?.visibility = View.GONE
            }
            TYPE_RECONFIGURE -> {
                llPanDisable?.setBackgroundResource(R.drawable.bc)
                tvNote1?.text = getString(R.string.Zc0)
                tvNote2?.visibility = View.GONE
            }
            TYPE_RECONFIGURE_ICON -> {
                llPanDisable?.setBackgroundResource(R.drawable.bc)
                tvNote1?.text = getString(R.string.cd0)
                // getNote may return null, and then this TextView shows no text.
                tvNote2?.text = getNote()
            }
            TYPE_NOT_CONFIGURED_ICON -> {
                llPanDisable?.setBackgroundResource(R.drawable.cc)
                tvNote1?.text = getString(R.string.ad0)
                tvNote2?.text = getNote()
                btn1?.text = getString(R.string.MT0)
                btn2?.text = getString(R.string.Xc0)
                ivImg?.setImageResource(R.drawable.uK)
                btn2?.setBackgroundResource(R.drawable.Gf)
            }
            TYPE_MOVE_TRACK_ICON -> {
                llPanDisable?.setBackgroundResource(R.drawable.bc)
                tvNote1?.text = getNote()
                tvNote2?.visibility = View.GONE
                btn1?.visibility = View.GONE
            }
        }
    }

    /**
     * This returns null when DevicesManager finds no device for the uid; otherwise it returns jd0
     * when the device reports control panel support and kd0 when it does not.
     */
    private fun getNote(): String? {
        DevicesManager.getInstance().findByUid(getUid())?.let {
            return if (it.controlPanelSupport()) getString(R.string.jd0) else getString(R.string.kd0)
        }
        return null
    }

    /**
     * This does nothing while the dialog is null, and onViewCreated sets the flag back to true, so
     * it only sticks when called after the view has been created.
     */
    fun setCanceledOnTouchOutside(canCancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(canCancel)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // dismiss is called before the callback, so the listener runs with this dialog already
            // closing.
            R.id.h8 -> {
                dismiss()
                clickListener?.onPrimaryClick()
            }
            R.id.i8 -> {
                dismiss()
                clickListener?.onSecondaryClick()
            }
        }
    }

    fun setOnClickedListener(listener: NoteClickListener?) {
        this.clickListener = listener
    }

    companion object {
        const val TYPE_NEED_PLAN_ICON = 1
        const val TYPE_RECONFIGURE = 2
        const val TYPE_RECONFIGURE_ICON = 3
        const val TYPE_NOT_CONFIGURED_ICON = 4
        const val TYPE_MOVE_TRACK_ICON = 5
        private const val TYPE = "type"
        private const val UID = "uid"

        /**
         * type and uid are stored in the arguments, where getType and getUid read them back when
         * initView runs.
         */
        fun newInstance(type: Int, uid: String): FDConfigureNoteDialog {
            val args = Bundle()
            args.putInt(TYPE, type)
            args.putString(UID, uid)
            val fragment = FDConfigureNoteDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * With no arguments this returns "", which matches no branch in initView. If the arguments
     * hold no type key, getInt gives 0, which is also unmatched. In both cases the layout keeps
     * its defaults.
     */
    private fun getType(): Any = arguments?.getInt(TYPE) ?: ""

    private fun getUid(): String = arguments?.getString(UID) ?: ""
}

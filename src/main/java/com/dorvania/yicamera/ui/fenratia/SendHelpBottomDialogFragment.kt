/*
 * Bottom-aligned dialog that shows an address and offers a negative button and a slide-to-confirm
 * control, both reporting through a DialogListener. The address travels in the fragment arguments
 * and is read back when the view is created, while the listener is held only in a field. onStart
 * stretches the window to the full display width and pins it to the bottom edge. Every show
 * overload funnels into the transaction variant, which commits and then runs pending transactions
 * so the dialog is attached before show returns.
 */
package com.dorvania.yicamera.ui.fenratia

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.decision.DialogListener
import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.FragmentSendhelpBottonDialogBinding
import com.dorvania.yicamera.view.SliderButton

class SendHelpBottomDialogFragment() : DialogFragment() {
    // The address is kept in the arguments, so a dialog the fragment manager re-creates shows it
    // again. The listener cannot be kept and stays null then.
    constructor(address: String, mListener: DialogListener? = null) : this() {
        arguments = Bundle().apply { putString("address", address) }
        this.mListener = mListener
    }

    /**
     * Read on each access; requireArguments throws if the no-argument constructor was used and no
     * arguments were set, and a missing key yields null.
     */
    private val address: String?
        get() = requireArguments().getString("address")
    private var mListener: DialogListener? = null
    private var binding: FragmentSendhelpBottonDialogBinding? = null
    private val TAG = SendHelpBottomDialogFragment::class.java.simpleName
    /**
     * Never reassigned here, so every button click dismisses before the listener is told.
     */
    private var isDismissDialog: Boolean = true


    /**
     * Ids n9 and f9 map to onDialogDismiss and onDialogShow; any other view only dismisses.
     */
    private val btnClickListener =
        View.OnClickListener { v ->
            if (isDismissDialog) {
                dismiss()
            }
            mListener?.let {
                if (v.id == R.id.n9) {
                    it.onDialogDismiss(this)
                } else if (v.id == R.id.f9) {
                    it.onDialogShow(this)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSendhelpBottonDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        dialog!!.setCanceledOnTouchOutside(true)
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val attr = window.attributes
        // Only the width changes; the height keeps whatever the window attributes already hold.
        attr.width = requireActivity().resources.displayMetrics.widthPixels
        window.attributes = attr
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvAddress?.text = address
        binding?.btnNegative?.setOnClickListener(btnClickListener)
        // Completing the slider notifies onDialogDismiss before dismissing, which is the reverse
        // of the order the click listener uses.
        binding?.btnPositive?.setOnTouchCallback { //进行发生求助操作
            mListener?.onDialogDismiss(this)
            dismiss()
        }
    }


    /**
     * 设置dialog点击监听器
     */
    fun setDialogClickListener(mListener: DialogListener?): SendHelpBottomDialogFragment {
        this.mListener = mListener
        return this
    }

    fun show(fragmentManager: FragmentManager) {
        this.show(fragmentManager, TAG)
    }

    fun show(fragmentManager: FragmentManager, listener: DialogListener?) {
        setDialogClickListener(listener)
        this.show(fragmentManager, TAG)
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val beginTransaction = fragmentManager.beginTransaction()
        this.show(beginTransaction, tag)
    }

    public override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val show = super.show(transaction, tag)
        // Runs the just-committed transaction at once, so the dialog is attached by the time show
        // returns.
        parentFragmentManager.executePendingTransactions()
        return show
    }
}

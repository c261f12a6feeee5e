/*
 * Shows a bottom-anchored upsell dialog as wide as the display, with positive and negative buttons
 * whose clicks go to a DialogListener. create sets the listener, retains the instance and decides
 * whether a click closes the dialog. The show overloads add the dialog under TAG and run the
 * transaction at once. Without a listener the dialog becomes cancelable, and onStart makes
 * touching outside follow that flag.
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

import com.dorvania.yicamera.R
import com.dorvania.yicamera.databinding.DialogPmUpsellBottomSheetBinding

import app.decision.DialogListener

class FenraTiaUpsellBottomSheetDialogFragment: DialogFragment() {
    private var mListener: DialogListener? = null
    private var isDismissDialog: Boolean = true
    private var binding: DialogPmUpsellBottomSheetBinding? = null

    companion object {
        const val LEFT = 0
        const val CENTER = 1
        const val RIGHT = 2
        const val TAG = "SimpleBottomSheetDialogFragment"

        /**
         * With the default argument isDismissDialog is false, so clicks leave the dialog open;
         * only an explicit null falls back to true.
         */
        @JvmOverloads
        fun create(
            listener: DialogListener? = null,
            isDismissDialog: Boolean? = false,
        ) =
            FenraTiaUpsellBottomSheetDialogFragment().apply {
                this.setDialogClickListener(listener)
                retainInstance = true
                this.isDismissDialog = isDismissDialog ?: true
            }
    }


    /**
     * 是否允许用户可以取消，如果允许用户可以取消，则按返回键以及触摸蒙层会使 Dialog 消失<br></br>
     * 对外提供方法用来设置是否可以取消
     *
     * @param cancelable true 为允许取消，false 为不允许取消
     */
    fun cancelable(cancelable: Boolean): FenraTiaUpsellBottomSheetDialogFragment {
        this.isCancelable = cancelable
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPmUpsellBottomSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * The window is available only once the dialog has started, so this is where it is anchored to
     * the bottom and given the display's full pixel width.
     */
    override fun onStart() {
        super.onStart()
        // 使点击蒙层可以使 dialog 消失
        val dialog = dialog
        dialog!!.setCanceledOnTouchOutside(isCancelable)
        // 设置 dialog 的宽度为 match_parent
        val win = dialog.window!!
        win.setGravity(Gravity.BOTTOM)
        val params = win.attributes
        params.width = requireActivity().resources.displayMetrics.widthPixels
        win.attributes = params
    }

    override fun  onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(mListener == null){
            cancelable(true)
        }
        binding?.btnPositive?.setOnClickListener(btnClickListener)
        binding?.btnNegative?.setOnClickListener(btnClickListener)
    }

    /**
     * When isDismissDialog is set the dialog is dismissed first. The click is then forwarded only
     * if a listener exists: the view with id n9 calls onDialogDismiss, f9 calls onDialogShow, and
     * any other id is ignored.
     */
    private val btnClickListener = View.OnClickListener {
        if (isDismissDialog) {
            dismiss()
        }
        val listener = mListener ?: return@OnClickListener

        if(it.id == R.id.n9) {
            listener.onDialogDismiss(this)
        } else if (it.id == R.id.f9) {
            listener.onDialogShow(this)
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    fun show(manager: FragmentManager, listener: DialogListener?) {

        this.setDialogClickListener(listener)
        show(manager, TAG)
    }

    override fun show(manager: FragmentManager, tag: String?) {

        val transaction: FragmentTransaction = manager.beginTransaction()
        this.show(transaction, tag)
    }

    /**
     * Pending transactions run right after the commit, so the dialog is attached before show
     * returns; the returned value is the id that DialogFragment.show produced.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        val id = super.show(transaction, tag)
        parentFragmentManager.executePendingTransactions()
        return id
    }


    fun  setDialogClickListener(mListener: DialogListener?):  FenraTiaUpsellBottomSheetDialogFragment {
        this.mListener = mListener
        return this
    }

}

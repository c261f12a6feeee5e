/*
 * A dialog anchored to the bottom of the screen that lists the user's owned devices, handing
 * FeedbackDeviceSelectAdapter both that list and the devices set on this fragment. The close icon
 * and the back key both dismiss it with state loss allowed. The show overloads route through a
 * transaction that is executed immediately, so the dialog fragment is added before show returns.
 */
package com.dorvania.yicamera.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.adapter.FeedbackDeviceSelectAdapter
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.FragmentDialogDeviceSelectBinding
import com.dorvania.yicamera.db.DevicesManager
import com.dorvania.yicamera.util.DisplayUtil

class FeedbackDeviceSelectDialogFragment: BaseDialogFragment() , View.OnClickListener {
    companion object {
        private const val TAG = "FeedbackDeviceSelectDialogFragment"
    }

    private var binding: FragmentDialogDeviceSelectBinding? = null
    /**
     * Read only in onViewCreated, so it must be set, directly or through setSelectDevice, before
     * the dialog is shown.
     */
    var devices: List<DeviceInfo>? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                // Allowing state loss lets the dismissal go through even after the host has saved
                // its state.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDialogDeviceSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Window settings are applied here because the dialog's window exists by onStart. The
     * double-bang calls throw if there is no dialog or context.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        window!!.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.color.wx))
        // Width is the screen's short side and height wraps the content, so the sheet keeps the
        // same width in landscape.
        window.setLayout(DisplayUtil.screenShortSide, WindowManager.LayoutParams.WRAP_CONTENT)
        val windowParams = window.attributes
        windowParams?.gravity = Gravity.BOTTOM
        window.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.ivClose?.setOnClickListener(this)

        binding?.rvDevice?.layoutManager = LinearLayoutManager(activity)
        binding?.rvDevice?.adapter = FeedbackDeviceSelectAdapter().apply {
            setDeviceInfos(
                DevicesManager.getInstance().getOwnedDevices(),
                devices
            )
        }

        // Back is handled on ACTION_UP only and consumed by returning true; every other key or
        // action returns false and gets the default handling.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                if (event?.action == KeyEvent.ACTION_UP) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            dismissAllowingStateLoss()
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    fun setSelectDevice(selectDevice: List<DeviceInfo>?) {
        devices = selectDevice
    }

    /**
     * Shows the dialog under the fixed TAG.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * Routes through the transaction overload so the immediate execution below also applies here.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        show(ft, tag)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // The superclass adds and commits the transaction and returns its commit id, which is
        // passed back unchanged.
        val result = super.show(transaction, tag)
        // Runs the committed transaction now rather than later, so the fragment is attached when
        // the call returns.
        fragmentManager?.executePendingTransactions()
        return result
    }
}

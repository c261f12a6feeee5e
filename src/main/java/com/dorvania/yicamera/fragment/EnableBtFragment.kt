/*
 * Bottom-anchored, non-cancelable dialog that asks the user either to grant Bluetooth permission
 * or to switch Bluetooth on, chosen by the BT_PERMISSION argument read in onCreate. That flag
 * picks the title, tip and icon set in onViewCreated, the action taken in onClick and the
 * alertType reported to StatisticHelper, which is called only when CountryManager.isChinaServer()
 * returns true. A registered EnableBtCloseListener hears about the close click, and the dialog
 * also dismisses itself when shown again after being hidden with Bluetooth already enabled.
 * Showing goes through show, which falls back to a reflective add that tolerates state loss.
 */
package com.dorvania.yicamera.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.DialogEnableBtBinding
import com.dorvania.yicamera.util.CameraPermissionHelper

import app.config.CountryManager

class EnableBtFragment : DialogFragment(), View.OnClickListener {
    private var binding: DialogEnableBtBinding? = null
    /**
     * Read once from arguments in onCreate; true means the permission prompt, false the
     * enable-Bluetooth prompt.
     */
    private var btPermission = false
    private lateinit var bluetoothAdapter: BluetoothAdapter

    interface EnableBtCloseListener {
        fun onClose()
    }

    private var clickListener: EnableBtCloseListener? = null

    /**
     * Only the SE branch closes the dialog, notifying the listener first; the nU0 branch keeps it
     * open so the user comes back to it after the settings or system request screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.SE -> {
                clickListener?.onClose()
                dismissAllowingStateLoss()
                if (CountryManager.isChinaServer()) {
                    StatisticHelper.reportEvent(context,
                        "turnedOffBluetoothAlertButtonClick", hashMapOf<String, String>(
                            "buttonName" to "关闭",
                            "alertType" to (if (btPermission) "打开蓝牙权限" else "打开手机蓝牙")))
                }
            }
            R.id.nU0 -> {
                if (CountryManager.isChinaServer()) {
                    StatisticHelper.reportEvent(context,
                        "turnedOffBluetoothAlertButtonClick", hashMapOf<String, String>(
                            "buttonName" to (if (btPermission) "去打开蓝牙权限" else "去打开手机蓝牙"),
                            "alertType" to (if (btPermission) "打开蓝牙权限" else "打开手机蓝牙")))
                }
                // A failure to launch either screen is printed and swallowed, leaving the dialog
                // as it was.
                if (btPermission) {
                    try {
                        CameraPermissionHelper.openPermissionSettings(requireActivity())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)

        // A missing argument bundle or key yields false, so the enable-Bluetooth prompt is the
        // default.
        btPermission = arguments?.getBoolean("BT_PERMISSION") ?: false
        bluetoothAdapter =
            (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

        if (CountryManager.isChinaServer()) {
            StatisticHelper.reportEvent(context,
                "turnedOffBluetoothAlertExposure", hashMapOf<String, String>(
                    "alertType" to (if (btPermission) "打开蓝牙权限" else "打开手机蓝牙")))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEnableBtBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Hiding and showing come from fragment transactions; on becoming visible while the adapter is
     * already on, the prompt is no longer needed and closes.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (bluetoothAdapter.isEnabled) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches are blocked, so the dialog ends only through an
        // explicit dismiss.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        // Multiplying by 1.0 keeps the full display width, so a 1080-pixel screen gives a
        // 1080-pixel dialog.
        params.width =
            (requireActivity().resources.displayMetrics.widthPixels * 1.0f).toInt() //设置dialog宽度
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvNext?.setOnClickListener(this)

        if (btPermission) {
            binding?.tvTitle?.text = getString(R.string.FS)
            binding?.tvTip?.text = getString(R.string.OS)
            binding?.ivIcon?.setImageResource(R.drawable.RC)
        }
    }

    fun setClickListener(listener: EnableBtCloseListener?) {
        clickListener = listener
    }

    /**
     * The normal show commits with commit, which throws IllegalStateException once the host has
     * saved its state; in that case the dialog is added with commitAllowingStateLoss instead.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Set DialogFragment's internal shown state by reflection, since show() is bypassed here
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
            // Each reflective step fails on its own: a missing field is printed and the
            // transaction below still runs.
            dismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.isAccessible = true
            shown[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

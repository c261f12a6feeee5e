/*
 * Shows a centred dialog that cannot be cancelled, for when no Bluetooth device was found, with a
 * back action and a switch to a hotspot or WiFi binding flow. Clicks go through onClick, which
 * picks the next activity by PlatformUtils.isPrivileged() and copies extras from the hosting
 * activity's intent. It then reports the pressed button as a statistic on China servers. The same
 * isPrivileged() check in onViewCreated swaps the dialog texts, so the wording matches the
 * activity that onClick opens. show() falls back to showAllowingStateLoss, which sets
 * DialogFragment's internal flags by reflection before committing with state loss allowed.
 */
package com.dorvania.yicamera.fragment

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.config.CountryManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity
import com.dorvania.yicamera.activity.camera.connection.ResetBtDeviceActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.databinding.DialogBtNoFoundBinding
import com.dorvania.yicamera.util.PlatformUtils
import com.syvolin.base.util.StringFormatUtils

/**
 * 蓝牙未找到设备dialog
 */
class BtNoFoundFragment : DialogFragment(), View.OnClickListener {

    /**
     * View binding created in onCreateView and null before that, so every access goes through safe
     * calls.
     */
    private var binding: DialogBtNoFoundBinding? = null

    override fun onClick(v: View?) {
        v ?: return

        // Holds the statistic parameter. It stays empty when the clicked view matches neither id,
        // and an empty map skips the report below.
        val map = HashMap<String, String>()

        when (v.id) {
            R.id.KL0 -> {
                map["buttonName"] = "返回"
                dismissAllowingStateLoss()
            }

            R.id.o31 -> {
                map["buttonName"] = "使用热点绑定"
                try {
                    // Privileged builds open ConfigWifiActivity as a WiFi bind. Others open
                    // ResetBtDeviceActivity in apDirect mode as a hotspot bind. INTENT_FROM is
                    // copied from the host activity's intent in both cases.
                    if (PlatformUtils.isPrivileged()) {
                        val intent = Intent(context, ConfigWifiActivity::class.java)
                        intent.putExtra("INTENT_FROM", activity?.intent?.getStringExtra("INTENT_FROM"))

                        intent.putExtra("BIND_TYPE", "WiFi绑定")
                        // The did extra is forwarded only when the host intent carries it, so no
                        // did key is added otherwise.
                        if (activity?.intent != null && activity?.intent?.hasExtra("did") == true) {
                            intent.putExtra(
                                "did",
                                activity?.intent?.getStringExtra("did")
                            )
                        }
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, ResetBtDeviceActivity::class.java)
                        intent.putExtra("apDirect", true)
                        intent.putExtra("INTENT_FROM", activity?.intent?.getStringExtra("INTENT_FROM"))
                        intent.putExtra("BIND_TYPE", "热点绑定")
                        startActivity(intent)
                    }
                } catch (e: Exception) {
                    // A failure to build or start the activity is only logged, and the dialog
                    // stays open.
                    e.printStackTrace()
                }
            }


        }
        // The report is sent only on China servers and only after one of the two buttons was
        // matched.
        if (CountryManager.isChinaServer() && map.isNotEmpty()) {
            StatisticHelper.reportEvent(
                context,
                "notFindBluetoothDeviceAlertButtonClick",
                map
            )
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogBtNoFoundBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onStart() {
        super.onStart()
        // Touching outside and pressing back both leave the dialog open, so the user cannot
        // dismiss it that way.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window!!.attributes
        val dm = requireActivity().resources.displayMetrics
        // The width is 80% of the screen, e.g. on a 1080 px wide display 1080 * 0.8 = 864 px.
        layoutParams.width = (dm.widthPixels * 0.8F).toInt()

        window.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.tvWifi?.setOnClickListener(this)
        binding?.tvBack?.setOnClickListener(this)

        // Privileged builds replace the message and the button text to fit the WiFi flow that
        // onClick starts for them.
        if (PlatformUtils.isPrivileged()) {
            view.findViewById<TextView>(R.id.OP0).text =
                StringFormatUtils.format3(
                    this@BtNoFoundFragment.getString(R.string.Ra0),
                    this@BtNoFoundFragment.getString(R.string.lf0)
                )
            view.findViewById<TextView>(R.id.o31).setText(R.string.cb0)
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show commits a normal transaction, which throws once the host has saved its state.
        // The fallback commits anyway.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Set DialogFragment's private show flags as show() does, then commit allowing state loss
        try {
            // These field names are DialogFragment internals. If they are missing, the exception
            // is logged and the transaction below still runs.
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.isAccessible = true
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
            // Adding without a container lets DialogFragment show itself as a window. Any failure
            // here is only logged.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}

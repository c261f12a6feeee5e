/*
 * A bottom-anchored dialog that cannot be cancelled by outside touch or the back key; it lists
 * Bluetooth devices from the shared BleScanHelper's filtered list and lets the user select, ignore
 * or continue with one. onViewCreated copies that list into btDeviceList, starts a 30-second scan
 * through BluetoothViewModel, and rebuilds the copy from the view model's observer at most once
 * per second. The selected position is kept in index: the adapter reads it to highlight a row, and
 * the buttons read it to pick a device. An empty list dismisses the dialog, and every dismissal
 * clears the helper's devices.
 */
package com.dorvania.yicamera.fragment

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvania.yicamera.R
import com.dorvania.yicamera.activity.camera.connection.ConfigWifiActivity
import com.dorvania.yicamera.base.StatisticHelper
import com.dorvania.yicamera.bean.BleDevice
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.DialogBtDevicesBinding
import com.dorvania.yicamera.util.BleScanHelper
import com.dorvania.yicamera.viewmodel.BluetoothViewModel
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.StringFormatUtils
import app.log.Logger

class SelectBtDeviceFragment : DialogFragment(), View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    private var binding: DialogBtDevicesBinding? = null

    private lateinit var bluetoothAdapter: BluetoothAdapter
    private lateinit var bluetoothViewModel: BluetoothViewModel
    /**
     * Selected position in btDeviceList; reset to 0 whenever a rebuild leaves it out of range, so
     * it can point past an empty list.
     */
    private var index = 0
    /**
     * Wall-clock millis of the last observer-driven rebuild, used to throttle rebuilds.
     */
    private var lastUpdateTime = 0L
    private var mAnimatedDrawable: Drawable? = null
    private var mRefreshAnimator: ObjectAnimator? = null

    /**
     * Local snapshot of the helper's filtered devices; the adapter reads it by position, so every
     * replacement is followed by notifyDataSetChanged.
     */
    private val btDeviceList = ArrayList<BleDevice>()

    private val adapter = object : BaseRecyclerAdapter(R.layout.am) {

        override fun getItemCount() = btDeviceList.size

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            holder?.let {
                val textView = it.getTextView(R.id.XP0) ?: return
                val BName = btDeviceList[position].deviceName
                textView.isSelected = index == position
                // Names starting with "CAT_" show characters 14–15 as "MIMO(xx)"; a 16-character
                // name yields its last two characters, and a shorter one gives "MIMO()".
                val name: String = if (BName != null && BName.startsWith("CAT_")) {
                    val number = if (BName.length >= 16) BName.substring(14, 16) else ""
                    "MIMO($number)"
                } else {
                    // Other names put characters 8–9 into the HS string, and names shorter than 10
                    // characters insert an empty string.
                    StringFormatUtils.format3(getString(R.string.HS),
                        if (BName != null && BName.length >= 10) BName.substring(8, 10) else "")
                }
                textView.text = name

                // Icon checks run in order and the first match wins, so a device passing isBird
                // keeps that icon even if its model is y624 or its name starts with "CAT_".
                val deviceModel = DeviceInfo.getDeviceModel(btDeviceList[position].did)
                if (DeviceInfo.isBird(btDeviceList[position].did)) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.h40, 0, 0)
                } else if (deviceModel == "y624") {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.j40, 0, 0)
                } else if (BName != null && BName.startsWith("CAT_")) {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.TH, 0, 0)
                } else {
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                        R.drawable.i40, 0, 0)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.SE -> {
                // Dismissing runs onDismiss, which clears the helper's devices, before the click
                // is reported.
                dismissAllowingStateLoss()
                val map = HashMap<String, String>()
                map["buttonName"] = "关闭"
                StatisticHelper.reportEvent(v.context,
                    "bluetoothDetectedAlertButtonClick",
                    map)
            }
            R.id.wS0 -> {
                // getOrNull makes this a no-op when the list is empty or the index is stale; the
                // list is then rebuilt from the helper and handled the same way the observer
                // handles it.
                btDeviceList.getOrNull(index)?.let { device ->
                    bluetoothViewModel.ignoreDevice(device)
                }
                val map = HashMap<String, String>()
                map["buttonName"] = "忽略此设备"
                StatisticHelper.reportEvent(v.context, "bluetoothDetectedAlertButtonClick", map)
                btDeviceList.clear()
                btDeviceList.addAll(BleScanHelper.getSharedInstance().getFilteredDevices(true))
                if (index >= btDeviceList.size) {
                    index = 0
                }
                adapter.notifyDataSetChanged()
                if (btDeviceList.isEmpty()) {
                    dismissAllowingStateLoss()
                }
            }
            R.id.nU0 -> {
                // With an empty list, btDeviceList[index] throws; the catch only prints it, so no
                // activity starts and the dialog stays open.
                try {
                    val map = HashMap<String, String>()
                    map["buttonName"] = "下一步"
                    StatisticHelper.reportEvent(v.context,
                        "bluetoothDetectedAlertButtonClick",
                        map)
                    val intent = Intent(context, ConfigWifiActivity::class.java)
                    // Passes both the BleDevice and its did separately.
                    intent.putExtra("bt_bind", btDeviceList[index])
                    intent.putExtra("did", btDeviceList[index].did)
                    intent.putExtra("INTENT_FROM", "检测到蓝牙浮窗")
                    intent.putExtra("BIND_TYPE", "蓝牙绑定")
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Dm)
        bluetoothAdapter = (requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        bluetoothViewModel = ViewModelProviders.of(this).get(BluetoothViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = DialogBtDevicesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Reached by every dismissal path (close, ignore, empty list, Bluetooth off), so the shared
     * helper's cache is always cleared when the dialog goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BleScanHelper.getSharedInstance().clearDevices()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRefreshAnimator?.cancel()
    }

    /**
     * When the fragment becomes visible again with Bluetooth switched off, the dialog closes
     * itself.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (!bluetoothAdapter.isEnabled) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Selecting only moves index and redraws all rows; the adapter marks the row whose position
     * equals index as selected.
     */
    override fun onItemClick(view: View?, position: Int) {
        index = position
        adapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
        // Blocks dismissal by outside touch and the back key, leaving the buttons and the
        // empty-list checks as the only ways to close.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.setCancelable(false)
        val window = dialog!!.window
        window?.setGravity(Gravity.BOTTOM)
        val params = window!!.attributes
        // Width equals the full screen width, for example 1080 px on a 1080-pixel-wide display.
        params.width = (1.0f * requireActivity().resources.displayMetrics.widthPixels).toInt()
        window.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.ivClose?.setOnClickListener(this)
        binding?.tvNext?.setOnClickListener(this)
        binding?.tvIgnore?.setOnClickListener(this)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.HORIZONTAL,
            false)
        // Filled once before the adapter is attached, so the first layout already shows the
        // current devices.
        btDeviceList.clear()
        btDeviceList.addAll(BleScanHelper.getSharedInstance().getFilteredDevices(true))
        binding?.recyclerView?.adapter = adapter
        binding?.recyclerView?.setHasFixedSize(true)

        adapter?.setItemClickListener(this)
        bluetoothViewModel.startScan(30000)
        // The observer is tied to the fragment's lifecycle rather than the view's; a non-null
        // device triggers a throttled rebuild, and a null value starts another 30-second scan.
        bluetoothViewModel.bleDeviceObserver.observe(this) { device ->
            if (device != null) {
                // Events within 1000 ms of the last rebuild are dropped: after a rebuild at
                // t=5000, an event at 5800 is only logged, while one at 6001 rebuilds.
                if (System.currentTimeMillis() - lastUpdateTime > 1000) {
                    lastUpdateTime = System.currentTimeMillis()
                    btDeviceList.clear()
                    btDeviceList.addAll(BleScanHelper.getSharedInstance().getFilteredDevices(true))
                    if (index >= btDeviceList.size) {
                        index = 0
                    }
                    adapter.notifyDataSetChanged()
                    if (btDeviceList.isEmpty()) {
                        dismissAllowingStateLoss()
                    }
                } else {
                    Logger.log("ignore update")
                }
            } else {
                bluetoothViewModel.startScan(30000)
            }
        }
        // Bounds are set to the intrinsic size because setCompoundDrawables draws drawables with
        // the bounds they already have.
        mAnimatedDrawable = resources.getDrawable(R.drawable.d3)
        if (mAnimatedDrawable != null) {
            mAnimatedDrawable?.setBounds(0,
                0,
                mAnimatedDrawable!!.intrinsicWidth,
                mAnimatedDrawable!!.intrinsicHeight)
        }
        binding?.tvTitle?.setCompoundDrawables(null, null, mAnimatedDrawable, null)


        // Cycles the drawable's level through the full 0–10000 range every 2 seconds, forever and
        // at constant speed; it is cancelled in onDestroyView.
        mRefreshAnimator = ObjectAnimator.ofInt(mAnimatedDrawable, "level", 0, 10000)
        if (mRefreshAnimator != null) {
            mRefreshAnimator?.duration = 2000
            mRefreshAnimator?.repeatCount = ValueAnimator.INFINITE
            mRefreshAnimator?.interpolator = LinearInterpolator()
        }
        mRefreshAnimator?.start()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the normal show throws, for example after state has been saved, the dialog is
            // added through the reflective path instead.
            super.show(manager, tag)
        } catch (e: Exception) {
            showAllowingStateLoss(manager, tag)
        }
    }

    // Sets DialogFragment's private show state by reflection so the dialog can be added after state is saved
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        // Mirrors the flags a normal show sets; a failure is only printed, and the fragment is
        // still added below.
        try {
            val dismissed =
                DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown =
                DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        // commitAllowingStateLoss does not throw after state is saved, unlike commit.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

}

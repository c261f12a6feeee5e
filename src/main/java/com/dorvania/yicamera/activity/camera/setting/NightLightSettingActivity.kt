/*
 * Shows and edits a camera's night-light settings: an on/off switch that also shows or hides a
 * settings panel, a three-row brightness list and a two-row color list. The camera is found from
 * the "uid" intent extra. Each resume reads the current settings from it, and each switch toggle
 * or row tap sends the settings back. Both lists use the inner adapter, which stamps its list type
 * onto each row view so that one click handler can tell the lists apart. mNightLightInfo holds the
 * last state that was read and is edited in place before each send.
 */
package com.dorvania.yicamera.activity.camera.setting

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.base.CameraFactory
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DevicesManager
import com.tutk.IOTC.AVIOCTRLDEFs.SMsAVIoctrlNightLightInfo
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.view.LabelLayout
import com.syvolin.base.view.zjSwitch
import com.syvolin.camera.sdk.AntsCamera
import com.syvolin.camera.sdk.CameraCommandHelper
import com.syvolin.log.AntsLog

/**
 * The activity implements both listener interfaces itself, so the switch and both adapters report
 * their changes here.
 */
class NightLightSettingActivity : SimpleBarRootActivity(),
    com.syvolin.base.view.zjSwitch.OnSwitchChangeListener,
    BaseRecyclerAdapter.OnItemClickListener {
    private val TAG = "NightLightSettingActivity"

    private var llState: com.syvolin.base.view.LabelLayout? = null
    private lateinit var zjState: com.syvolin.base.view.zjSwitch

    private var llSettings: android.widget.LinearLayout? = null

    private var rvLightList: androidx.recyclerview.widget.RecyclerView? = null
    private lateinit var lightAdapter: NightLightAdapter
    private var rvColorList: androidx.recyclerview.widget.RecyclerView? = null
    private lateinit var colorAdapter: NightLightAdapter

    /**
     * These values also serve as the row view ids set in onBindViewData, which is how onItemClick
     * tells the two lists apart, so they must stay distinct from each other.
     */
    private val LIST_TYPE_LIGHT = 0    // 亮度
    private val LIST_TYPE_COLOR = 1    // 色彩

    /**
     * These are indexes into lights and colors, starting at the first row, and they are sent to
     * the camera as bytes.
     */
    private var lightPosition = 0      // 亮度选中项
    private var colorPosition = 0      // 色彩选中项

    private lateinit var lights: ArrayList<String>
    private lateinit var colors: ArrayList<String>

    private var uid: String = ""
    private var mDeviceInfo: DeviceInfo? = null
    private var mAntsCamera: AntsCamera? = null
    /**
     * This stays null until a read returns or setNightLight builds one. While it is null, edits in
     * onSwitchChanged and onItemClick change only the positions and the switch.
     */
    private var mNightLightInfo: SMsAVIoctrlNightLightInfo? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.D4)
        setTitle(R.string.lp2)

        uid = intent.getStringExtra("uid") ?: ""
        mDeviceInfo = DevicesManager.getInstance().findByUid(uid)
        // If no device matches the uid, onCreate stops here and mAntsCamera stays null, so
        // getNightLight and setNightLight do nothing.
        val device = mDeviceInfo ?: return
        mAntsCamera = CameraFactory.getAntsCameraForDevice(device.toP2PDevice())

        llState = findView(R.id.lZ) as LabelLayout?
        zjState = llState?.indicatorView as com.syvolin.base.view.zjSwitch
        zjState.setOnSwitchChangedListener(this)

        llSettings = findView(R.id.JY) as LinearLayout?

        //亮度
        rvLightList = findView(R.id.xn0) as RecyclerView?
        rvLightList?.layoutManager = GridLayoutManager(this, 1)
        rvLightList?.let {
            lightAdapter = NightLightAdapter()
            lightAdapter.setItemClickListener(this)
            it.adapter = lightAdapter
        }

        // Row order is the value sent as light: the first string is 0 and the third is 2.
        lights = ArrayList()
        lights.add(getString(R.string.Rw2))
        lights.add(getString(R.string.ax2))
        lights.add(getString(R.string.Zw2))
        lightAdapter.notify(LIST_TYPE_LIGHT, lights, lightPosition)

        //色彩
        rvColorList = findView(R.id.nn0) as RecyclerView?
        rvColorList?.layoutManager = GridLayoutManager(this, 1)
        rvColorList?.let {
            colorAdapter = NightLightAdapter()
            colorAdapter.setItemClickListener(this)
            it.adapter = colorAdapter
        }

        colors = ArrayList()
        colors.add(getString(R.string.ip2))
        colors.add(getString(R.string.pp2))
        colorAdapter.notify(LIST_TYPE_COLOR, colors, colorPosition)
    }

    override fun onResume() {
        super.onResume()
        // Reading on every resume makes the screen show what the camera currently reports,
        // including after returning from another screen.
        getNightLight()
    }

    override fun onSwitchChanged(switchView: zjSwitch?, state: Boolean) {
        llSettings?.visibility = if (state) View.VISIBLE else View.GONE
        // This is a no-op until an info exists. setNightLight then builds one from the switch and rows.
        mNightLightInfo?.status = state
        setNightLight()
    }

    override fun onItemClick(view: View?, position: Int) {
        try {
            // This id is the list type the adapter wrote onto the row, not a layout id.
            if (view?.id == LIST_TYPE_LIGHT) {
                lightPosition = position
                lightAdapter.notify(LIST_TYPE_LIGHT, lights, lightPosition)
                // For example, tapping the third brightness row sets lightPosition to 2 and light
                // to byte 2.
                mNightLightInfo?.light = lightPosition.toByte()
            } else if (view?.id == LIST_TYPE_COLOR) {
                colorPosition = position
                colorAdapter.notify(LIST_TYPE_COLOR, colors, colorPosition)
                mNightLightInfo?.color = colorPosition.toByte()
            }
            // The send happens after either list changes. A click from a view with any other id
            // still sends the unchanged values.
            setNightLight()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun getNightLight() {
        if (mAntsCamera != null) {
            showLoading()
            mAntsCamera?.commandHelper?.getNightLight(object :
                CameraCommandHelper.OnCommandResponse<SMsAVIoctrlNightLightInfo> {
                override fun onResult(info: SMsAVIoctrlNightLightInfo?) {
                    // The result is handled on the UI thread because it updates the switch, the
                    // panel and both adapters.
                    runOnUiThread {
                        dismissLoading()
                        if (info != null) {
                            mNightLightInfo = info
                            zjState.isChecked = info.status
                            llSettings?.visibility =
                                if (info.status) android.view.View.VISIBLE else android.view.View.GONE
                            // Out-of-range values from the camera are ignored and the previous row
                            // stays selected. With three brightness rows, light 2 is accepted, but
                            // 3 or a negative byte is not.
                            if (info.light in 0 until lights.size) {
                                lightPosition = info.light.toInt()
                            }
                            if (info.color in 0 until colors.size) {
                                colorPosition = info.color.toInt()
                            }
                            lightAdapter.notify(LIST_TYPE_LIGHT, lights, lightPosition)
                            colorAdapter.notify(LIST_TYPE_COLOR, colors, colorPosition)
                        }
                    }
                }

                // A failed read leaves the screen and mNightLightInfo as they were.
                override fun onError(errorCode: Int) {
                    dismissLoading()
                    AntsLog.e(TAG, "getNightLight error = $errorCode")
                }
            })
        }
    }

    private fun setNightLight() {
        if (mAntsCamera != null) {
            showLoading()
            // Before any read succeeds, a new info is built from the switch and the selected rows
            // and sent. Its other fields keep their defaults.
            if (mNightLightInfo == null) {
                mNightLightInfo = SMsAVIoctrlNightLightInfo().apply {
                    status = zjState.isChecked
                    light = lightPosition.toByte()
                    color = colorPosition.toByte()
                }
            }
            // The whole info object is sent. The Boolean result is not inspected; only the loading
            // indicator is cleared, on success or on error.
            mAntsCamera?.commandHelper?.setNightLight(
                mNightLightInfo,
                object : CameraCommandHelper.OnCommandResponse<Boolean> {
                    override fun onResult(info: Boolean) {
                        dismissLoading()
                    }

                    override fun onError(errorCode: Int) {
                        dismissLoading()
                        AntsLog.e(TAG, "setNightLight error = $errorCode")
                    }
                })
        }
    }

    inner class NightLightAdapter constructor() : BaseRecyclerAdapter(R.layout.Kn) {
        /**
         * notify stores the caller's list reference, so rows show that list's contents at the next
         * redraw.
         */
        private var data: ArrayList<String> = ArrayList()
        private var listType = 0        // 类型
        private var selectPosition = 0  // 选中项

        /**
         * The list, type and selection are replaced together and every row is redrawn, which is
         * why the activity calls this after each selection change.
         */
        fun notify(listType: Int, data: ArrayList<String>, selectPosition: Int) {
            this.listType = listType
            this.data = data
            this.selectPosition = selectPosition
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onBindViewData(holder: AntsViewHolder?, position: Int) {
            try {
                // Tagging the row view with listType lets onItemClick in the activity route the
                // click to the right list.
                holder?.itemView?.id = listType
                val info = data[position]
                holder?.getTextView(R.id.cU0)?.text = info
                // This text view is hidden only on the last row. The image below is shown only on
                // the selected row; for example, with selectPosition 1 only the second row shows
                // it.
                holder?.getTextView(R.id.mT0)?.visibility =
                    if (position == data.size - 1) View.GONE else View.VISIBLE
                holder?.getImageView(R.id.oJ)?.visibility =
                    if (position == selectPosition) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

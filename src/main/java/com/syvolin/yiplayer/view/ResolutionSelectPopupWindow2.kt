/*
 * Shows a popup with a list of stream resolutions and a set of speed-mode buttons, and reports
 * choices through OnResolutionSelectListener. The constructor stores the resolution and device and
 * inflates the layout. initViews then wires the mode buttons and marks the mode read from
 * CloudManager's vipline. buildResolutionOptions fills the list from the device's features, and an
 * inner adapter displays it. A resolution tap reports its (code, label) pair and dismisses. A mode
 * tap reports the mode unless it is already selected, in which case the popup only dismisses.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.R
import app.rx.DeviceInfo2

class ResolutionSelectPopupWindow2 : AntsPopupWindow, View.OnClickListener {
    var speedMode = 0
    var resolution = 0
    var context: Activity
    /**
     * Each entry pairs a resolution code with its label; the adapter's positions index this list
     * directly.
     */
    var resolutionOptions: MutableList<Pair<Int, String>> = ArrayList()
    private var listener: OnResolutionSelectListener? = null
    var deviceInfo: DeviceInfo2
    var firstOptionView: TextView? = null
    var secondOptionView: TextView? = null
    var thirdOptionView: TextView? = null

    /**
     * Mirrors CloudManager's vipline as of the last updateModeSelection; onClick compares taps
     * against it.
     */
    var selectedMode = 0

    constructor(context: Activity, resolution: Int,speedMode: Int, deviceInfo: DeviceInfo2) : super(context) {
        this.context = context
        this.resolution = resolution
        this.speedMode = speedMode
        this.deviceInfo = deviceInfo
        val contentView = LayoutInflater.from(context).inflate(R.layout.Q8, null)
        this.contentView = contentView
        isFocusable = true
        isOutsideTouchable = true
        this.contentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // initViews runs first because it looks up views in the content view set just above. The
        // listener is still null at this point, so no callbacks reach anyone until
        // setOnResolutionSelectListener is called.
        initViews()
        buildResolutionOptions()

        val resolutionRecyclerView = contentView.findViewById<RecyclerView>(R.id.js)
        resolutionRecyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = ResolutionAdapter()
        // Every resolution tap dismisses, even when the tapped entry is the current one.
        adapter.setItemClickListener { view, position ->
            val resolution = resolutionOptions[position]
            listener?.onResolutionSelected(resolution)
            dismiss()
        }
        resolutionRecyclerView.adapter = adapter

    }

    /**
     * A negative resolution is clamped to 0, so it matches the entry with code 0. Optional entries
     * come first, in the order 3k (5), 4k (7), 2.5k (4), 2k (6), each only when the device
     * supports it. Codes 1, 2 and 0 with localized labels are always appended. A device supporting
     * only 2k yields codes 6, 1, 2, 0. Clearing first lets repeated calls rebuild the list without
     * duplicates.
     */
    fun buildResolutionOptions() {
        if (resolution < 0) {
            resolution = 0
        }
        resolutionOptions.clear()

        if (deviceInfo.isSupportFeature(DeviceFeature.res3kSupport)) {
            resolutionOptions.add(Pair(5, "3k"))
        }
        if (deviceInfo.isSupportFeature(DeviceFeature.res4kSupport)) {
            resolutionOptions.add(Pair(7, "4k"))
        }
        if (deviceInfo.isSupportFeature(DeviceFeature.res2_5kSupport)) {
            resolutionOptions.add(Pair(4, "2.5k"))
        }
        if (deviceInfo.isSupportFeature(DeviceFeature.res2kSupport)) {
            resolutionOptions.add(Pair(6, "2k"))
        }
        resolutionOptions.add(Pair(1, context.getString(R.string.ZU1)))
        resolutionOptions.add(Pair(2, context.getString(R.string.XU1)))
        resolutionOptions.add(Pair(0, context.getString(R.string.FB1)))
    }


    /**
     * Two views map to each mode: AA/BA to mode 0, jE/kE to mode 1 and lE/mE to mode 2. Jf is the
     * back button. The second and third labels are the Jl1 string followed by 1 or 2.
     */
    fun initViews() {
        val backButton = contentView?.findViewById<View>(R.id.Jf)
        backButton?.setOnClickListener(this)
        firstOptionView = contentView?.findViewById(R.id.AA)
        firstOptionView?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.BA)?.setOnClickListener(this)

        contentView?.findViewById<View>(R.id.kE)?.setOnClickListener(this)
        contentView?.findViewById<View>(R.id.mE)?.setOnClickListener(this)

        val speedMode = context.getString(R.string.Jl1)
        secondOptionView = contentView?.findViewById(R.id.jE)
        thirdOptionView = contentView?.findViewById(R.id.lE)

        thirdOptionView?.text = "$speedMode 2"
        secondOptionView?.text = "$speedMode 1"
        secondOptionView?.setOnClickListener(this)
        thirdOptionView?.setOnClickListener(this)

        updateModeSelection()
    }

    fun setOnResolutionSelectListener(listener: OnResolutionSelectListener) {
        this.listener = listener
    }

    interface OnResolutionSelectListener {
        fun onResolutionSelected(resolution: Pair<Int, String>)
        fun onSpeedModeSelected(speedMode: Int)
    }

    /**
     * Tapping the already-selected mode only dismisses. Tapping another mode calls
     * onSpeedModeSelected with 0, 1 or 2 and leaves the popup open. The back button reports 3,
     * also without dismissing. A null view is ignored.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        if (id == R.id.BA || id == R.id.AA) {
            if (selectedMode == 0) {
                dismiss()
                return
            }
            listener?.onSpeedModeSelected(0)
        } else if (id == R.id.kE || id == R.id.jE) {
            if (selectedMode == 1) {
                dismiss()
                return
            }
            listener?.onSpeedModeSelected(1)
        } else if (id == R.id.mE || id == R.id.lE) {
            if (selectedMode == 2) {
                dismiss()
                return
            }
            listener?.onSpeedModeSelected(2)
        } else if (id == R.id.Jf) {
            listener?.onSpeedModeSelected(3)
        }

    }

    /**
     * A row is marked selected when its code equals the popup's resolution field; for example,
     * resolution 2 selects the XU1 row.
     */
    inner class ResolutionAdapter : BaseRecyclerAdapter(R.layout.T8) {
        override fun onBindViewData(viewHolder: AntsViewHolder?, position: Int) {
            val resolution = resolutionOptions[position]
            viewHolder?.getTextView(R.id.gC)?.text = resolution.second
            viewHolder?.getTextView(R.id.gC)?.isSelected = resolution.first == this@ResolutionSelectPopupWindow2.resolution
        }

        override fun getItemCount(): Int {
            return resolutionOptions.size
        }
    }

    /**
     * The x position centres a popup of width cc horizontally on the anchor. The y position puts
     * the popup's top 140 dp above the anchor's top, in window coordinates.
     */
    fun showAboveAnchor(anchor: View) {

        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        showAtLocation(
            anchor,
            Gravity.NO_GRAVITY,
            location[0] + anchor.width / 2 - context.resources.getDimensionPixelSize(R.dimen.cc) / 2,
            location[1] - DisplayUtils.dpToPx(140.0f, context)
        )
    }



    /**
     * vipline is re-read on every call, so calling this again refreshes the highlight after the
     * mode changes. Any value outside 0–2 highlights the second option, but selectedMode keeps the
     * raw value. With vipline 5, the second option is shown as selected, yet tapping it still
     * calls onSpeedModeSelected(1).
     */
    fun updateModeSelection() {
        selectedMode = CloudManager.getInstance().vipline
        when(selectedMode){
            0 -> {
                firstOptionView?.isSelected = true
                secondOptionView?.isSelected = false
                thirdOptionView?.isSelected = false
            }
            1 -> {
                firstOptionView?.isSelected = false
                secondOptionView?.isSelected = true
                thirdOptionView?.isSelected = false
            }
            2 -> {
                firstOptionView?.isSelected = false
                secondOptionView?.isSelected = false
                thirdOptionView?.isSelected = true
            }
            else -> {
                firstOptionView?.isSelected = false
                secondOptionView?.isSelected = true
                thirdOptionView?.isSelected = false
            }
        }
    }
}

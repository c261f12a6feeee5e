/*
 * Shows a popup list of playback speed labels, sized to fit every entry, and reports the tapped
 * entry to a listener. The constructor picks one of two label arrays based on a device feature and
 * marks the starting row. It also routes SpeedAdapter clicks to selectSpeed, which converts the
 * tapped label into a numeric speed according to the device's cloud playback features. Callers
 * register an OnResolutionSelectListener before the user taps a row, then open the popup with
 * showAtView, which places it centered above an anchor view.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.R
import app.rx.DeviceInfo2

open class CloudSpeedPopupWindow(context: Activity, cloudSpeedPosition:Int, deviceInfo: DeviceInfo2) :
    AntsPopupWindow(context) {

    private var listener: OnResolutionSelectListener? = null

    var context: Activity = context

    var deviceInfo:DeviceInfo2 = deviceInfo

    /**
     * Filled once in init; its size sets both the popup height and the adapter's item count.
     */
    private var speedTexts = arrayOf<String>()
    var cloudSpeedPosition:Int = cloudSpeedPosition
    /**
     * This is the row drawn in the highlight color, and the row whose tap selectSpeed ignores. It
     * starts as cloudSpeedPosition, or the last index when that is -1, so with four labels -1
     * becomes 3.
     */
    private var selectedPosition: Int = cloudSpeedPosition


    init {
        val inflater = LayoutInflater.from(context)
        val contentView: View = inflater.inflate(R.layout.M8, null)
        setContentView(contentView)

        setWidth(context.resources.getDimensionPixelSize(R.dimen.cc))

        speedTexts = if (deviceInfo.isSupportFeature(DeviceFeature.Speed2XSupport)){
            context.resources.getStringArray(R.array.x)
        }else{
            context.resources.getStringArray(R.array.y)
        }

        selectedPosition = cloudSpeedPosition

        if (selectedPosition == -1){
            // -1: select the last entry
            selectedPosition = speedTexts.size-1
        }

        val itemHeight: Int = context.resources.getDimensionPixelSize(R.dimen.h3)
        // Each label gets one fixed-height row, so four labels make the popup exactly four item
        // heights tall.
        val height = itemHeight * speedTexts.size
        setHeight(height)
        val margin: Int = context.resources.getDimensionPixelSize(R.dimen.K4)
        setFocusable(true)
        setOutsideTouchable(true)

        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rs)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        val adapter = SpeedAdapter()
        adapter.setItemClickListener { view, position -> selectSpeed(position) }
        recyclerView?.adapter = adapter
    }

    /**
     * Tapping the already selected row only dismisses. The 16x-only feature is checked first and
     * takes priority over the adjustable-speed feature. When a device has neither feature, the
     * popup closes without notifying the listener.
     */
    private fun selectSpeed(position: Int) {
        if (selectedPosition != position) {
            val speedText = speedTexts[position]
            if (deviceInfo?.isSupportFeature(DeviceFeature.cloud16XSupport) == true){
                // These devices play only 1x or 16x: any entry but 1x means 16x.
                val speed = if(speedText == context.getString(R.string.EU1)) 1 else 16
                listener?.onResolutionSelected(position,speed,speedText)
                this@CloudSpeedPopupWindow.dismiss()
                return
            }
            if (deviceInfo?.isSupportFeature(DeviceFeature.cloudPlaybackSpeedAdjust) == true){
                // map the label to the speed value passed to the listener
                val speed = if (speedText == context.getString(R.string.EU1)) {
                    1
                }else if(speedText == context.getString(R.string.FU1)){
                    2
                }else if(speedText == context.getString(R.string.HU1)){
                    4
                }else if(speedText == context.getString(R.string.IU1)){
                    8
                }else if (speedText == context.getString(R.string.DU1)){
                    16
                }else if(speedText == context.getString(R.string.GU1)) {
                    32
                }else{
                    1
                }
                if (listener != null) {
                    listener!!.onResolutionSelected(position,speed,speedText)
                }
            }
        }
        this@CloudSpeedPopupWindow.dismiss()
    }

    fun setOnResolutionSelectListener(onResolutionSelectListener: OnResolutionSelectListener) {
        listener = onResolutionSelectListener
    }

    /**
     * The x offset puts the popup's center, using the same width dimension set in init, on the
     * anchor's horizontal center. For example, an anchor at x=100 with width 60 and a popup width
     * of 200 gives x=100+30-100=30. The y offset lifts the popup by its own height so its bottom
     * edge meets the anchor's top.
     */
    fun showAtView(view: View) {
        val widthOffset: Int = view.getWidth() / 2
        val heightOffset: Int = height
        val location = IntArray(2)
        view.getLocationInWindow(location)
        this@CloudSpeedPopupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] + widthOffset - context.resources.getDimensionPixelSize(R.dimen.cc) / 2,
            location[1] - heightOffset
        )
    }

    /**
     * Reads speedTexts and selectedPosition from the enclosing popup, so both are set in init
     * before the adapter is attached.
     */
    inner class SpeedAdapter : BaseRecyclerAdapter(R.layout.N8) {
        override fun getItemCount(): Int {
            return speedTexts.size
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val resolution = speedTexts[position]
            val textView = holder.getTextView(R.id.UA)
            textView.setText(resolution)
            if (selectedPosition == position) {
                textView.setTextColor(context.getResources().getColor(R.color.s2))
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.Wb))
            }
        }
    }

    /**
     * speedPosition is the tapped row index, speed is the mapped multiplier and speedText is the
     * row's label.
     */
    interface OnResolutionSelectListener {
        fun onResolutionSelected(speedPosition: Int, speed: Int, speedText: String)
    }
}

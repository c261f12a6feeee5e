/*
 * Popup that lists the resolutions a device supports, highlights the current one and reports the
 * tapped one to a listener. Init builds the list from the device features, then sizes both the
 * popup and its RecyclerView from the item count. The inner adapter reads the same list and the
 * outer resolution field, and a tap passes the chosen pair to the listener before the popup
 * dismisses.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.bean.DeviceFeature
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.R
import app.rx.DeviceInfo2

/**
 * 分辨率选择弹窗
 * 根据设备支持的分辨率动态显示可选项
 */
open class ResolutionSelectPopupWindow3(
    activity: Activity,
    var resolution: Int,
    var speedMode: Int,
    var deviceInfo: DeviceInfo2,
    var isFullscreen: Boolean
) : AntsPopupWindow(activity) {

    var context: Activity = activity
    /**
     * Optional; when unset, a tap still dismisses the popup but reports nothing.
     */
    private var resolutionSelectListener: OnResolutionSelectListener? = null

    // 支持的分辨率列表：(分辨率ID, 显示名称)
    var resolutions: MutableList<Pair<Int, String>> = mutableListOf()

    fun setOnResolutionSelectListener(listener: OnResolutionSelectListener) {
        this.resolutionSelectListener = listener
    }

    /**
     * Runs after the property initializers above, which Kotlin executes in declaration order, so
     * resolutions already exists when buildResolutionList fills it.
     */
    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.R8, null)
        setContentView(contentView)

        // 设置宽度
        setWidth(context.resources.getDimensionPixelSize(R.dimen.cc))
        setFocusable(true)
        setOutsideTouchable(true)

        // 根据设备能力构建分辨率列表
        buildResolutionList()

        // 动态计算高度：每项 h3 高度
        val dynamicHeight = context.resources.getDimensionPixelSize(R.dimen.h3) * resolutions.size
        // Example: a device with 3k and 4k support yields four rows, so the height is four times
        // h3; the two fixed entries mean the list never has fewer than two rows.
        setHeight(dynamicHeight)

        // 初始化列表
        val resolutionList = contentView.findViewById<RecyclerView>(R.id.js)
        resolutionList.layoutManager = LinearLayoutManager(context)
        val adapter = ResolutionAdapter()
        adapter.setItemClickListener { _, position ->
            // 通知分辨率选择结果
            resolutionSelectListener?.onResolutionSelected(resolutions[position])
            dismiss()
        }
        resolutionList.adapter = adapter

        // 动态设置 RecyclerView 高度
        val params = resolutionList.layoutParams as RelativeLayout.LayoutParams
        params.height = dynamicHeight
        resolutionList.layoutParams = params
    }

    /**
     * 根据设备能力构建可用分辨率列表
     */
    private fun buildResolutionList() {
        // Clearing first keeps a repeated call from duplicating rows; feature entries then follow
        // in the fixed id order 5, 7, 4, 6, before the two entries every device gets.
        resolutions.clear()
        // 添加设备支持的分辨率
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.res3kSupport)) {
            // Each feature label switches to its MP form when isSupportReslutionMp is true.
            resolutions.add(Pair(5, if (deviceInfo.isSupportReslutionMp()) "5MP" else "3k"))
        }
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.res4kSupport)) {
            resolutions.add(Pair(7, if (deviceInfo.isSupportReslutionMp()) "8MP" else "4k"))
        }
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.res2_5kSupport)) {
            resolutions.add(Pair(4, if (deviceInfo.isSupportReslutionMp()) "4MP" else "2.5k"))
        }
        if (deviceInfo != null && deviceInfo.isSupportFeature(DeviceFeature.res2kSupport)) {
            resolutions.add(Pair(6, if (deviceInfo.isSupportReslutionMp()) "3MP" else "2k"))
        }
        resolutions.add(Pair(1, context.getString(R.string.ZU1)))
        resolutions.add(Pair(2, context.getString(R.string.XU1)))
    }

    fun showAboveView(view: View) {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // x centers the popup on the anchor: an anchor at x 100 with width 60 and a popup width of
        // 200 gives 100 + 30 − 100 = 30; y lifts the popup by its own height plus a 5 dp gap.
        showAtLocation(
            view, Gravity.NO_GRAVITY,
            location[0] + view.width / 2 - context.resources.getDimensionPixelSize(R.dimen.cc) / 2,
            location[1] - height - DisplayUtils.dpToPxInt(5f, context)
        )
    }

    /**
     * 分辨率列表项适配器
     */
    inner class ResolutionAdapter : BaseRecyclerAdapter(R.layout.U8) {
        override fun getItemCount(): Int = resolutions.size

        override fun onBindViewData(viewHolder: AntsViewHolder?, position: Int) {
            val item = resolutions[position]
            val resValue = item.first
            val resName = item.second

            viewHolder?.getTextView(R.id.gC)?.text = resName

            // 设置选中状态颜色
            if (resolution == resValue) {
                // The resolution field is compared with each row's id, so only the row whose id
                // matches gets color s2 and every other row gets Wb.
                viewHolder?.getTextView(R.id.gC)?.setTextColor(
                    context.resources.getColor(R.color.s2)
                )
            } else {
                viewHolder?.getTextView(R.id.gC)?.setTextColor(
                    context.resources.getColor(R.color.Wb)
                )
            }
            // 最后一项隐藏分割线
            viewHolder?.getView(R.id.ch)?.visibility =
                if (position == resolutions.size - 1) View.GONE else View.VISIBLE
        }
    }

    /**
     * 分辨率选择弹窗回调
     */
    interface OnResolutionSelectListener {
        fun onResolutionSelected(resolution: Pair<Int, String>)
    }
}

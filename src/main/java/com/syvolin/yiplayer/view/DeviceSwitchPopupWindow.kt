package com.syvolin.yiplayer.view

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.bean.AdBanner2
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.ui.PlayerActivity
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.event.EventHolder
import app.event.EventWrapper
import eventbus.RxBus
import app.image.StringWidthUtil
import javax.inject.Inject

/**
 * Popup listing devices to switch to. The chosen device is posted on RxBus rather than returned to
 * the caller.
 */
class DeviceSwitchPopupWindow : AntsPopupWindow {

    @Inject
    lateinit var deviceDataSource: CameraService
    @Inject
    lateinit var userDataSource: AppState
    private var deviceList: List<DeviceInfo2>? = null
    var context: Activity
    private var recyclerView: RecyclerView? = null
    var showCloudDevice: Boolean

    private var currentUid: String = ""

    fun setCurrentUid(uid: String) {
        currentUid = uid
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    constructor(context: Activity, showCloudDevice: Boolean) : super(context) {
        // Must run before deviceDataSource is read below, or the lateinit access throws.
        PlayerComponentHolder.playerComponent.injectDeviceSwitchPopup(this)
        this.context = context
        this.showCloudDevice = showCloudDevice
        // Only inside PlayerActivity does showCloudDevice matter: true lists all devices, false
        // only shared ones. Elsewhere the full list is always used.
        if (this.context is PlayerActivity) {
            if (showCloudDevice) {
                deviceList = deviceDataSource.getDeviceList2()
            } else {
                deviceList = deviceDataSource.getSharedDevices()
            }
        } else {
            deviceList = deviceDataSource.getDeviceList2()
        }
        val contentView = LayoutInflater.from(context).inflate(R.layout.o5, null)
        this.contentView = contentView
        width = context.resources.getDimensionPixelSize(R.dimen.ac)
        // More than 5 rows, or a null list, uses the fixed P2 height. Otherwise the height fits
        // the rows, e.g. 3 devices give 3 * h3 + K4.
        deviceList?.let {
            if (it.size > 5) {
                height = context.resources.getDimensionPixelSize(R.dimen.P2)
            } else {
                height =
                    context.resources.getDimensionPixelSize(R.dimen.h3) * it.size + context.resources.getDimensionPixelSize(
                        R.dimen.K4
                    )
            }
        } ?: run {
            height = context.resources.getDimensionPixelSize(R.dimen.P2)
        }

        isFocusable = true
        isOutsideTouchable = true
        recyclerView = contentView.findViewById(R.id.es)
        recyclerView?.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val deviceAdapter = DeviceAdapter()
            // Nothing is posted or dismissed if no device exists at the position. The event type
            // depends on the host: EventWrapper for PlayerActivity, EventHolder elsewhere.
            deviceAdapter.setItemClickListener { view, position ->
                val deviceInfo = deviceList?.get(position)
                if (deviceInfo != null) {
                    RxBus.getInstance().post(AdBanner2(false))
                    if (this@DeviceSwitchPopupWindow.context is PlayerActivity) {
                        RxBus.getInstance().post(EventWrapper<DeviceInfo2>(deviceInfo))
                    } else {
                        RxBus.getInstance().post(EventHolder<DeviceInfo2>(deviceInfo))
                    }
                    dismiss()
                }
            }
            adapter = deviceAdapter
        }

        recyclerView?.addItemDecoration(
            RecyclerViewNoLastDivider(
                DisplayUtils.dpToPx(
                    1.0f,
                    context
                ), context.resources.getColor(R.color.P1)
            )
        )
    }


    fun showBelowAnchor(anchor: View) {
        val xOffsetInPixels = anchor.width
        val yOffsetInPixels = anchor.height
        val location = IntArray(2)
        anchor.getLocationInWindow(location)
        // Centers a popup of width Yb on the anchor's horizontal midpoint. Vertically it sits
        // below the anchor with a T3 gap.
        val xPos =
            location[0] + xOffsetInPixels / 2 - context.resources.getDimensionPixelSize(R.dimen.Yb) / 2
        val yPos =
            location[1] + yOffsetInPixels + context.resources.getDimensionPixelSize(R.dimen.T3)
        // A failure to show is only logged, so the popup may silently not appear.
        try {
            showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    inner class DeviceAdapter : BaseRecyclerAdapter(
        R.layout.L4
    ) {
        override fun onBindViewData(viewHolder: AntsViewHolder, position: Int) {
            val deviceInfo = deviceList?.get(position)
            val textView = viewHolder.getTextView(R.id.lB)
            val name =
                if (!TextUtils.isEmpty(deviceInfo?.nickName) && deviceInfo?.nickName?.length ?: 0 > 8 && userDataSource.isSupportAi()) {
                    if (StringWidthUtil.hasWideChars(deviceInfo!!.nickName)) {
                        deviceInfo!!.nickName.substring(0, 8) + "..."
                    } else if ( deviceInfo!!.nickName.length > 10) {
                        deviceInfo!!.nickName.substring(0, 10) + "..."
                    } else deviceInfo.nickName
                } else deviceInfo?.nickName
            textView.text = name

            // Both branches set the drawable so a reused row never keeps a stale icon.
            if (deviceInfo?.isOthers == true) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ab, 0)
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Rows matching currentUid get the s2 color. Call setCurrentUid to move the highlight.
            if (deviceInfo?.uid == currentUid) {
                textView.setTextColor(this@DeviceSwitchPopupWindow.context.resources.getColor(R.color.s2))
            } else {
                textView.setTextColor(this@DeviceSwitchPopupWindow.context.resources.getColor(R.color.Wb))
            }
        }

        override fun getItemCount(): Int {
            return deviceList?.size ?: 0
        }
    }
}

/*
 * Shows a popup list of devices to switch to, with an optional cloud service badge on each row.
 * Field injection runs first in init because the device list is read from the injected
 * CameraService immediately afterwards, and the list source depends on the host activity and on
 * showCloudDevice. Tapping a row posts events on RxBus and dismisses the popup. setCurrentUid
 * highlights the current device and refreshes the rows, while setCloudStatus only sets a flag that
 * is read at bind time.
 */
package com.syvolin.yiplayer.view

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.bean.AdBanner2
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.util.DisplayUtils
import com.syvolin.base.view.AntsPopupWindow
import com.syvolin.cloud.newCloud.manager.CloudManager
import com.syvolin.yiplayer.PlayerComponentHolder
import com.syvolin.yiplayer.R
import com.syvolin.yiplayer.ui.PlayerActivity
import app.rx.AppState
import app.rx.CameraService
import app.rx.DeviceInfo2
import app.event.EventHolder
import app.event.EventWrapper
import eventbus.RxBus
import javax.inject.Inject

open class DeviceSwitchChinaPopupWindow(context: Activity, showCloudDevice: Boolean) :
    AntsPopupWindow(context) {

    @Inject
    lateinit var userDataSource: AppState

    @Inject
    lateinit var deviceDataSource: CameraService

    private var recyclerView: RecyclerView? = null

    var context:Activity
    var showCloudDevice = false

    /**
     * Uid of the row drawn in the highlight color; changed only through setCurrentUid.
     */
    private var currentUid: String

    /**
     * Assigned only in init; both the adapter and the click handler index into it by row position.
     */
    private var devices: List<DeviceInfo2>? = null

    init {
        this.context = context
        this.showCloudDevice = showCloudDevice
        currentUid = ""
        PlayerComponentHolder.playerComponent.inject4gSelectChinaCardPopup(this)
        // Inside PlayerActivity, showCloudDevice chooses between the full device list and the
        // shared devices; any other host always gets the full list.
        devices =  if (context is PlayerActivity){
            if(showCloudDevice){
                deviceDataSource.getDeviceList2()
            }else{
                deviceDataSource.getSharedDevices()
            }
        }else{
            deviceDataSource.getDeviceList2()
        }
        val inflater = LayoutInflater.from(context)
        val contentView: View = inflater.inflate(R.layout.o5, null)
        setContentView(contentView)
        setWidth(context.resources.getDimensionPixelSize(R.dimen.ac))
        // More than five devices, or no list at all, use one fixed height. Otherwise the height is
        // one row per device plus one extra spacing: three devices give 3 × row height + spacing,
        // and an empty list gives just the spacing.
        if (devices != null) {
            if (devices!!.size > 5) {
                setHeight(context.resources.getDimensionPixelSize(R.dimen.P2))
            } else {
                val height = context.resources.getDimensionPixelSize(R.dimen.h3) * devices!!.size +
                        context.resources.getDimensionPixelSize(R.dimen.K4)
                setHeight(height)
            }
        } else {
            setHeight(context.resources.getDimensionPixelSize(R.dimen.P2))
        }
        setFocusable(true)
        setOutsideTouchable(true)
        recyclerView = contentView.findViewById<View>(R.id.es) as RecyclerView?
        recyclerView?.setHasFixedSize(true)
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        val adapter = DeviceAdapter()
        adapter.setItemClickListener(BaseRecyclerAdapter.OnItemClickListener { view: View?, position: Int ->
            val device = if (devices != null) devices!![position] else null
            if (device != null) {
                // The banner event is posted before the device event. The device is sent as
                // EventWrapper inside PlayerActivity but as EventHolder elsewhere, so subscribers
                // receive the type that matches their host.
                RxBus.getInstance().post(AdBanner2(false))
                if (this@DeviceSwitchChinaPopupWindow.context is PlayerActivity){
                    RxBus.getInstance().post(EventWrapper(device))
                }else{
                    RxBus.getInstance().post(EventHolder(device))
                }
                this@DeviceSwitchChinaPopupWindow.dismiss()
            }
        })
        recyclerView?.setAdapter(adapter)
        recyclerView?.addItemDecoration(RecyclerViewNoLastDivider(DisplayUtils.dpToPxInt(1f, context),
            context.resources.getColor(R.color.P1)))
    }

    /**
     * Notifies the whole adapter so that both the previously highlighted row and the newly current
     * row repaint with the right text color.
     */
    fun setCurrentUid(uid: String) {
        this.currentUid = uid
        recyclerView?.getAdapter()?.notifyDataSetChanged()
    }

    inner class DeviceAdapter : BaseRecyclerAdapter(R.layout.M4) {
        override fun getItemCount(): Int {
            return if (devices != null) devices!!.size else 0
        }

        override fun onBindViewData(holder: AntsViewHolder, position: Int) {
            val device: DeviceInfo2? = if (devices != null) devices!![position] else null
            val tvName = holder.getTextView(R.id.lB)
            tvName.text = device?.getNickName()
            val tvMark = holder.getView(R.id.jf)
            // The mark shows only for devices whose isOthers() is true. Rows with a null device
            // hide the mark and use the normal text color.
            if (device != null && device.isOthers()) {
                tvMark.visibility = View.VISIBLE
            } else {
                tvMark.visibility = View.GONE
            }
            if (device != null && device.getUid() == currentUid) {
                tvName.setTextColor(context.resources.getColor(R.color.s2))
            } else {
                tvName.setTextColor(context.resources.getColor(R.color.Wb))
            }

            val cloudIcon: ImageView = holder.getImageView(R.id.Cf)
            val cloudStatus: TextView = holder.getTextView(R.id.qD)
            // Badge state comes from the cloud info that CloudManager finds for the device uid.
            // There are three cases: no info found, in service, or not in service. The
            // not-in-service case is further split by isSevenFreeSkuService into two labels.
            if(showCloudStatus){
                cloudIcon.visibility = View.VISIBLE
                cloudStatus.visibility = View.VISIBLE
                val info = CloudManager.getInstance()
                    .findDeviceCloudInfo(device?.getUid())
                if (info == null) {
                    cloudIcon.setImageResource(R.drawable.zh)
                    cloudStatus.setBackgroundResource(R.drawable.o5)
                    cloudStatus.text = context.resources.getString(R.string.b7)
                } else if (info.isInService()) {
                    // In service: the label, icon and background depend on whether
                    // willExpireDays is positive.
                    if (info.willExpireDays > 0) {
                        cloudStatus.setBackgroundResource(R.drawable.q5)
                        cloudStatus.text = context.resources.getString(R.string.vR0)
                        cloudIcon.setImageResource(R.drawable.Bh)
                    } else {
                        cloudStatus.setBackgroundResource(R.drawable.p5)
                        cloudStatus.text = context.resources.getString(R.string.d7)
                        cloudIcon.setImageResource(R.drawable.Ah)
                    }
                } else {
                    if (!info.isInService()) {
                        cloudIcon.setImageResource(R.drawable.Ch)
                        cloudStatus.setBackgroundResource(R.drawable.q5)
                        if (info.isSevenFreeSkuService()) {
                            cloudStatus.text =
                                context.resources.getString(R.string.dN0)
                        } else {
                            cloudStatus.text = context.resources.getString(R.string.F71)
                        }
                    }
                }
            }else{
                cloudIcon.visibility = View.GONE
                cloudStatus.visibility = View.GONE
            }
        }

    }

    /**
     * Centers a popup of width Yb under the anchor's horizontal center and places its top T3 below
     * the anchor's bottom edge. For example, an anchor at x=40 with width 80 and Yb of 200 gives
     * x=40+40-100=-20.
     */
    fun showAtView(view: View) {
        val widthOffset: Int = view.getWidth()
        val heightOffset: Int = view.getHeight()
        val location = IntArray(2)
        view.getLocationInWindow(location)
        this@DeviceSwitchChinaPopupWindow.showAtLocation(
            view,
            Gravity.NO_GRAVITY,
            location[0] + widthOffset / 2 - context.resources.getDimensionPixelSize(R.dimen.Yb) / 2,
            location[1] + heightOffset + context.resources.getDimensionPixelSize(R.dimen.T3)
        )
    }

    /**
     * Does not refresh the list, so a change only appears on rows bound after this call.
     */
    fun setCloudStatus(showCloudStatus: Boolean) {
        this.showCloudStatus = showCloudStatus
    }

    /**
     * Defaults to false, which hides the cloud icon and status on every row.
     */
    private var showCloudStatus = false
}

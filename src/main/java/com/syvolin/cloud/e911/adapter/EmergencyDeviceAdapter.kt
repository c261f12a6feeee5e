/*
 * Shows the devices linked to one address below a header row. Each uid is looked up in
 * CameraService to get the icon and nickname.
 */
package com.syvolin.cloud.e911.adapter

import android.widget.ImageView
import android.widget.TextView
import com.syvolin.base.adapter.BaseHeaderRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.cloud.R
import com.syvolin.cloud.e911.bean.AddressDeviceInfo
import app.rx.CameraService

class EmergencyDeviceAdapter(var deviceDataSource: CameraService) : BaseHeaderRecyclerAdapter(R.layout.item_emergency_device) {

    private var deviceList: MutableList<AddressDeviceInfo> = mutableListOf()

    // One extra item for the header
    override fun getItemCount(): Int {
        return  deviceList.size + 1
    }

    override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
        // Item rows start after the header, so position 1 maps to deviceList[0].
        val info = deviceList[position - 1]
        // If the service has no device for the uid, the row's icon and name are not set.
        val device = deviceDataSource.findDevice(info.uid)?:return
        holder.itemView.findViewById<ImageView>(R.id.iv_device_photo).setImageResource(device.deviceIconRes)
        holder.itemView.findViewById<TextView>(R.id.tv_device_name).text = device.nickName
    }

    /**
     * Copies the items into its own list, so later changes to the caller's list don't affect this
     * adapter.
     */
    fun setData(list: List<AddressDeviceInfo>) {
        this.deviceList.clear()
        this.deviceList.addAll(list)
        notifyDataSetChanged()
    }
}

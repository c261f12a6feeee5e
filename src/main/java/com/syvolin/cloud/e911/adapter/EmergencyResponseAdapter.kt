/*
 * Shows a header followed by one card per emergency address. Each card has its own nested
 * EmergencyDeviceAdapter for the linked devices, a formatted address and an expand toggle. Taps on
 * a card or its device list are reported to OnAddressEditListener together with that card's
 * AddressInfo.
 */
package com.syvolin.cloud.e911.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvolin.base.adapter.BaseHeaderRecyclerAdapter
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.cloud.R
import com.syvolin.cloud.e911.bean.AddressInfo
import app.rx.CameraService

class EmergencyResponseAdapter(var deviceDataSource: CameraService
                               , var onAddressEditListener: OnAddressEditListener) :
    BaseHeaderRecyclerAdapter(R.layout.item_emergency_response) {


    /**
     * Cards after the header; card at position n shows addressList[n - 1].
     */
    private var addressList: MutableList<AddressInfo> = mutableListOf()

    override fun getItemCount(): Int = addressList.size + 1

    override fun onBindViewData(holder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
        // Position 0 is the header
        if (position > 0) {
            val info = addressList[position - 1]
            holder.itemView.findViewById<RecyclerView>(R.id.rv_e911_devices).let {
                it.layoutManager = LinearLayoutManager(holder.itemView.context)
                // Turns off nested scrolling so the inner device list doesn't scroll on its own
                // inside the outer list.
                it.isNestedScrollingEnabled = false
                // A new device adapter is built on each bind. Taps on its header or any device row
                // both call onDeviceEdit for this address.
                EmergencyDeviceAdapter(deviceDataSource).let { adapter ->
                    val headerView = LayoutInflater.from(holder.itemView.context)
                        .inflate(R.layout.header_emergency_device, null, false)
                    adapter.setHeaderView(headerView)
                    headerView.setOnClickListener {
                        onAddressEditListener.onDeviceEdit(info)
                    }
                    adapter.setItemClickListener{ itemView: View, index: Int ->
                        onAddressEditListener.onDeviceEdit(info)
                    }
                    adapter.setData(info.deviceList)
                    it.adapter = adapter
                }
            }
            // A tap anywhere else on the card edits the address itself.
            holder.itemView.setOnClickListener {
                onAddressEditListener.onAddressEdit(info)
            }

            // Example: "1 Main St", "Springfield", "IL", "62701" gives "1 Main St\nSpringfield, IL
            // 62701". An empty city gives "1 Main St\nIL 62701".
            val builder = StringBuilder()
            builder.append(info.line1).append("\n")
            if (!TextUtils.isEmpty(info.city)) {
                builder.append(info.city).append(", ")
            }
            builder.append(info.state).append(" ").append(info.zip)
            holder.itemView.findViewById<TextView>(R.id.tv_address).text = builder.toString()
            val flv = holder.itemView.findViewById<ImageView>(R.id.iv_expand)
            // Toggles the device list of this address
            flv.setOnClickListener{
                // The expanded state lives only in this view's visibility, not in addressList.
                val layout : LinearLayout = holder.itemView.findViewById(R.id.ll_devices)
                if (layout.visibility == View.VISIBLE) {
                    layout.setVisibility(View.GONE)
                    flv.setImageResource(R.drawable.ic_collapsed)
                } else {
                    layout.setVisibility(View.VISIBLE)
                    flv.setImageResource(R.drawable.ic_expanded)
                }
            }
        }
    }

    /**
     * Replaces all cards with a copy of the given list and redraws.
     */
    fun setData(list: List<AddressInfo>) {
        this.addressList.clear()
        this.addressList.addAll(list)
        notifyDataSetChanged()
    }


    /**
     * onAddressEdit is called for card taps and onDeviceEdit for taps in the card's device list.
     */
    interface OnAddressEditListener{
        fun onAddressEdit(addressInfo: AddressInfo)

        fun onDeviceEdit(addressInfo: AddressInfo)
    }
}

/*
 * Keeps scanned BLE devices in an in-memory list, one entry per address, and feeds them to a
 * RecyclerView through the base adapter. upsert either refreshes the signal strength of an
 * existing entry or appends a new one, sending the matching fine-grained notice so only that row
 * redraws, while clear empties the list with a single range-removal notice.
 */
package com.dorvania.yicamera.bluetooth

import android.widget.TextView
import bluetooth.device.BleDeviceItem
import com.dorvania.yicamera.R
import com.syvolin.base.adapter.BaseRecyclerAdapter

class BleDeviceAdapter : BaseRecyclerAdapter(R.layout.item_ble_device) {
    private val items = mutableListOf<BleDeviceItem>()

    fun clear() {
        // The count is taken before clearing because the removal notice needs the old size; an
        // empty list sends no notice at all.
        val n = items.size
        if (n > 0) {
            items.clear()
            notifyItemRangeRemoved(0, n)
        }
    }

    /**
     * 按 MAC 去重并更新到列表：已存在则刷新 RSSI；新设备追加
     */
    fun upsert(item: BleDeviceItem) {
        val idx = items.indexOfFirst { it.address == item.address }
        if (idx >= 0) {
            items[idx].rssi = item.rssi
            notifyItemChanged(idx)
        } else {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    fun getItem(position: Int): BleDeviceItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    override fun onBindViewData(viewHolder: BaseRecyclerAdapter.AntsViewHolder, position: Int) {
        val item = items[position]
        val tvName = viewHolder.getTextView(R.id.tv_name)
        val tvInfo = viewHolder.getTextView(R.id.tv_info)
        // 有名字优先用名字；无名字显示 "(no name)"
        val displayName = if (item.name.isNotEmpty()) item.name else "(no name)"
        tvName.text = displayName
        // Example: address AA:BB:CC:DD:EE:FF with rssi -62 shows as "AA:BB:CC:DD:EE:FF · -62 dBm".
        tvInfo.text = "${item.address} · ${item.rssi} dBm"
    }
}

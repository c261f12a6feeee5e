/*
 * Backs a RecyclerView with BleDevice rows that are keyed by device address, so a repeated result
 * for the same device replaces its row instead of adding a new one. Tapping a row passes that
 * row's BleDevice to the onClick callback.
 */
package com.dorvania.yicamera.bluetooth.companion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.BleDevice

class CompanionDeviceAdapter(
    private val onClick: (BleDevice) -> Unit
) : RecyclerView.Adapter<CompanionDeviceAdapter.VH>() {

    private val items = mutableListOf<BleDevice>()

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)!!
    }

    override fun getItemCount(): Int = items.size

    /**
     * The size is read before clearing so that the removal notice covers exactly the old range; an
     * empty list sends no notice.
     */
    fun clear() {
        val old = items.size
        items.clear()
        if (old > 0) notifyItemRangeRemoved(0, old)
    }

    fun upsert(item: BleDevice) {
        // A matching address replaces the row in place; otherwise the item is appended, so with 3
        // rows a new address lands at index 3.
        val idx = items.indexOfFirst { it.device.address == item.device.address }
        if (idx >= 0) {
            items[idx] = item
            notifyItemChanged(idx)
        } else {
            items.add(item)
            notifyItemInserted(items.size - 1)
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.tvName.text = item.deviceName
        // The listener is set again on every bind so that a recycled view reports the item it now
        // shows.
        holder.itemView.setOnClickListener {
            onClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_companion_device, parent, false)
        return VH(view)
    }
}

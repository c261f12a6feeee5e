/*
 * Lists DeviceInfo rows that show a name and a selection icon, and lets the user toggle each
 * device in or out of selectList. setDeviceInfos stores the list, adds any preselected devices and
 * installs a click listener. On each click, the listener toggles that device, rebinds every row
 * and posts selectList through RxBus. bindData reads deviceInfos and selectList to choose each
 * row's icon.
 */
package com.dorvania.yicamera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.event.DeviceListHolder
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.databinding.LayoutCloudDeviceManagerDeviceItemBinding
import eventbus.RxBus

class FeedbackDeviceSelectAdapter : BaseRecyclerAdapter() {
    private var deviceInfos: List<DeviceInfo?>? = null
    /**
     * Membership uses DeviceInfo equality through contains and remove.
     */
    private val selectList: MutableList<DeviceInfo> = ArrayList()

    override fun getItemCount(): Int {
        return if (deviceInfos == null) 0 else deviceInfos!!.size
    }

    override fun onBindViewData(holder: AntsViewHolder, position: Int) {
        val deviceHolder = holder as DeviceHolder
        deviceHolder.bindData(position)
    }

    fun setDeviceInfos(deviceInfos: List<DeviceInfo>?, selectInfos: List<DeviceInfo>?) {
        this.deviceInfos = deviceInfos
        if (selectInfos != null) {
            // Preselections are appended, so selections from earlier calls stay in the list.
            selectList.addAll(selectInfos)
        }
        notifyDataSetChanged()
        // Each call replaces the previous click listener with one bound to the list passed in this
        // call.
        setItemClickListener { view, position ->

            if (selectList.contains(deviceInfos!![position])) {
                selectList.remove(deviceInfos!![position])
            } else {
                selectList.add(deviceInfos!![position])
            }

            notifyDataSetChanged()
            // Every post carries the same mutable selectList instance, not a snapshot.
            RxBus.getInstance().post(DeviceListHolder(selectList))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceHolder {
        return DeviceHolder(
            LayoutCloudDeviceManagerDeviceItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class DeviceHolder(private val binding: LayoutCloudDeviceManagerDeviceItemBinding) :
        AntsViewHolder(binding.root) {
        fun bindData(position: Int) {

            val deviceInfo = deviceInfos?.get(position)

            binding.tvDeviceName.text = deviceInfo?.nickName
            binding.tvDeviceName.setTextColor(itemView.context.resources.getColor(R.color.l3))
            // The status view stays INVISIBLE rather than GONE, so the row keeps its space.
            binding.tvStatus.visibility = View.INVISIBLE
            if (selectList.contains (deviceInfo)) {
                binding.ivSelect.setImageResource(R.drawable.LS)
            } else {
                binding.ivSelect.setImageResource(R.drawable.MS)
            }
        }
    }
}

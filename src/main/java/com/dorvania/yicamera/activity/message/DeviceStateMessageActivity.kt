/*
 * Lists device state messages from the last 92 days in a pull-to-refresh list, grouped under date
 * headers. A pull from either the top or the bottom reloads everything from DeviceStateManager
 * into list. The reload then rebuilds linkedList with a header entry before each run of same-day
 * messages, notifies the adapter and clears the stored states. The adapter reads only linkedList:
 * an entry with non-empty extra is drawn as a header row, and any other entry is a content row.
 * Tapping a subType 1 message whose device is known opens the player for that device.
 */
package com.dorvania.yicamera.activity.message

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvania.yicamera.R
import com.dorvania.yicamera.bean.DeviceStateMessage
import com.dorvania.yicamera.db.DeviceStateManager
import com.dorvania.yicamera.db.DevicesManager
import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.base.ui.SimpleBarRootActivity
import com.syvolin.base.util.StringFormatUtils
import com.dorvania.yicamera.view.AlertPullToRefresh
import com.syvolin.yiplayer.ui.PlayerActivity
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedList

class DeviceStateMessageActivity : SimpleBarRootActivity() {
    private lateinit var recyclerRefresh: AlertPullToRefresh
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: BaseRecyclerAdapter
    /**
     * Holds the query results in the order they are returned; linkedList is built from it with
     * headers mixed in, and adapter positions index into linkedList.
     */
    private var list: MutableList<DeviceStateMessage> = ArrayList()
    private var linkedList = LinkedList<DeviceStateMessage>()

    /**
     * Row types come from whether extra is empty, not from any field stored on the message.
     */
    private val TYPE_CONTENT = 1
    private var TYPE_HEADER = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_state_message)
        setTitle(R.string.device_state_message_title)
        initView()
    }

    private fun initView() {
        recyclerRefresh = findView(R.id.recyclerRefresh)
        recyclerView = findView(R.id.recyclerView)

        // Both pull directions run the same full reload, so a footer pull loads no extra page.
        recyclerRefresh.setOnFooterRefreshListener { refreshDeviceStateMsg() }
        recyclerRefresh.setOnHeaderRefreshListener { refreshDeviceStateMsg() }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = object : BaseRecyclerAdapter(R.layout.item_device_state_message) {
            override fun onBindViewData(holder: AntsViewHolder, position: Int) {
                val data = linkedList[position]
                if (getItemViewType(position) == TYPE_HEADER) {
                    holder.getTextView(R.id.tvHeaderDate).text = data.extra
                } else {
                    var eventType = ""
                    // A device that cannot be found falls back to the default device name.
                    val dev = DevicesManager.getInstance().findByUid(data.uid)

                    // Only subType 1 gets text. Every other subtype shows an empty content string.
                    if (data.subType == 1) {
                        val devName = if (dev == null) getString(R.string.default_device_name) else dev.nickName
                        eventType = getString(R.string.device_state_message_format, devName, data.message)
                        holder.getTextView(R.id.tvEventDetail).visibility = View.GONE
                    }

                    holder.getTextView(R.id.tvEventContent).text = eventType
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // Header rows use their own layout; content rows use the adapter's default
                // item_device_state_message layout.
                if (viewType == TYPE_HEADER) {
                    return AntsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_device_state_header, parent, false))
                }
                return super.onCreateViewHolder(parent, viewType)
            }

            override fun getItemViewType(position: Int): Int {
                // TextUtils.isEmpty treats both null and "" as empty, so such entries become
                // content rows.
                return if (TextUtils.isEmpty(linkedList[position].extra)) {
                    return TYPE_CONTENT
                } else {
                    TYPE_HEADER
                }
            }

            override fun getItemCount(): Int {
                return linkedList.size
            }
        }
        recyclerView.adapter = adapter

        recyclerRefresh.setIsHeaderLoad(true)
        recyclerRefresh.setIsFooterLoad(true)
        recyclerRefresh.setPermitToRefreshNoChildView(true)
        recyclerRefresh.setmHeaderTextId(R.string.pull_refresh_hint)
        recyclerRefresh.setmFooterTextId(R.string.pull_refresh_hint)

        recyclerRefresh.startHeaderRefresh()

        // The position counts header rows too, because it indexes linkedList rather than list.
        adapter.setItemClickListener { view, position ->
            val data = linkedList[position]
            if (data.subType == 1) {
                val dev = DevicesManager.getInstance().findByUid(data.uid)
                if (dev != null) {
                    val intent = Intent(baseContext, PlayerActivity::class.java)
                    // The PIN flag is true only when isSetPincode equals 1.
                    intent.putExtra("is_need_pin_code", dev.isSetPincode == 1)
                    intent.putExtra("uid", dev.UID)
                    startActivity(intent)
                }
            }
        }
    }

    private fun refreshDeviceStateMsg() {
        // Messages of the last 92 days
        val currentTime = System.currentTimeMillis()
        // 92 × 86,400,000 = 7,948,800,000 ms, which is more than Int can hold. The Long literal
        // keeps the whole product in Long.
        val time = 92 * 24 * 60 * 60 * 1000L
        val devs = DeviceStateManager.queryDeviceStates(currentTime - time, currentTime, 4, 1)
        list.clear()
        // A null result from the query throws here, before any list or refresh state changes.
        list.addAll(devs!!)
        updateLinkedList()
        adapter.notifyDataSetChanged()
        recyclerRefresh.onHeaderRefreshComplete()
        recyclerRefresh.onFooterRefreshComplete()
        // This runs after the adapter has been notified, so the rows just queried are already on
        // screen.
        DeviceStateManager.clearDeviceStates()
    }

    /**
     * Headers are inserted wherever the day changes between consecutive items, so same-day
     * messages must be adjacent. Example: messages today 10:00, today 08:00 and yesterday 20:00
     * give [Today, m1, m2, Yesterday, m3]. A day that shows up again later gets a second header.
     */
    private fun updateLinkedList() {
        linkedList.clear()
        if (list.isEmpty()) {
            return
        }
        val latestDevState = list.first()
        val header = DeviceStateMessage()
        val calendar = Calendar.getInstance()
        // The date is packed as year*10000 + month*100 + day, so month 3 day 5 contributes 305. A
        // difference of 0 means the same calendar day, and the previous calendar day gets the
        // yesterday label.
        val todayTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.add handles month and year rollover: on 2024-03-01 this gives 20240229.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        val yesterdayTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        calendar.timeInMillis = latestDevState.time
        var formatTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
        // Yesterday is matched by equality because packed values do not subtract across months:
        // 20240301 − 20240229 = 72, which falls to the month/day label. A future date gives a
        // negative value, which also falls to that label.
        val days = if (formatTime == yesterdayTime) 1 else todayTime - formatTime
        // In the else branch the calendar already holds the message's time, so the label shows the
        // message's own month and day.
        when (days) {
            0 -> header.extra = getString(R.string.today)
            1 -> header.extra = getString(R.string.yesterday)
            else -> header.extra = StringFormatUtils.format3(getString(R.string.month_day_format), (calendar.get(Calendar.MONTH) + 1).toString(), calendar.get(Calendar.DAY_OF_MONTH).toString())
        }
        linkedList.add(header)
        linkedList.add(latestDevState)
        val listSize = list.size
        // Starts at 1 because the first message has already been added after its header.
        for (i in 1 until listSize) {
            val item = list[i]
            calendar.timeInMillis = item.time
            val tempTime = calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
            // The same packed day adds no new header.
            if (formatTime == tempTime) {
                linkedList.add(item)
            } else {
                formatTime = tempTime
                val tempHeader = DeviceStateMessage()
                val tempDays = if (formatTime == yesterdayTime) 1 else todayTime - formatTime
                when (tempDays) {
                    0 -> tempHeader.extra = getString(R.string.today)
                    1 -> tempHeader.extra = getString(R.string.yesterday)
                    else -> tempHeader.extra = StringFormatUtils.format3(getString(R.string.month_day_format), (calendar.get(Calendar.MONTH) + 1).toString(), calendar.get(Calendar.DAY_OF_MONTH).toString())
                }
                linkedList.add(tempHeader)
                linkedList.add(item)
            }
        }
    }
}
